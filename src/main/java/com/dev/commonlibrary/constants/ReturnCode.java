/*
 * Integer result codes that report failed or cancelled SDK operations, kept as plain constants.
 */
package com.dev.commonlibrary.constants;

/**
 * Failure codes here are negative multiples of ten, except login cancel (40), pay cancel (60) and
 * share failure (80), which are positive, so a caller cannot tell failure apart by sign alone.
 */
public class ReturnCode {
    //初始化失败
    public static final int CODE_INIT_FAIL = -10;

    //注册失败
    public final static int CODE_REGISTER_FAIL = -20;

    //登录失败
    public final static int CODE_LOGIN_FAIL = -30;

    //登录取消
    public final static int CODE_LOGIN_CANCEL = 40;

    //没有登录
    public final static int CODE_NO_LOGIN = -40;

    //支付失败
    public final static int CODE_PAY_FAIL = -50;

    //订单校验失败
    public final static int CODE_VERIFY_FAIL = -60;

    //退出登录失败
    public final static int CODE_LOGOUT_FAIL = -70;

    //支付取消
    public final static int CODE_PAY_CANCEL = 60;

    //分享失败
    public final static int CODE_SHARE_FAIL = 80;

}
