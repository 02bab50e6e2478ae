// Stand-in for the channel SDK's billing: the role and order are checked by GameInfoSanitizer and
// logged, the pay is counted in the Xiaomi pay statistics (InterruptReporter), then it answers as
// an unpaid billing service: every pay fails.
package com.welmerel;

import android.app.Activity;
import android.util.Log;

import com.welmerel.entity.GameRoleInfo;
import com.welmerel.entity.OrderInfo;
import com.welmerel.utility.GameInfoSanitizer;
import com.xiaomi.gamecenter.sdk.ui.InterruptReporter;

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
		InterruptReporter.setNotInterrupted("EVENT_PAY");
		InterruptReporter.checkInterrupted(false, "EVENT_PAY");
		Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
	}
}
