// Stand-in for the channel SDK's pay callback.
package com.welmerel.notifier;

public interface PayNotifier {
	void onSuccess(String orderId, String channelResult, String channel);

	void onCancel(String orderId);

	void onFailed(String orderId, String msg, String trace);
}
