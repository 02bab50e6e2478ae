// Stand-in for the channel SDK's entry point: init checks the product code and key, exit answers at
// once, and the lifecycle calls reach the channel adapter or are only logged.
package com.welmerel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.welmerel.utility.AdapterFactoryProvider;
import com.welmerel.utility.GameInfoSanitizer;

public class Sdk {

	private static final String TAG = "channel.Sdk";
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	private Sdk() {
	}

	public void registerGlobalReceiver(Context context) {
		Log.d(TAG, "registerGlobalReceiver");
	}

	/**
	 * The configured product code and key win over the given ones. Init fails when either is
	 * empty.
	 */
	public void init(Activity activity, String productCode, String productKey) {
		String code = GameInfoSanitizer.resolveProductCode(productCode);
		String key = GameInfoSanitizer.resolveProductKey(productKey);
		Log.d(TAG, "init productCode=" + code);
		if (TextUtils.isEmpty(code) || TextUtils.isEmpty(key)) {
			Platform.getInstance().getInitNotifier().onFailed("product code or key is empty", "");
		} else {
			Platform.getInstance().getInitNotifier().onSuccess();
		}
	}

	public void exit(Activity activity) {
		Log.d(TAG, "exit");
		Platform.getInstance().getExitNotifier().onSuccess();
	}

	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	public void onResume(Activity activity) {
		AdapterFactoryProvider.getFactory().adtActivity().onResume(activity);
	}

	public void onPause(Activity activity) {
		AdapterFactoryProvider.getFactory().adtActivity().onPause(activity);
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
