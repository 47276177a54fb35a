// Small working replacement for the swipe-to-close library: the library is not served here.
// attach moves the activity's content onto a sliding panel laid over a scrim; dragging from the
// configured edge past half the width finishes the activity.
package com.r0adkll.slidr;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrInterface;

public final class Slidr {
    private Slidr() {
    }

    /** Call after setContentView. */
    public static SlidrInterface attach(Activity activity, SlidrConfig config) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        View scrim = new View(activity);
        scrim.setBackgroundColor(config.getPrimaryColor());
        scrim.setAlpha(config.getScrimStartAlpha());

        SlidrPanel panel = new SlidrPanel(activity, config, scrim);
        // The window background moves with the content, so the scrim shows where it slid away.
        panel.setBackground(decor.getBackground());
        decor.setBackground(null);
        while (decor.getChildCount() > 0) {
            View child = decor.getChildAt(0);
            decor.removeViewAt(0);
            panel.addView(child);
        }
        decor.addView(scrim, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(panel, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return panel;
    }
}
