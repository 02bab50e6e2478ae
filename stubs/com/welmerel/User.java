// Stand-in for the channel SDK's account service: login signs in a guest with a random uid and
// token, then shows the channel toolbar (function 103) where the adapter supports it; role reports
// are checked by GameInfoSanitizer and logged.
package com.welmerel;

import android.app.Activity;
import android.util.Log;

import com.welmerel.apiadapter.IExtendAdapter;
import com.welmerel.entity.GameRoleInfo;
import com.welmerel.entity.UserInfo;
import com.welmerel.utility.AdapterFactoryProvider;
import com.welmerel.utility.GameInfoSanitizer;

import java.util.UUID;

public class User {

	private static final String TAG = "channel.User";
	private static final User instance = new User();

	private UserInfo userInfo;
	private GameRoleInfo roleInfo;

	public static User getInstance() {
		return instance;
	}

	private User() {
	}

	public void login(Activity activity) {
		UserInfo guest = new UserInfo();
		guest.setUID(UUID.randomUUID().toString());
		guest.setToken(UUID.randomUUID().toString());
		userInfo = guest;
		Log.d(TAG, "login uid=" + guest.getUID());
		Platform.getInstance().getLoginNotifier().onSuccess(guest);
		IExtendAdapter extend = AdapterFactoryProvider.getFactory().adtExtend();
		if (extend.isFunctionSupported(FuncType.SHOW_TOOLBAR)) {
			extend.callFunction(activity, FuncType.SHOW_TOOLBAR);
		}
	}

	public void logout(Activity activity) {
		userInfo = null;
		Log.d(TAG, "logout");
		Platform.getInstance().getLogoutNotifier().onSuccess();
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
		GameInfoSanitizer.checkRoleInfo(gameRoleInfo);
		roleInfo = gameRoleInfo;
		Log.i(TAG, "setGameRoleInfo isCreate=" + isCreate + " " + gameRoleInfo);
	}
}
