// Stand-in for the Xiaomi channel adapter. It supports only the toolbar functions, 103 and 104 (so
// the game's own splash runs): 103 shows the Xiaomi float ball over the activity, 104 hides it, and
// the activity's resume and pause reach a shown ball. It answers the real-name query (105) from
// realNameInfo.
package com.welmerel.apiadapter.xiaomi;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.welmerel.BaseCallBack;
import com.welmerel.FuncType;
import com.welmerel.apiadapter.IActivityAdapter;
import com.welmerel.apiadapter.IAdapterFactory;
import com.welmerel.apiadapter.IExtendAdapter;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

import org.json.JSONObject;

public class XiaomiAdapter implements IAdapterFactory, IExtendAdapter, IActivityAdapter {

	private static final String TAG = "channel.Xiaomi";

	/**
	 * The platform's real-name record, {"age":n,"realName":b}; only a test sets it.
	 */
	public static JSONObject realNameInfo;

	/**
	 * The shown float ball's manager, one for the activity it is shown over; null while hidden.
	 */
	private MiFloatManager floatManager;

	@Override
	public IExtendAdapter adtExtend() {
		return this;
	}

	@Override
	public IActivityAdapter adtActivity() {
		return this;
	}

	@Override
	public void onApplicationInit(Application application) {
		Log.d(TAG, "onApplicationInit");
	}

	@Override
	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
		if (floatManager != null) {
			floatManager.onResume();
		}
	}

	@Override
	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
		if (floatManager != null) {
			floatManager.onPause();
		}
	}

	@Override
	public boolean isFunctionSupported(int functionFlag) {
		return functionFlag == FuncType.SHOW_TOOLBAR || functionFlag == FuncType.HIDE_TOOLBAR;
	}

	@Override
	public String callFunction(Activity activity, int functionFlag) {
		Log.d(TAG, "callFunction " + functionFlag);
		if (functionFlag == FuncType.SHOW_TOOLBAR) {
			showFloat(activity);
		} else if (functionFlag == FuncType.HIDE_TOOLBAR) {
			hideFloat();
		}
		return "";
	}

	/**
	 * A ball shown over another (older) activity is hidden first.
	 */
	private void showFloat(Activity activity) {
		if (floatManager != null && floatManager.host == activity) {
			return;
		}
		hideFloat();
		floatManager = new MiFloatManager(activity);
		floatManager.show();
	}

	private void hideFloat() {
		if (floatManager != null) {
			floatManager.hide();
			floatManager = null;
		}
	}

	@Override
	public void callFunctionWithParams(Activity activity, int functionFlag, Object... params) {
		callFunction(activity, functionFlag);
	}

	@Override
	public void callFunctionWithParamsCallBack(Activity activity, int functionFlag, BaseCallBack callback, Object... params) {
		if (functionFlag != FuncType.REAL_NAME_REGISTER) {
			callback.onFailed("function " + functionFlag + " is not supported");
		} else if (realNameInfo == null) {
			callback.onFailed("no real-name record");
		} else {
			callback.onSuccess(realNameInfo);
		}
	}
}
