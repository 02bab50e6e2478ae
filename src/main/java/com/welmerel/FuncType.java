/*
 * Integer codes for extended channel functions passed through Extend; REAL_NAME_REGISTER gets
 * special handling there, and SPLASH lets a channel adapter take over GameSplashActivity's splash.
 */
package com.welmerel;

/**
 * 扩展功能枚举
 */

public class FuncType {
	public static final int UNDEFIEND = 0;
	public static final int ENTER_BBS = 101;
	public static final int ENTER_PLATFORM = 102;
	public static final int SHOW_TOOLBAR = 103;
	public static final int HIDE_TOOLBAR = 104;
	/**
	 * 实名信息上传
	 */
	public static final int REAL_NAME_REGISTER = 105;
	/**
	 * 防沉迷查询
	 */
	public static final int ANTI_ADDICTION_QUERY = 106;
	public static final int SWITCH_ACCOUNT = 107;
	public static final int SHARE = 108;
	public static final int CUSTOM = 109;
	
	/**
	 * 闪屏
	 */
	public static final int SPLASH = 120;
}
