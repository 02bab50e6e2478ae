/*
 * Tests how ApolloUnityPlayerActivity passes SDK results to the game by reading what it logs under
 * the tag Unity as "method: argument". Each test builds a fresh activity and drives it through its
 * public calls, or fires the Platform's notifiers directly. It then idles the main looper and
 * compares the last Unity line. tearDown destroys the activity unless a test already has.
 */
package com.quaviria.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.dev.commonlibrary.constants.StaticDataSaver;
import com.quaviria.ExitTrap;
import com.quaviria.quick.bean.QuickSDKOrderInfo;
import com.welmerel.Platform;
import com.welmerel.User;
import com.welmerel.entity.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ApolloUnityPlayerActivityTest {
    /**
     * An order without server or role fields, used both to start a pay and to fill the stored
     * order.
     */
    private static final String ORDER = "{\"CpOrderID\":\"o1\",\"GoodsName\":\"Gem\",\"GoodsID\":\"gem60\",\"Count\":1,\"Amount\":6}";

    private ActivityController<ApolloUnityPlayerActivity> controller;
    private ApolloUnityPlayerActivity game;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(ApolloUnityPlayerActivity.class).setup();
        game = controller.get();
    }

    @After
    public void tearDown() {
        // Skipped for tests that destroyed the activity themselves, so it isn't destroyed a second
        // time.
        if (!game.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void startTellsUnityTheSdkAndChannel() {
        // The very first Unity line after start names the SDK and channel 15.
        assertEquals("Application.UserSDK: SDK_QUICK,15", unity().get(0));
    }

    @Test
    public void loginSendsTokenUidAndChannel() throws Exception {
        game.Login();
        idle();
        String result = last();
        assertTrue(result, result.startsWith("Application.onLoginResult: "));
        // The payload is the JSON from the first brace on, and its Uid and Token must equal the
        // SDK's current user.
        JSONObject json = new JSONObject(result.substring(result.indexOf('{')));
        UserInfo user = User.getInstance().getUserInfo();
        assertEquals(user.getUID(), json.getString("Uid"));
        assertEquals(user.getToken(), json.getString("Token"));
        assertEquals("15", json.getString("ChannelType"));
    }

    @Test
    public void loginCancelFailureAndInitFailureSendTheirCodes() {
        // Notifiers fired with no Login call each map to one code: login cancel 40, login failure
        // -30, init failure -10.
        Platform.getInstance().getLoginNotifier().onCancel();
        assertEquals("Application.onResult: 40", last());
        Platform.getInstance().getLoginNotifier().onFailed("no", "");
        assertEquals("Application.onResult: -30", last());
        Platform.getInstance().getInitNotifier().onFailed("no", "");
        assertEquals("Application.onResult: -10", last());

        // After a failed init, Login inits again and then logs in.
        game.Login();
        idle();
        assertTrue(last().startsWith("Application.onLoginResult: "));
    }

    @Test
    public void onlyPlatformLogoutAndSwitchReachUnity() {
        game.Login();
        idle();
        game.Logout();
        idle();
        // Game-side Logout clears the SDK user but sends nothing to Unity. Only the Platform's
        // logout notifier sends onLogout.
        assertNull(User.getInstance().getUserInfo());
        assertTrue(unity().stream().noneMatch(m -> m.startsWith("Application.onLogout")));

        Platform.getInstance().getLogoutNotifier().onSuccess();
        assertEquals("Application.onLogout: ", last());
        // The count shows that a switch-account success sends exactly one more line, an onLogout
        // with an empty argument.
        int sent = unity().size();
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo());
        assertEquals(sent + 1, unity().size());
        assertEquals("Application.onLogout: ", last());
    }

    @Test
    public void payResultsReachUnity() {
        game.Pay(ORDER);
        idle();
        // Pay first reports code -50 and stores the order in StaticDataSaver for the later pay
        // notifiers.
        assertEquals("Application.onResult: -50", last());
        QuickSDKOrderInfo saved = (QuickSDKOrderInfo) StaticDataSaver.getInstance().getOrderInfo();
        assertEquals("o1", saved.getCpOrderID());

        // Success forwards the notifier's second argument unchanged as the pay result, and cancel
        // sends code 60.
        Platform.getInstance().getPayNotifier().onSuccess("o1", "{\"paid\":1}", "xiaomi");
        assertEquals("Application.onPayResult: {\"paid\":1}", last());
        Platform.getInstance().getPayNotifier().onCancel("o1");
        assertEquals("Application.onResult: 60", last());

        int sent = unity().size();
        // Empty and null orders are ignored and send no Unity line at all.
        game.Pay("");
        game.Pay(null);
        idle();
        assertEquals(sent, unity().size());
    }

    @Test
    public void roleMessagesReachSdkWithCreateFlagAndPowerDefault() {
        // Types 0 to 3 are dispatched in order. Only three setGameRoleInfo reports follow: the
        // first (type 0) with isCreate=true, then types 1 and 2, so type 3 sends none.
        String[] types = {"0", "1", "2", "3"};
        for (String type : types) {
            game.dispatchMessage("{\"type\":\"" + type + "\",\"msg\":{\"ServerID\":\"7\",\"GameRoleName\":\"R" + type
                    + "\",\"GameUserLevel\":\"9\"" + (type.equals("2") ? ",\"GameRolePower\":\"88\"" : "") + "}}");
        }
        idle();
        // Reports are read from the channel.User log tag, keeping only setGameRoleInfo lines.
        List<String> reports = ShadowLog.getLogsForTag("channel.User").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("setGameRoleInfo")).collect(Collectors.toList());
        assertEquals(3, reports.size());
        assertTrue(reports.get(0).startsWith("setGameRoleInfo isCreate=true"));
        assertTrue(reports.get(1).startsWith("setGameRoleInfo isCreate=false"));
        assertTrue(reports.get(2).startsWith("setGameRoleInfo isCreate=false"));
        // A missing power defaults to '1', while a given one is passed as is.
        assertTrue(reports.get(0).contains("gameRoleName='R0'") && reports.get(0).contains("gameRolePower='1'"));
        assertTrue(reports.get(1).contains("serverID='7'") && reports.get(1).contains("gameUserLevel='9'"));
        assertTrue(reports.get(2).contains("gameRolePower='88'"));
    }

    @Test
    public void backKeyConfirmExitsProcess() {
        // Back opens a confirm dialog instead of leaving, and its positive button ends the process
        // with status 0.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        try (ExitTrap trap = ExitTrap.install()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(Integer.valueOf(0), trap.status);
        }
    }

    @Test
    public void rebirthRelaunchesFromLaunchIntent() {
        try (ExitTrap trap = ExitTrap.install()) {
            // The exit inside triggerRebirth throws from the trap, so it is caught to reach the
            // checks.
            try {
                game.triggerRebirth();
            } catch (SecurityException expected) {
            }
            assertEquals(Integer.valueOf(0), trap.status);
        }
        Intent restart = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The relaunch targets SplashActivity with FLAG_ACTIVITY_CLEAR_TASK set, and the current
        // activity finishes.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void destroyClearsStaticData() {
        game.Pay(ORDER);
        idle();
        assertNotNull(StaticDataSaver.getInstance().getOrderInfo());
        // Destroy clears both the stored order and the stored game activity.
        controller.pause().stop().destroy();
        assertNull(StaticDataSaver.getInstance().getOrderInfo());
        assertNull(StaticDataSaver.getInstance().getGameActivity());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been logged under the tag.
     */
    private static String last() {
        List<String> sent = unity();
        return sent.get(sent.size() - 1);
    }
}
