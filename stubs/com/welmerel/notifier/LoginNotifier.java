// Stand-in for the channel SDK's login callback.
package com.welmerel.notifier;

import com.welmerel.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);

	void onCancel();

	void onFailed(String msg, String trace);
}
