// Part of the small working replacement for the swipe-to-close library (not served here): the
// panel that holds the activity's content and follows a drag that starts at the configured edge.
package com.r0adkll.slidr;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrInterface;
import com.r0adkll.slidr.model.SlidrPosition;

/**
 * Holds the activity's content and follows a drag that starts within 32 dp of the configured edge,
 * fading the scrim as the panel moves; a release past half the width finishes the activity, and
 * any other release moves the panel straight back without animation.
 */
class SlidrPanel extends FrameLayout implements SlidrInterface {
    private static final int EDGE_DP = 32;

    private final Activity activity;
    private final View scrim;
    private final boolean fromRight;
    private final float startAlpha;
    private final float edgeSize;
    private final int touchSlop;

    private boolean tracking;
    private boolean dragging;
    private float downX;

    SlidrPanel(Activity activity, SlidrConfig config, View scrim) {
        super(activity);
        this.activity = activity;
        this.scrim = scrim;
        this.fromRight = config.getPosition() == SlidrPosition.RIGHT;
        this.startAlpha = config.getScrimStartAlpha();
        this.edgeSize = EDGE_DP * activity.getResources().getDisplayMetrics().density;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        handle(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handle(event);
        return tracking || dragging;
    }

    private void handle(MotionEvent event) {
        // x in the parent's frame, so moving the panel does not move the finger's position.
        float x = event.getX() + getTranslationX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                dragging = false;
                // A drag must always start at the edge here, while the library tracks drags from
                // anywhere unless edge mode is turned on in its config.
                tracking = fromRight ? x >= getWidth() - edgeSize : x <= edgeSize;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    break;
                }
                float dx = x - downX;
                if (!dragging && (fromRight ? -dx : dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release(event.getActionMasked() == MotionEvent.ACTION_UP);
                }
                tracking = false;
                dragging = false;
                break;
            default:
                break;
        }
    }

    private void moveTo(float dx) {
        int width = getWidth();
        float offset = fromRight ? Math.max(-width, Math.min(0, dx)) : Math.max(0, Math.min(width, dx));
        setTranslationX(offset);
        float fraction = width > 0 ? Math.abs(offset) / width : 0;
        scrim.setAlpha(startAlpha * (1 - fraction));
    }

    private void release(boolean up) {
        int width = getWidth();
        if (up && width > 0 && Math.abs(getTranslationX()) > width / 2f) {
            setTranslationX(fromRight ? -width : width);
            scrim.setAlpha(0);
            activity.finish();
        } else {
            setTranslationX(0);
            scrim.setAlpha(startAlpha);
        }
    }
}
