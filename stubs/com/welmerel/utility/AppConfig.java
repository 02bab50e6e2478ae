// Stand-in for the channel SDK's configuration: it reads assets/channel_config.properties.
package com.welmerel.utility;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {

	private static final String TAG = "channel.AppConfig";
	private static final AppConfig instance = new AppConfig();

	private final Properties config = new Properties();

	public static AppConfig getInstance() {
		return instance;
	}

	private AppConfig() {
	}

	public void init(Context context) {
		config.clear();
		try (InputStream in = context.getAssets().open("channel_config.properties")) {
			config.load(in);
		} catch (IOException e) {
			Log.e(TAG, "channel_config.properties not read: " + e);
		}
	}

	public String getConfigValue(String key) {
		return config.getProperty(key, "");
	}

	/**
	 * Sets a value as the channel's configuration would.
	 */
	public void setConfigValue(String key, String value) {
		config.setProperty(key, value);
	}

	public int getChannelType() {
		return Integer.parseInt(getConfigValue("channel_type"));
	}

	public String getProductCode() {
		return getConfigValue("product_code");
	}

	public String getProductKey() {
		return getConfigValue("product_key");
	}

	/**
	 * No OAID provider is packaged here.
	 */
	public String getOaid() {
		return "";
	}
}
