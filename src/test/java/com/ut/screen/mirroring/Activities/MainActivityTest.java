/*
 * Starts MainActivity under Robolectric and checks what it sets up: the home fragment with the
 * action bar hidden, refusal of another package name, swipe-to-close from the right edge, and the
 * consent form with its stored choice and logged failure. Every test builds its activity through
 * start, which also runs posted work before any assertion.
 */
package com.ut.screen.mirroring.Activities;

import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ut.screen.mirroring.Fragments.MainFragment;
import com.ut.screen.mirroring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsTheHomeScreenWithoutActionBar() {
        MainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof MainFragment);
        assertTrue(activity.findViewById(R.id.StartBtn).isShown());
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void anotherPackageIsRefusedAtStart() {
        // Swaps the application held by ActivityThread for one that wraps the genuine application
        // but reports another package name, so the check at start sees a copy.
        Object thread = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.app.ActivityThread"), "currentActivityThread");
        final Application genuine = ReflectionHelpers.getField(thread, "mInitialApplication");
        ReflectionHelpers.setField(thread, "mInitialApplication", new Application() {
            {
                attachBaseContext(genuine);
            }

            @Override
            public String getPackageName() {
                return "com.copy.mirroring";
            }
        });
        try {
            start();
            // fail throws AssertionError, which the SecurityException catch lets through, so a
            // start that is not refused fails the test.
            fail("a repackaged copy started");
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so the genuine application comes back whether the test passes
            // or fails.
            ReflectionHelpers.setField(thread, "mInitialApplication", genuine);
        }
    }

    @Test
    public void swipeFromTheRightEdgeClosesTheActivity() {
        MainActivity activity = start();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Both drags start 2 px inside the right edge; on a 480 px wide view the first covers 94
        // px and the second 382 px, past the 240 px half.
        int width = decor.getWidth();
        // A short drag goes back; a drag past half the width closes.
        drag(decor, width - 2, width * 0.8f);
        assertFalse(activity.isFinishing());
        drag(decor, width - 2, width * 0.2f);
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends a down at fromX, five moves 10 ms apart at evenly spaced points, and an up 60 ms after
     * the down, all at mid-height; from 478 to 96 the moves fall at 401.6, 325.2, 248.8, 172.4 and
     * 96.
     */
    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            float x = fromX + (toX - fromX) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void consentFormShowsUntilAChoiceIsStored() {
        start();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        ViewGroup options = (ViewGroup) form.findViewById(android.R.id.content);
        options = (ViewGroup) options.getChildAt(0);
        assertEquals(3, options.getChildCount());
        // The third option is expected to store a choice, since the next start shows no form.
        options.getChildAt(2).performClick();
        assertFalse(form.isShowing());

        // Forgets earlier dialogs, so a null latest dialog after the restart means no form was
        // shown.
        ShadowDialog.reset();
        start();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedConsentUpdateIsLogged() {
        MainActivity activity = start();
        // An empty argument is expected to make the consent update fail and log under the
        // activity's class name.
        activity.checkForConsent("");
        shadowOf(getMainLooper()).idle();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MainActivity.class.getName())) {
            logged |= item.msg.startsWith("onFailedToUpdateConsentInfo");
        }
        assertTrue(logged);
    }
}
