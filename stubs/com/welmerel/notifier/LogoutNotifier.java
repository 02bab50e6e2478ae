// Stand-in for the channel SDK's logout callback.
package com.welmerel.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String msg, String trace);
}
