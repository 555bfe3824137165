/*
 * Robolectric tests of the screens around the home screen. The splash hands off to MainActivity
 * after at least three seconds and finishes when paused. About us shows its policy page in an
 * overlay that the first back hides and the second back finishes, and it logs an app event. The
 * rate screen either opens the store listing or, with Later, closes only itself. The featured-app
 * screen opens a listing when a network is active and otherwise shows a toast; it finishes in both
 * cases.
 */
package com.selreno.tastyrecipies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.selreno.tastyrecipies.Activity.AboutUS;
import com.selreno.tastyrecipies.Activity.MainActivity;
import com.selreno.tastyrecipies.Activity.RateUsDialog;
import com.selreno.tastyrecipies.Activity.SplashActivity;
import com.selreno.tastyrecipies.alarms.NotificationClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The splash, About us, Rate us and the featured app. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void splashOpensMainAfterThreeSecondsAndFinishesWhenPaused() throws InterruptedException {
        long start = System.currentTimeMillis();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(FacebookSdk.isInitialized());
        Intent next = null;
        // Polls in real time for up to five seconds, since the handoff comes after a delay. The
        // elapsed time is then checked to be at least 3000 ms.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.pause().get().isFinishing());
    }

    @Test
    public void aboutUsShowsThePolicyOverlayUntilBackAndReportsItself() {
        // The splash initialises the SDK before any other screen opens.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // Debug mode with APP_EVENTS logging makes the SDK write its events to the log, where the
        // final check looks for the screen's event name.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        ActivityController<AboutUS> controller = Robolectric.buildActivity(AboutUS.class).setup();
        AboutUS about = controller.get();
        View overlay = about.findViewById(R.id.web_layout);
        assertEquals(View.GONE, overlay.getVisibility());
        about.findViewById(R.id.privacy).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("https://apppublisher.example/privacy-policy/", shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        // The first back only hides the overlay, so the screen must not be finishing yet.
        about.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(about.isFinishing());
        about.onBackPressed();
        assertTrue(about.isFinishing());
        // Runs the rest of the lifecycle, including a second resume, before the log is read.
        controller.pause().resume().pause().stop().destroy();
        assertTrue(ShadowLog.getLogs().toString(), ShadowLog.getLogs().toString().contains("About Us Screen"));
    }

    @Test
    public void rateUsOpensTheStoreListingAndLaterOnlyCloses() {
        RateUsDialog rate = Robolectric.buildActivity(RateUsDialog.class).setup().get();
        rate.findViewById(R.id.btn_rate_us).performClick();
        Intent market = shadowOf(rate).getNextStartedActivity();
        assertEquals("market://details?id=com.selreno.tastyrecipies", market.getDataString());
        assertTrue(rate.isFinishing());

        // With a home screen alive, Later must close only the rate screen and leave MainActivity
        // running.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rate = Robolectric.buildActivity(RateUsDialog.class).setup().get();
        TextView later = (TextView) rate.findViewById(R.id.btn_cancel);
        assertEquals("Later", later.getText().toString());
        later.performClick();
        assertTrue(rate.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void featuredAppOpensItsListingWhenOnlineAndToastsWhenOffline() {
        NotificationClass online = Robolectric.buildActivity(NotificationClass.class).setup().get();
        assertEquals("market://details?id=com.example.featuredapp", shadowOf(online).getNextStartedActivity().getDataString());
        assertTrue(online.isFinishing());

        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the screen treat the device as offline: no Intent is
        // started, the toast appears and the screen still finishes.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NotificationClass offline = Robolectric.buildActivity(NotificationClass.class).setup().get();
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());
    }
}
