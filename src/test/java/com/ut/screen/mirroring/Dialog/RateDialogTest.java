/*
 * Opens the rating dialog from the home screen's rate button and checks how smiley taps change its
 * picture and enable the rate button. It also checks what rating does: a low final smiley thanks
 * the user and stores isRated without leaving the app, and a high one opens the store page unless
 * isRated is already stored. open keeps the activity in a field because later assertions read its
 * application, strings and settings.
 */
package com.ut.screen.mirroring.Dialog;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ut.screen.mirroring.Activities.MainActivity;
import com.ut.screen.mirroring.Models.SettingsDBUtils;
import com.ut.screen.mirroring.R;
import com.ut.screen.mirroring.Utils.MarketManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private MainActivity activity;

    private RateDialog open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.rateApp).performClick();
        shadowOf(getMainLooper()).idle();
        return (RateDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps smiley 0..4 of the dialog's rating row. */
    private static void tapSmiley(RateDialog dialog, int smiley) {
        View rating = dialog.findViewById(R.id.ratingView);
        // Aims at the middle of the chosen fifth of the row; on a 500 px row smiley 2 is tapped at
        // x = 500 × 2.5 / 5 = 250.
        float x = rating.getWidth() * (smiley + 0.5f) / 5;
        float y = rating.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rating.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int feedbackImage(RateDialog dialog) {
        ImageView image = dialog.findViewById(R.id.feedbackImage);
        // Returns the resource id the shown drawable was created from, so images are compared by
        // id.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void smileysSetTheFeedbackAndARatingEnablesRate() {
        RateDialog dialog = open();
        View rate = dialog.findViewById(R.id.rateBtn);
        assertFalse(rate.isEnabled());
        // Expected image per smiley in tap order; smiley 0 maps to start2 and smiley 1 to start1.
        int[] images = {R.drawable.start2, R.drawable.start1, R.drawable.start3, R.drawable.start4, R.drawable.start5};
        for (int smiley = 0; smiley < 5; smiley++) {
            tapSmiley(dialog, smiley);
            assertEquals(images[smiley], feedbackImage(dialog));
        }
        assertTrue(rate.isEnabled());
        dialog.findViewById(R.id.noRating).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateOnALowSmileySavesIsRatedAndThanks() throws Exception {
        RateDialog dialog = open();
        tapSmiley(dialog, 4);
        // The later tap decides, so the rating ends on smiley 2, a low one.
        tapSmiley(dialog, 2);
        dialog.findViewById(R.id.rateBtn).performClick();
        assertFalse(dialog.isShowing());
        SettingsDBUtils settings = new SettingsDBUtils(activity);
        // Waits at most 100 rounds of 20 ms real time, idling the main looper each round, until a
        // toast appears.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.thank_u), ShadowToast.getTextOfLatestToast());
        assertEquals(1, settings.find("name=?", new String[]{"isRated"}).size());
        // A low rating must not start the store.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rateOnAHighSmileyOpensTheStoreUnlessRatedBefore() {
        RateDialog dialog = open();
        tapSmiley(dialog, 1);
        tapSmiley(dialog, 3);
        dialog.findViewById(R.id.rateBtn).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after reopening sees
        // only activities started later.
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MarketManager.StoreUrl + "com.ut.screen.mirroring", store.getDataString());

        // The context constructor is called before the name-and-value one saves isRated as true.
        new SettingsDBUtils(activity);
        new SettingsDBUtils("isRated", "true").save();
        dialog = open();
        tapSmiley(dialog, 4);
        dialog.findViewById(R.id.rateBtn).performClick();
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertEquals(activity.getString(R.string.thank_u), ShadowToast.getTextOfLatestToast());
    }
}
