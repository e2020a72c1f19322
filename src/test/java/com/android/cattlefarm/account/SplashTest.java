/*
 * Checks the launch screen's routes. Without ads it shows the icon and goes on to login, or to the
 * home screen once a user has signed in. With an ad it hides the icon and shows a countdown that
 * can be skipped. Tapping the ad opens the ad's page and stops the countdown until the page is
 * closed. A back press followed by destroying the screen must leave nothing to open later. awaitAd
 * waits in real time for the ad's skip control.
 */
package com.android.cattlefarm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.cattlefarm.AppTestCase;
import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.MainActivity;
import com.android.cattlefarm.ui.base.activity.CommonWebActivity;
import com.android.cattlefarm.ui.base.activity.LoginActivity;
import com.android.cattlefarm.ui.base.activity.SplashActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.AppHost;

public class SplashTest extends AppTestCase {

    @Test
    public void withoutAdGoesToLoginOrToTheSavedUsersHome() throws Exception {
        // An empty ad list means no ad to show, so the icon stays and the plain timer leads on.
        host.server.state.add("ads", new JsonArray());
        Activity splash = host.launch();
        assertTrue(splash instanceof SplashActivity);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_icon).getVisibility());
        assertTrue(host.awaitNext(6000) instanceof LoginActivity);

        // Signing in saves the user, so the next launch must skip login and open the home screen.
        signIn("13800000004");
        host.launch();
        assertTrue(host.awaitNext(6000) instanceof MainActivity);
    }

    @Test
    public void adCountsDownAndSkipGoesOnAtOnce() throws Exception {
        Activity splash = host.launch();
        TextView skip = splash.findViewById(R.id.tv_skip);
        awaitAd(splash);
        assertEquals(View.GONE, splash.findViewById(R.id.iv_icon).getVisibility());
        // The countdown reads between 1 and 4 seconds once the ad is showing.
        assertTrue(skip.getText().toString().matches("跳过 [1-4]s"));
        host.idle(1500);
        // After 1.5 s of the countdown the splash must still be showing the ad, with no screen
        // opened.
        assertNull("the ad is still counting", host.next());
        click(splash, R.id.tv_skip);
        assertTrue(host.next() instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adCountdownEndsAtLogin() throws Exception {
        Activity splash = host.launch();
        // Without a skip, the ad's countdown alone must lead to login within 6 s.
        assertTrue(host.awaitNext(6000) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adClickOpensItsPageAndClosingItGoesOn() throws Exception {
        Activity splash = host.launch();
        awaitAd(splash);
        click(splash, R.id.iv_ad);
        CommonWebActivity web = host.next();
        // The page must load the URL of the first ad in the server's state.
        String ad = host.server.state.getAsJsonArray("ads").get(0).getAsJsonObject().get("url").getAsString();
        assertEquals(ad, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(AppHost.text(web).contains("青贮季合作招募"));
        host.idle(6000);
        // A full 6 s, longer than the countdown, passes while the page is open without the splash
        // going on.
        assertNull("the ad went on while its page was open", host.next());
        web.findViewById(R.id.iv_back).performClick();
        host.idle(100);
        assertTrue(host.next() instanceof LoginActivity);
    }

    @Test
    public void backDuringTheSplashGoesNowhere() throws Exception {
        // Built directly instead of through the host, so this screen can be torn down by hand.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        host.idle(6000);
        // After teardown, no pending timer from the destroyed splash may open any screen.
        assertNull(host.next());
    }

    /** Waits for the ad in real time with the app's clock held, as the splash gives the ad only 1.5 s. */
    private static void awaitAd(Activity splash) throws InterruptedException {
        // Up to 500 passes of 10 ms, about 5 s in real time, for the ad to load.
        for (int t = 0; t < 500 && splash.findViewById(R.id.tv_skip).getVisibility() != View.VISIBLE; t++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_skip).getVisibility());
    }
}
