package com.welmerel;

/**
 * Result callback for extension calls. The meaning of the arguments depends on the call.
 */
public interface BaseCallBack {

	/**
	 * 回调通知成功
	 * 
	 * @param args
	 *            回调结果数据
	 */
	public void onSuccess(Object... args);

	/**
	 * 回调通知失败
	 * 
	 * @param args
	 *            回调结果信息
	 */
	public void onFailed(Object... args);
}
