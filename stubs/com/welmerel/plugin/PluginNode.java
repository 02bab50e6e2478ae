// Stand-in for the channel SDK's plugin node codes.
package com.welmerel.plugin;

public class PluginNode {
	public static final int ONAPPLICATION_ONCREATE = 1;
	public static final int AT_CALL_EXTEND_FUNCTION = 2;
}
