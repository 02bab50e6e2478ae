// Stand-in for the channel SDK's account switch callback.
package com.welmerel.notifier;

import com.welmerel.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onSuccess(UserInfo userInfo);

	void onCancel();

	void onFailed(String msg, String trace);
}
