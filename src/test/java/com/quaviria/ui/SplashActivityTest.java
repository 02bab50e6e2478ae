/*
 * Tests SplashActivity's first-launch agreement dialog. Agreeing starts ApolloUnityPlayerActivity,
 * finishes the splash and stores a user_accept preference, so a later launch skips the dialog. The
 * two title links in the message open the agreement and policy pages under notice.url. Declining
 * exits with status 0 and starts nothing.
 */
package com.quaviria.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.quaviria.ExitTrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeStartsGameAndSecondLaunchSkipsDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Nothing starts while the dialog waits for an answer.
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertGameStarted(splash);

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Still the same dialog object, so the second launch showed no new one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertGameStarted(again);
    }

    @Test
    public void titlesOpenAgreementAndPolicy() {
        // The base URL is set before launch, and each page loads from it plus the page name and
        // ".txt".
        System.setProperty("notice.url", "http://127.0.0.1/notice/");
        Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = agreement.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans, agreement first and policy second.
        assertEquals(2, spans.length);
        String[] pages = {"user_agreement", "privacy_policy"};
        for (int i = 0; i < 2; i++) {
            // Each span covers exactly its title text.
            assertEquals(i == 0 ? "《用户协议》" : "《隐私政策》",
                    text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            spans[i].onClick(message);
            AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(page.isShowing());
            // The page dialog's view is the WebView itself.
            WebView webView = (WebView) shadowOf(page).getView();
            assertEquals("http://127.0.0.1/notice/" + pages[i] + ".txt", shadowOf(webView).getLastLoadedUrl());
        }
        System.clearProperty("notice.url");
    }

    @Test
    public void declineEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        try (ExitTrap trap = ExitTrap.install()) {
            // The exit from the negative button throws through the trap and is caught, so the
            // status can be checked.
            try {
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (SecurityException expected) {
            }
            assertEquals(Integer.valueOf(0), trap.status);
        }
        assertTrue(splash.isFinishing());
        // Declining finishes the splash without starting the game.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static void assertGameStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ApolloUnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A non-empty user_accept preference file marks the agreement as accepted.
        assertFalse(splash.getSharedPreferences("user_accept", 0).getAll().isEmpty());
    }
}
