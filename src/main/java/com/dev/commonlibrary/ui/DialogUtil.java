/*
 * Shows real-name and minor play-time notice dialogs on a given activity and keeps them in two
 * static fields. The real-name dialog is built once and reused. Each of the other five methods
 * first dismisses and drops whatever antiAdultDialog holds, then builds a new dialog and shows it
 * through runOnUiThread, so at most one of those dialogs is referenced at a time. In most of them
 * OK dismisses the dialog and finishes the passed activity, but the play-time dialog's OK only
 * closes it. resetDialogs dismisses and clears both fields.
 */
package com.dev.commonlibrary.ui;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogUtil {
    /**
     * Static, so it keeps a reference to the activity it was built with until resetDialogs nulls
     * it.
     */
    public static AlertDialog realNameDialog;
    /**
     * Shared by five methods, so showing any one of those dialogs replaces the one shown before.
     */
    public static AlertDialog antiAdultDialog;

    public static void showRealNameDialog(Activity activity, String sdkName) {
        if (activity==null){
            return;
        }
        // Built once and then reused, so later calls keep the first activity and sdkName until
        // resetDialogs() runs.
        if (realNameDialog == null) {
            realNameDialog = new AlertDialog.Builder(activity).setTitle("游戏实名认证")
                    .setMessage("亲爱的用户:\n为了使大家更好地平衡游戏与生活，合理安排时间，实名认证全新升级。\n" +
                            "检测到您的认证信息不全，请前往"+sdkName+"帐号中心补全实名信息。")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        activity.finish();
                    }).create();
        }
        // Skipped while already visible, so repeated calls do not stack. runOnUiThread shows the
        // dialog at once on the UI thread and queues it from other threads.
        if (!realNameDialog.isShowing()) {
            activity.runOnUiThread(() -> realNameDialog.show());
        }
    }

    /**
     * minutes only goes into the message text and is not checked. Example: 90 shows a message
     * saying the player has played 90 minutes today.
     */
    public static void showAntiAdultDialog(Activity activity, int minutes) {
        if (activity==null){
            return;
        }
        // Dismisses the dialog currently held, even one built by another method, before replacing
        // it.
        if (antiAdultDialog != null) {
            if (antiAdultDialog.isShowing()) {
                antiAdultDialog.dismiss();
            }
            antiAdultDialog = null;
        }
        // The OK action is empty, but AlertDialog buttons dismiss the dialog on click, so the
        // activity stays open.
        antiAdultDialog = new AlertDialog.Builder(activity)
                .setTitle("游戏温馨提示")
                .setMessage("亲爱的用户:\n由于您是未成年玩家，根据健康系统限制，您今天已经游戏" + minutes + "分钟，不能继续游戏，感谢您的理解。")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                })
                .create();

        // A dialog just created by create() is not showing yet, so this check passes here.
        if (!antiAdultDialog.isShowing()) {
            activity.runOnUiThread(() -> antiAdultDialog.show());
        }
    }

    /**
     * Same replace-then-show steps as showAntiAdultDialog, but with fixed text, and OK finishes
     * the activity.
     */
    public static void showWeekendDayAntiAdultDialog(Activity activity) {
        if (activity==null){
            return;
        }
        if (antiAdultDialog != null) {
            if (antiAdultDialog.isShowing()) {
                antiAdultDialog.dismiss();
            }
            antiAdultDialog = null;
        }
        antiAdultDialog = new AlertDialog.Builder(activity)
                .setTitle("游戏温馨提示")
                .setMessage("亲爱的用户:\n由于您是未成年玩家，根据国家防沉迷通知的相关要求和本游戏健康系统限制，您仅能在周五、周六、周日及法定节假日20时至21时进入游戏。")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .create();

        if (!antiAdultDialog.isShowing()) {
            activity.runOnUiThread(() -> antiAdultDialog.show());
        }
    }

    /**
     * Same replace-then-show steps, used when no real-name result can be found; OK finishes the
     * activity.
     */
    public static void showRealNameNotSupported(Activity activity) {
        if (activity==null){
            return;
        }
        if (antiAdultDialog != null) {
            if (antiAdultDialog.isShowing()) {
                antiAdultDialog.dismiss();
            }
            antiAdultDialog = null;
        }
        antiAdultDialog = new AlertDialog.Builder(activity).setTitle("游戏温馨提示")
                .setMessage("亲爱的用户:\n由于查询不到您在该游戏平台的实名认证结果，根据国家防沉迷通知的相关要求，您暂时不能继续游戏,您可稍后尝试重新登录游戏。")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                }).create();
        if (!antiAdultDialog.isShowing()) {
            activity.runOnUiThread(() -> antiAdultDialog.show());
        }
    }


    /**
     * Same replace-then-show steps, used when the real-name query fails; OK finishes the activity.
     */
    public static void showCheckRealFailed(Activity activity) {
        if (activity==null){
            return;
        }
        if (antiAdultDialog != null) {
            if (antiAdultDialog.isShowing()) {
                antiAdultDialog.dismiss();
            }
            antiAdultDialog = null;
        }

        antiAdultDialog = new AlertDialog.Builder(activity)
                .setTitle("游戏温馨提示")
                .setMessage("亲爱的用户:\n本次未能成功查询您的实名认证结果，您可稍后尝试重新登录游戏。")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                }).create();
        if (!antiAdultDialog.isShowing()) {
            activity.runOnUiThread(() -> antiAdultDialog.show());
        }
    }

    /**
     * Same replace-then-show steps, used when the network time query fails; OK finishes the
     * activity.
     */
    public static void showCheckTimeFailed(Activity activity) {
        if (activity==null){
            return;
        }
        if (antiAdultDialog != null) {
            if (antiAdultDialog.isShowing()) {
                antiAdultDialog.dismiss();
            }
            antiAdultDialog = null;
        }

        antiAdultDialog = new AlertDialog.Builder(activity)
                .setTitle("游戏温馨提示")
                .setMessage("亲爱的用户:\n本次未能成功查询网络时间，您可稍后尝试重新登录游戏。")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                }).create();
        if (!antiAdultDialog.isShowing()) {
            activity.runOnUiThread(() -> antiAdultDialog.show());
        }
    }

    /**
     * After this runs, the next showRealNameDialog builds a fresh dialog with the new activity and
     * sdkName, and the next anti-addiction call starts with nothing to dismiss.
     */
    public static void resetDialogs() {
        if (realNameDialog != null) {
            if (realNameDialog.isShowing()) {
                realNameDialog.dismiss();
            }
            realNameDialog = null;
        }

        if (antiAdultDialog != null) {
            if (antiAdultDialog.isShowing()) {
                antiAdultDialog.dismiss();
            }
            antiAdultDialog = null;
        }
    }
}
