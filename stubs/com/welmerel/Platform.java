// Stand-in for the channel SDK's platform: it holds the notifiers that the SDK stand-ins answer
// through. This channel shows no exit dialog of its own.
package com.welmerel;

import com.welmerel.notifier.ExitNotifier;
import com.welmerel.notifier.InitNotifier;
import com.welmerel.notifier.LoginNotifier;
import com.welmerel.notifier.LogoutNotifier;
import com.welmerel.notifier.PayNotifier;
import com.welmerel.notifier.SwitchAccountNotifier;

public class Platform {

	private static final Platform instance = new Platform();

	private InitNotifier initNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	private SwitchAccountNotifier switchAccountNotifier;
	private PayNotifier payNotifier;
	private ExitNotifier exitNotifier;
	private boolean isLandScape;

	public static Platform getInstance() {
		return instance;
	}

	private Platform() {
	}

	public InitNotifier getInitNotifier() {
		return initNotifier;
	}

	public void setInitNotifier(InitNotifier initNotifier) {
		this.initNotifier = initNotifier;
	}

	public LoginNotifier getLoginNotifier() {
		return loginNotifier;
	}

	public void setLoginNotifier(LoginNotifier loginNotifier) {
		this.loginNotifier = loginNotifier;
	}

	public LogoutNotifier getLogoutNotifier() {
		return logoutNotifier;
	}

	public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
		this.logoutNotifier = logoutNotifier;
	}

	public SwitchAccountNotifier getSwitchAccountNotifier() {
		return switchAccountNotifier;
	}

	public void setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) {
		this.switchAccountNotifier = switchAccountNotifier;
	}

	public PayNotifier getPayNotifier() {
		return payNotifier;
	}

	public void setPayNotifier(PayNotifier payNotifier) {
		this.payNotifier = payNotifier;
	}

	public ExitNotifier getExitNotifier() {
		return exitNotifier;
	}

	public void setExitNotifier(ExitNotifier exitNotifier) {
		this.exitNotifier = exitNotifier;
	}

	public void setIsLandScape(boolean isLandScape) {
		this.isLandScape = isLandScape;
	}

	/**
	 * This channel has no exit dialog, so the game shows its own.
	 */
	public boolean isShowExitDialog() {
		return false;
	}
}
