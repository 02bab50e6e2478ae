/*
 * Tests the channel 24 login gate. The adapter's static realNameInfo supplies the real-name
 * answer, and a local NetTimeServer or HttpServer answers the request made to net.time.url. Each
 * test checks whether Application.onLoginResult reaches the Unity log, or which dialog DialogUtil
 * shows. Where the answer arrives later, tests poll with awaitTrue, idling the looper between
 * short sleeps. tearDown stops the servers, clears realNameInfo and the property, and destroys the
 * activity.
 */
package com.quaviria.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.dev.commonlibrary.ui.DialogUtil;
import com.sun.net.httpserver.HttpServer;
import com.welmerel.apiadapter.xiaomi.XiaomiAdapter;
import com.welmerel.utility.AppConfig;

import nettime.NetTimeServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Channel 24: the real-name answer of function 105 and, for a minor, the network time decide
 * whether the login reaches the game.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameCheckTest {
    /**
     * Fragments searched for inside the dialog's message, not whole messages.
     */
    private static final String WEEKEND_ONLY = "周五、周六、周日";
    private static final String TIME_FAILED = "网络时间";
    private static final String REAL_FAILED = "未能成功查询您的实名认证结果";

    private final List<AutoCloseable> servers = new ArrayList<>();
    private ActivityController<ApolloUnityPlayerActivity> controller;
    private ApolloUnityPlayerActivity game;

    @Before
    public void setUp() {
        // Set before the activity is built, so it starts as channel 24.
        AppConfig.getInstance().setConfigValue("channel_type", "24");
        controller = Robolectric.buildActivity(ApolloUnityPlayerActivity.class).setup();
        game = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        for (AutoCloseable server : servers) {
            server.close();
        }
        // Static, so it is reset to keep one test's answer out of the next.
        XiaomiAdapter.realNameInfo = null;
        System.clearProperty("net.time.url");
        if (!game.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void adultLogsInAndUnverifiedGetsRealNameDialog() throws Exception {
        XiaomiAdapter.realNameInfo = new JSONObject("{\"age\":30,\"realName\":true}");
        game.Login();
        // A verified adult is sent on at once, with no idling and no network time check.
        assertTrue(loginSent());

        ShadowLog.clear();
        XiaomiAdapter.realNameInfo = new JSONObject("{\"age\":30,\"realName\":false}");
        game.Login();
        idle();
        // An unverified adult gets realNameDialog; its positive button finishes the game and no
        // login reaches Unity.
        assertTrue(DialogUtil.realNameDialog.isShowing());
        DialogUtil.realNameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
        assertFalse(loginSent());
    }

    @Test
    public void minorPlaysOnlyWeekendEvenings() throws Exception {
        XiaomiAdapter.realNameInfo = new JSONObject("{\"age\":15,\"realName\":true}");
        // Friday 20:30 at GMT+8: in, and at 21:00 the anti-addiction dialog comes.
        loginAt("2026-12-18T12:30:00Z");
        // The time answer arrives later, so the test polls.
        awaitTrue(this::loginSent);
        assertNull(DialogUtil.antiAdultDialog);
        // idleFor moves Robolectric's clock 30 minutes ahead and runs what falls due in that span,
        // which is how the scheduled dialog fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertDialog(WEEKEND_ONLY);

        ShadowLog.clear();
        loginAt("2026-12-20T12:00:00Z"); // Sunday 20:00
        awaitTrue(this::loginSent);

        for (String refused : new String[] {"2026-12-18T13:05:00Z", "2026-12-16T12:30:00Z"}) { // Friday 21:05, Wednesday 20:30
            ShadowLog.clear();
            // Reset between tries, so a dialog left from the previous try can't satisfy the wait.
            DialogUtil.resetDialogs();
            loginAt(refused);
            awaitDialog(WEEKEND_ONLY);
            assertFalse(loginSent());
        }
    }

    @Test
    public void failedChecksShowDialogsAndNoLogin() throws Exception {
        XiaomiAdapter.realNameInfo = new JSONObject("{\"age\":15,\"realName\":true}");
        // Answers with no usable time, first JSON with an empty data object and then non-JSON,
        // each give the time failure dialog.
        for (String body : new String[] {"{\"data\":{}}", "<html>"}) {
            HttpServer server = serve(body);
            // The port is read back from the server, which took a free one.
            System.setProperty("net.time.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            game.Login();
            awaitDialog(TIME_FAILED);
            server.stop(0);
            DialogUtil.resetDialogs();
        }
        // Unreachable: the last server is stopped.
        game.Login();
        awaitDialog(TIME_FAILED);

        XiaomiAdapter.realNameInfo = null;
        game.Login();
        // No real-name info at all, and info without an age, both give the real-name failure
        // dialog after a single idle.
        assertDialog(REAL_FAILED);
        DialogUtil.resetDialogs();
        XiaomiAdapter.realNameInfo = new JSONObject("{\"realName\":true}");
        game.Login();
        assertDialog(REAL_FAILED);
        assertFalse(loginSent());
    }

    @Test
    public void destroyCancelsPendingTimeCheck() throws Exception {
        XiaomiAdapter.realNameInfo = new JSONObject("{\"age\":15,\"realName\":true}");
        loginAt("2026-12-18T12:30:00Z");
        // Destroyed right after login, before the time answer is handled. The half-second sleep
        // gives a late answer time to land, after which neither a dialog nor a login may follow.
        controller.pause().stop().destroy();
        Thread.sleep(500);
        idle();
        assertNull(DialogUtil.antiAdultDialog);
        assertFalse(loginSent());
    }

    private void loginAt(String instant) throws Exception {
        // The server's clock is fixed at the given instant, so the app reads exactly that moment
        // as network time.
        NetTimeServer server = new NetTimeServer(Clock.fixed(Instant.parse(instant), ZoneOffset.UTC));
        servers.add(server);
        System.setProperty("net.time.url", server.getUrl());
        game.Login();
    }

    private static HttpServer serve(String body) throws Exception {
        // Port 0 on loopback lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is given from the encoded bytes, so the whole body is sent.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private boolean loginSent() {
        return ShadowLog.getLogsForTag("Unity").stream().anyMatch(l -> l.msg.startsWith("Application.onLoginResult"));
    }

    private static boolean dialogSays(String text) {
        AlertDialog dialog = DialogUtil.antiAdultDialog;
        // The dialog must exist, be showing and contain the fragment.
        return dialog != null && dialog.isShowing() && shadowOf(dialog).getMessage().toString().contains(text);
    }

    private static void assertDialog(String text) {
        idle();
        assertTrue(dialogSays(text));
    }

    private static void awaitDialog(String text) throws InterruptedException {
        awaitTrue(() -> dialogSays(text));
    }

    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        // Five seconds in nanoseconds, after which the final assert fails the test if the
        // condition never held.
        long deadline = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            // Each round runs whatever the background work has posted to the main looper.
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
