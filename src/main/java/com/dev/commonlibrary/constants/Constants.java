/*
 * Holds the log tag and the string codes that label message kinds; the four codes run from 0 to 3.
 */
package com.dev.commonlibrary.constants;

public class Constants {
    public static final String LOG_TAG = "*Apollo*";


    public static final String MSG_TYPE_CREATE_ROLE = "0";
    public static final String MSG_TYPE_ROLE_LEVEL = "2";

    public static final String MSG_TYPE_NOTIFY_ZONE = "1";

    public static final String MSG_TYPE_OPEN_MALL = "3";
}
