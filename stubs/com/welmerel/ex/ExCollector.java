// Stand-in for the channel SDK's crash collector: there is no crash upload here.
package com.welmerel.ex;

import android.content.Context;
import android.util.Log;

public class ExCollector {
	public static void init(Context context) {
		Log.d("channel.ExCollector", "init: no crash upload here");
	}
}
