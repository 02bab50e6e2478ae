/*
 * Forwards SDK results to Unity by calling UnitySendMessage on the game object "Application", and
 * each method targets its own fixed script method.
 */
package com.dev.commonlibrary.utils;

import com.unity3d.player.UnityPlayer;

public class UnitySender {
  public static void sendInitMsg(String msg) {
    UnityPlayer.UnitySendMessage("Application", "UserSDK", msg);
  }

  public static void sendLoginMsg(String msg) {
    UnityPlayer.UnitySendMessage("Application", "onLoginResult", msg);
  }

  public static void sendErrorMsg(int code) {
    // The code is sent as decimal text, so -1 arrives as "-1".
    UnityPlayer.UnitySendMessage(
            "Application", "onResult", String.valueOf(code));
  }

  public static void sendPayMsg(String msg) {
    UnityPlayer.UnitySendMessage("Application", "onPayResult", msg);
  }

  public static void sendMissOrderInfo(String orderInfo) {
    UnityPlayer.UnitySendMessage(
            "Application", "missOrderInfo", orderInfo);
  }

  public static void sendLogoutMsg() {
    // Sends an empty string, because no payload goes with a logout.
    UnityPlayer.UnitySendMessage("Application", "onLogout", "");
  }
}
