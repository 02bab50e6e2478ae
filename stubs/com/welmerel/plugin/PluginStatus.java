// Stand-in for the channel SDK's plugin status codes.
package com.welmerel.plugin;

public class PluginStatus {
	public static final int ONAPPLICATION_ONCREATE = 1;
}
