/*
 * Keeps login and payment state (session id, token, player id, current order and the game
 * activity) in static fields behind one eagerly created instance. The save methods assign and the
 * getters read those fields directly, so every caller sees the latest saved value. resetAllData
 * sets all five back to null in one call, which is how an activity teardown wipes the state.
 */
package com.dev.commonlibrary.constants;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dev.commonlibrary.bean.OrderInfo;

/**
 * 用于存储全局变量
 */
@SuppressLint("StaticFieldLeak")
public class StaticDataSaver {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static StaticDataSaver staticDataSaver = new StaticDataSaver();

    private static String mSessionId;

    private static String mToken;

    private static String mPlayerId;

    /**
     * Holding the activity in a static field keeps it reachable until resetAllData or another
     * saveGameActivity replaces it.
     */
    private static Activity mActivity;

    private static OrderInfo mOrderInfo;


    public static StaticDataSaver getInstance() {
        return staticDataSaver;
    }

    private StaticDataSaver() {
    }


    public void saveSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public void saveToken(String token) {
        mToken = token;
    }


    public void saveGameActivity(Activity activity) {
        mActivity = activity;
    }

    public void saveOrderInfo(OrderInfo orderInfo) {
        mOrderInfo = orderInfo;
    }

    public void savePlayerId(String playerId) {
        mPlayerId = playerId;
    }


    public String getPlayerId() {
        return mPlayerId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getToken() {
        return mToken;
    }

    public Activity getGameActivity() {
        return mActivity;
    }

    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    /**
     * 清除所有数据
     */
    public void resetAllData(){
        mPlayerId = null;
        mSessionId = null;
        mOrderInfo = null;
        mActivity = null;
        mToken = null;
    }

}
