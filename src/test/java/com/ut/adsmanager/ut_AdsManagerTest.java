/*
 * Drives the ad manager inside a Robolectric MainActivity and checks which network fills a banner,
 * how an interstitial follows a waiting dialog, when the completion callback fires, and how a
 * native ad is laid out. setUp gives each test a fresh activity, settings and manager. Posted work
 * runs only when a test idles the main looper, so the order of load, idle and dismiss calls
 * decides what each assertion sees.
 */
package com.ut.adsmanager;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.ut.adsmanager.Dialogs.ut_WaitingDialog;
import com.ut.adsmanager.Listeners.ut_IAdsCallBack;
import com.ut.adsmanager.Models.ut_AdsInfos;
import com.ut.screen.mirroring.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ut_AdsManagerTest {
    private MainActivity activity;
    private ut_AdsInfos infos;
    /**
     * Number of onAdsComplete calls, which the tests use to tell that the ad step has ended.
     */
    private int completed;
    private ut_AdsManager adsManager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        infos = new ut_AdsInfos();
        adsManager = new ut_AdsManager(activity, activity.getSupportFragmentManager(), new ut_IAdsCallBack() {
            @Override
            public void onAdsComplete() {
                completed++;
            }
        });
    }

    /**
     * AdMob is always enabled and Audience Network only for a non-null code. Nothing here disables
     * it, so once it is on it stays on for the rest of the test and later calls change only its
     * codes.
     */
    private void networks(String admobCode, String facebookCode) {
        infos.admob.setBannerCode(admobCode);
        infos.admob.setInterCode(admobCode);
        infos.admob.enable();
        infos.facebook.setBannerCode(facebookCode);
        infos.facebook.setInterCode(facebookCode);
        if (facebookCode != null) {
            infos.facebook.enable();
        }
        adsManager.setInfos(infos);
    }

    /**
     * Loads a banner into a new container, lets the load run and requires exactly one ad view in
     * it.
     */
    private LinearLayout banner() {
        LinearLayout container = new LinearLayout(activity);
        adsManager.loadBanner(container);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        return container;
    }

    @Test
    public void bannerComesFromAdmobFirstAndFallsBackToAudienceNetwork() {
        networks("admob-banner", "facebook-banner");
        assertTrue(banner().getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // With an empty AdMob code and Audience Network enabled, the container gets the Audience
        // Network view.
        networks("", "facebook-banner");
        assertTrue(banner().getChildAt(0) instanceof com.facebook.ads.AdView);
        // Once Audience Network is off, the AdMob view comes back even though its code is still
        // empty.
        infos.facebook.disable();
        assertTrue(banner().getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    /** Loads an interstitial and returns the dialog on top when the looper is idle. */
    private Dialog inter() {
        adsManager.loadInter();
        // The waiting dialog is up before the looper runs, so it appears as soon as loadInter is
        // called.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ut_WaitingDialog);
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void interstitialShowsAfterTheWaitAndItsCloseEndsTheStep() {
        networks("admob-inter", null);
        Dialog ad = inter();
        assertFalse(ad instanceof ut_WaitingDialog);
        assertTrue(ad.isShowing());
        assertEquals(0, completed);
        ad.dismiss();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, completed);
    }

    @Test
    public void failedAdmobInterstitialFallsBackOnlyWhenAudienceNetworkIsEnabled() {
        networks("", "facebook-inter");
        Dialog ad = inter();
        assertFalse(ad instanceof ut_WaitingDialog);
        assertEquals(0, completed);
        ad.dismiss();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, completed);

        // Audience Network is still enabled from the first call but now has a null code, so the
        // fallback also fails and the step ends without a dialog left on screen.
        networks("", null);
        Dialog waiting = inter();
        assertFalse(waiting.isShowing());
        assertEquals(2, completed);

        networks("", "");
        waiting = inter();
        assertFalse(waiting.isShowing());
        assertEquals(3, completed);
    }

    @Test
    public void offlineOrNothingEnabledEndsTheStepAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks both mobile and Wi-Fi as disconnected so the manager sees no connection.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        networks("admob-inter", null);
        adsManager.loadInter();
        // No idle is needed: offline, the step ends inside loadInter itself.
        assertEquals(1, completed);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        adsManager.setInfos(new ut_AdsInfos());
        adsManager.loadInter();
        assertEquals(2, completed);
    }

    @Test
    public void nativeAdFillsTheNativeLayout() {
        // Only the native code is set and Audience Network is not enabled here, yet the layout is
        // still expected to fill.
        infos.facebook.setNativeCode("facebook-native");
        adsManager.setInfos(infos);
        NativeAdLayout layout = new NativeAdLayout(activity);
        adsManager.loadNative(layout);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.findViewById(R.id.native_ad_title) instanceof TextView);
        assertEquals(1, ((LinearLayout) layout.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals(android.view.View.INVISIBLE,
                ((Button) layout.findViewById(R.id.native_ad_call_to_action)).getVisibility());
    }
}
