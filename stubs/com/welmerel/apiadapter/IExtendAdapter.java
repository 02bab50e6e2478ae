// Stand-in for the channel SDK's extension adapter: the calls that Extend makes.
package com.welmerel.apiadapter;

import android.app.Activity;

import com.welmerel.BaseCallBack;

public interface IExtendAdapter {
	boolean isFunctionSupported(int functionFlag);

	String callFunction(Activity activity, int functionFlag);

	void callFunctionWithParams(Activity activity, int functionFlag, Object... params);

	void callFunctionWithParamsCallBack(Activity activity, int functionFlag, BaseCallBack callback, Object... params);
}
