/*
 * Drives a full app start under Robolectric with no assertions. It accepts the splash agreement
 * and starts the game activity from the intent the splash launched. It then calls Login,
 * dispatches a zone report, and runs Pay and Logout. Each step is followed by idling the main
 * looper so posted callbacks run before the next step, and the outcome shows only in the log.
 */
package com.quaviria;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.quaviria.ui.ApolloUnityPlayerActivity;
import com.quaviria.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as its host would and plays the game's side: launch, agree, then login, a zone
 * report, a pay and a logout. What the game receives is logged under the tag "Unity".
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The positive button of the first-launch agreement; until it is pressed, the splash
        // starts nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the splash's own intent, so the game activity gets whatever extras the splash
        // put in it.
        ApolloUnityPlayerActivity game = Robolectric.buildActivity(ApolloUnityPlayerActivity.class, next).setup().get();

        game.Login();
        idle();
        // A type 1 message with its role fields under "msg".
        game.dispatchMessage("{\"type\":\"1\",\"msg\":{\"ServerID\":\"3\",\"ServerName\":\"S3\","
                + "\"GameRoleName\":\"Hero\",\"GameRoleID\":\"1001\",\"GameUserLevel\":\"12\",\"VipLevel\":\"2\"}}");
        idle();
        game.Pay("{\"CpOrderID\":\"order-1\",\"GoodsName\":\"Gem\",\"GoodsID\":\"gem60\",\"Count\":60,\"Amount\":6,"
                + "\"ServerID\":\"3\",\"GameRoleName\":\"Hero\",\"GameRoleID\":\"1001\"}");
        idle();
        game.Logout();
        idle();
    }

    private static void idle() {
        // Robolectric's paused main looper runs queued work only when told to.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
