// Stand-in for the channel SDK's device lookup: the device id is the system's ANDROID_ID.
package com.welmerel.utility;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {

	private final Context context;

	public static DeviceInfo getInstance(Context context) {
		return new DeviceInfo(context);
	}

	private DeviceInfo(Context context) {
		this.context = context;
	}

	public String getDeviceId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
