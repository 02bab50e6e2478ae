// Stand-in for the channel SDK's exit callback.
package com.welmerel.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String msg, String trace);
}
