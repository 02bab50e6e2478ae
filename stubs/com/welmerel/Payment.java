// Stand-in for the channel SDK's billing: the role and order are checked by GameInfoSanitizer and
// logged, then it answers as an unpaid billing service: every pay fails.
package com.welmerel;

import android.app.Activity;
import android.util.Log;

import com.welmerel.entity.GameRoleInfo;
import com.welmerel.entity.OrderInfo;
import com.welmerel.utility.GameInfoSanitizer;

public class Payment {

	private static final String TAG = "channel.Payment";
	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	private Payment() {
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		GameInfoSanitizer.checkRoleInfo(gameRoleInfo);
		GameInfoSanitizer.checkOrderInfo(orderInfo);
		Log.i(TAG, "pay " + orderInfo + " " + gameRoleInfo);
		Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
	}
}
