/*
 * Walks the help pager and the device search screen that follows it inside MainActivity. The help
 * tests check the back and forward buttons, which stop at the first and third pages, and the page
 * markers. The search tests run the timed scan on the main looper's clock, then check the listed
 * devices, the interstitial, the cast settings start, and the toasts for missing or refused
 * settings. Screens are pushed with setFragmentWithBack, so back returns to the screen before.
 */
package com.ut.screen.mirroring.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ut.screen.mirroring.Activities.MainActivity;
import com.ut.screen.mirroring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpAndSearchTest {

    /** An activity whose system refuses the cast settings screen. */
    public static class RefusingActivity extends MainActivity {
        /**
         * Activity starts pass through this method, so the cast settings start from search throws
         * SecurityException here.
         */
        @Override
        public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
            throw new SecurityException("refused");
        }
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Starts the given activity type and pushes the help screen, idling after each step so the
     * transaction has run before assertions.
     */
    private static MainActivity startHelp(Class<? extends MainActivity> type) {
        MainActivity activity = Robolectric.buildActivity(type).setup().get();
        idle();
        activity.setFragmentWithBack(new HelpFragment());
        idle();
        return activity;
    }

    /**
     * Checks the enabled state of the arrows and the three page markers; the tests expect only the
     * marker of the current page to be enabled.
     */
    private static void assertStates(MainActivity activity, boolean back, boolean forward, boolean nav1, boolean nav2, boolean nav3) {
        assertEquals(back, activity.findViewById(R.id.back).isEnabled());
        assertEquals(forward, activity.findViewById(R.id.forward).isEnabled());
        assertEquals(nav1, activity.findViewById(R.id.nav1).isEnabled());
        assertEquals(nav2, activity.findViewById(R.id.nav2).isEnabled());
        assertEquals(nav3, activity.findViewById(R.id.nav3).isEnabled());
    }

    @Test
    public void helpPagerMovesWithinBoundsAndMarksThePage() {
        MainActivity activity = startHelp(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.helpPager);
        View back = activity.findViewById(R.id.back);
        View forward = activity.findViewById(R.id.forward);
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.adViewContainer)).getChildCount());
        assertStates(activity, false, true, true, false, false);

        // Both arrows clamp: back on page 0 and forward on page 2 leave the page unchanged.
        back.performClick();
        assertEquals(0, pager.getCurrentItem());
        forward.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertStates(activity, true, true, false, true, false);
        forward.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertStates(activity, true, false, false, false, true);
        forward.performClick();
        assertEquals(2, pager.getCurrentItem());
        back.performClick();
        back.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertStates(activity, false, true, true, false, false);
    }

    @Test
    public void startOnTheLastHelpPageOpensSearchAndBackReturns() {
        MainActivity activity = startHelp(MainActivity.class);
        ((ViewPager) activity.findViewById(R.id.helpPager)).setCurrentItem(2);
        idle();
        // The start button on the last page leads to the search screen.
        activity.findViewById(R.id.startBtn).performClick();
        idle();
        assertTrue(shown(activity) instanceof SearchFragment);
        shown(activity).getView().findViewById(R.id.searchBtn).performClick();
        // Leaves search right after starting a scan; 5500 ms covers the whole scan, and nothing
        // may be started afterwards.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertTrue(shown(activity) instanceof HelpFragment);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static SearchFragment startSearch(Class<? extends MainActivity> type) {
        MainActivity activity = startHelp(type);
        activity.setFragmentWithBack(new SearchFragment());
        idle();
        return (SearchFragment) shown(activity);
    }

    /** Presses search and follows the timed scan up to the interstitial, which it closes. */
    private static ListView scan(SearchFragment search) {
        View view = search.getView();
        view.findViewById(R.id.searchBtn).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.note).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.scanProgress).getVisibility());
        ListView devices = view.findViewById(R.id.devices);
        // Idles 5000 ms in two steps, after which the progress must be hidden; 500 ms more brings
        // the 400 ms vibration and the interstitial.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4000));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, view.findViewById(R.id.scanProgress).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        Vibrator vibrator = (Vibrator) search.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Closing the interstitial lets the step after it run, such as opening the cast settings.
        ad.dismiss();
        idle();
        return devices;
    }

    private static String row(ListView devices, int position) {
        // Builds the row view straight from the adapter with no recycled view, so no layout pass
        // is needed.
        View row = devices.getAdapter().getView(position, null, devices);
        return ((TextView) row.findViewById(R.id.deviceName)).getText().toString();
    }

    @Test
    public void searchListsTheWifiThenOpensCastSettings() {
        SearchFragment search = startSearch(MainActivity.class);
        // Uses the application context's WifiManager, the same one getWifiName reads.
        WifiManager wifi = (WifiManager) search.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Living room");
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals(1, ((LinearLayout) search.getView().findViewById(R.id.adViewContainer)).getChildCount());

        ListView devices = scan(search);
        // The connected network's SSID comes first, then a fixed Screen Mirroring entry.
        assertEquals(2, devices.getAdapter().getCount());
        assertEquals("Living room", row(devices, 0));
        assertEquals("Screen Mirroring", row(devices, 1));
        Intent cast = shadowOf(search.getActivity()).getNextStartedActivity();
        assertEquals(Settings.ACTION_CAST_SETTINGS, cast.getAction());
    }

    @Test
    public void searchWithoutWifiNameAndMissingCastSettingsToasts() {
        SearchFragment search = startSearch(MainActivity.class);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for any intent
        // that nothing resolves, so the cast settings start fails.
        shadowOf(search.getActivity().getApplication()).checkActivities(true);
        ListView devices = scan(search);
        // No Wi-Fi connection info is set here, so only the fixed entry is listed.
        assertEquals(1, devices.getAdapter().getCount());
        assertEquals("Screen Mirroring", row(devices, 0));
        assertEquals("ERROR: Your phone don't support this option.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedCastSettingsToasts() {
        SearchFragment search = startSearch(RefusingActivity.class);
        scan(search);
        assertEquals("ERROR: This option is secure in your phone.", ShadowToast.getTextOfLatestToast());
        // The SecurityException is expected to end in a toast, not in the activity closing.
        assertFalse(search.getActivity().isFinishing());
    }
}
