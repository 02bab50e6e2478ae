// Stand-in for the channel SDK's init callback.
package com.welmerel.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String msg, String trace);
}
