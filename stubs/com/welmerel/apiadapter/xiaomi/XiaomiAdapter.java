// Stand-in for the Xiaomi channel adapter. It supports only the toolbar functions (103 and 104),
// so the game's own splash runs, and answers the real-name query (105) from realNameInfo.
package com.welmerel.apiadapter.xiaomi;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.welmerel.BaseCallBack;
import com.welmerel.FuncType;
import com.welmerel.apiadapter.IActivityAdapter;
import com.welmerel.apiadapter.IAdapterFactory;
import com.welmerel.apiadapter.IExtendAdapter;

import org.json.JSONObject;

public class XiaomiAdapter implements IAdapterFactory, IExtendAdapter, IActivityAdapter {

	private static final String TAG = "channel.Xiaomi";

	/**
	 * The platform's real-name record, {"age":n,"realName":b}; only a test sets it.
	 */
	public static JSONObject realNameInfo;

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
	}

	@Override
	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	@Override
	public boolean isFunctionSupported(int functionFlag) {
		return functionFlag == FuncType.SHOW_TOOLBAR || functionFlag == FuncType.HIDE_TOOLBAR;
	}

	@Override
	public String callFunction(Activity activity, int functionFlag) {
		Log.d(TAG, "callFunction " + functionFlag);
		return "";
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
