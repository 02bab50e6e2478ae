// Stand-in for the channel SDK's server connection: there is no SDK server here.
package com.welmerel.net;

import android.util.Log;

public class Connect {

	private static final Connect instance = new Connect();

	public static Connect getInstance() {
		return instance;
	}

	public void start() {
		Log.d("channel.Connect", "start: no SDK server here");
	}
}
