// Stand-in for the channel SDK's plugin host: no plugin is packaged here, so each dispatch is
// only logged.
package com.welmerel.plugin;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class PluginManager {

	private static final String TAG = "channel.Plugin";
	private static final PluginManager instance = new PluginManager();

	public static PluginManager getInstance() {
		return instance;
	}

	private PluginManager() {
	}

	public void init(Context context) {
		Log.d(TAG, "init: no plugins packaged");
	}

	public void dispatch(int node, Object... args) {
		Log.d(TAG, "dispatch node=" + node + " args=" + Arrays.deepToString(args));
	}
}
