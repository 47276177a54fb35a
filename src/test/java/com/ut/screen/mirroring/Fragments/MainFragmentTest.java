/*
 * Checks the home screen inside MainActivity: the grid of other apps filled from a collection, its
 * empty and failing cases, the buttons that act after an interstitial, the privacy link and the
 * storage permission checks. The tests expect the collection to be read from the JSON file named
 * by the firestore.data system property. firestoreData sets that property and the @After method
 * clears it, so it never carries into the next test. clickThroughAd closes the interstitial so the
 * button's own action has run before the test looks for it.
 */
package com.ut.screen.mirroring.Fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.screen.mirroring.Activities.MainActivity;
import com.ut.screen.mirroring.R;
import com.ut.screen.mirroring.Utils.MarketManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * The fragment in the container cast to MainFragment, which is only valid while the home
     * screen is shown.
     */
    private MainFragment home(MainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Clicks a home button and closes the interstitial that comes before its action. */
    private void clickThroughAd(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The button's action only happens after the interstitial is dismissed and the looper runs
        // again.
        ad.dismiss();
        shadowOf(getMainLooper()).idle();
    }

    private void firestoreData(String json) throws Exception {
        // Writes the JSON to a temporary file removed when the JVM exits and points firestore.data
        // at it.
        File file = File.createTempFile("firestore", ".json");
        file.deleteOnExit();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json);
        }
        System.setProperty("firestore.data", file.getPath());
    }

    @After
    public void clearFirestoreData() {
        System.clearProperty("firestore.data");
    }

    @Test
    public void otherAppsGridShowsTheCollectionAndOpensAnItem() throws Exception {
        // Two documents, a and b, keyed under the path remote data/0/apps; their icon strings are
        // empty.
        firestoreData("{\"remote data/0/apps\": {"
                + "\"a\": {\"name\": \"Alpha\", \"icon\": \"\", \"url\": \"https://example.com/alpha\"},"
                + "\"b\": {\"name\": \"Beta\", \"icon\": \"\", \"url\": \"https://example.com/beta\"}}}");
        MainActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.moreAppsRecycler);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // The RecyclerView creates no child views until it is measured and laid out, here at 320 ×
        // 400.
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 400);
        // Names are collected in a set because the grid's order is not asserted.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.appItemName)).getText().toString());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Alpha", "Beta")), names);
        TextView first = grid.getChildAt(0).findViewById(R.id.appItemName);
        grid.getChildAt(0).findViewById(R.id.appItemIcon).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Each url ends in the lowercased name, so the first cell's name predicts the link
        // whatever order the grid uses.
        assertEquals("https://example.com/" + first.getText().toString().toLowerCase(), opened.getDataString());

        // With checkActivities on, an intent that no activity resolves throws, which the grid
        // turns into a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        grid.getChildAt(0).findViewById(R.id.appItemIcon).performClick();
        assertEquals("ERROR: No app can open this link.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCollectionLeavesNoAdapterAndFailureIsLogged() throws Exception {
        // Data exists only under another collection, so the apps query finds nothing and no
        // adapter is set.
        firestoreData("{\"remote data/0/other\": {\"a\": {\"name\": \"Alpha\"}}}");
        MainActivity activity = start();
        assertNull(((RecyclerView) activity.findViewById(R.id.moreAppsRecycler)).getAdapter());

        // A path with no file behind it is expected to fail the query and log a message starting
        // onFailure under the fragment's class name.
        System.setProperty("firestore.data", new File("target/no-such-file.json").getPath());
        // A new activity starts, so the query runs again with the new property value.
        activity = start();
        assertNull(((RecyclerView) activity.findViewById(R.id.moreAppsRecycler)).getAdapter());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MainFragment.class.getName())) {
            logged |= item.msg.startsWith("onFailure");
        }
        assertTrue(logged);
    }

    @Test
    public void startButtonOpensHelpAfterTheInterstitialAndBackReturns() {
        MainActivity activity = start();
        clickThroughAd(activity, R.id.StartBtn);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HelpFragment);
        // Back pops the help screen, which was pushed with a back stack entry.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(home(activity) instanceof MainFragment);
    }

    @Test
    public void shareOpensAChooserWithTheShareMessage() {
        MainActivity activity = start();
        clickThroughAd(activity, R.id.shareApp);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Mirror your phone screen to your TV with Screen Mirroring: "
                        + "https://play.google.com/store/apps/details?id=com.ut.screen.mirroring",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherAppsOpensThePublisherInTheStore() {
        MainActivity activity = start();
        clickThroughAd(activity, R.id.otherApps);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the store prefix followed by the publisher name string.
        assertEquals(MarketManager.StoreUrl + activity.getString(R.string.publisher_name), store.getDataString());
    }

    @Test
    public void privacyButtonOpensThePrivacyLink() {
        MainActivity activity = start();
        // The privacy button acts at once, with no interstitial in front.
        activity.findViewById(R.id.privacyBtn).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacy_link), privacy.getDataString());
    }

    @Test
    public void storagePermissionsAreCheckedAndADenialIsToasted() {
        MainActivity activity = start();
        MainFragment home = home(activity);
        // checkPermissions is true only when both storage permissions are granted; read access
        // alone is not enough.
        assertFalse(home.checkPermissions());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertFalse(home.checkPermissions());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(home.checkPermissions());

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A toast appears only when one of the results is denied, here for request code 2.
        home.onRequestPermissionsResult(1, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());
        home.onRequestPermissionsResult(2, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
    }
}
