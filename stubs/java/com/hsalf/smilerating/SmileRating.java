// Small working replacement for the smiley rating view: the library is not served here. It draws
// five plain circles, 0 (worst) to 4 (best), marks the selected one and reports taps.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws five coloured circles across its width and enlarges and rings the selected one. When a
 * finger lifts inside the view, it selects the circle under the finger and reports the index 0 to
 * 4 to the smiley listener and that index plus one to the rating listener, each with a flag for
 * tapping the current choice again. It draws plain circles, unlike the library, which draws
 * animated smiley faces.
 */
public class SmileRating extends View {
    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    private static final int COUNT = 5;
    private static final int[] COLORS = {
            Color.rgb(0xE5, 0x39, 0x35),
            Color.rgb(0xFB, 0x8C, 0x00),
            Color.rgb(0xFD, 0xD8, 0x35),
            Color.rgb(0x9C, 0xCC, 0x65),
            Color.rgb(0x43, 0xA0, 0x47)
    };
    private static final int HEIGHT_DP = 56;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected = -1;
    private OnSmileySelectionListener smileyListener;
    private OnRatingSelectedListener ratingListener;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setStyle(Paint.Style.FILL);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.DKGRAY);
        ring.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        smileyListener = listener;
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        ratingListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(HEIGHT_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(height * COUNT, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) COUNT;
        float maxRadius = Math.min(cell, getHeight()) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < COUNT; i++) {
            float cx = cell * i + cell / 2f;
            float radius = maxRadius * (i == selected ? 0.85f : 0.65f);
            fill.setColor(COLORS[i]);
            canvas.drawCircle(cx, cy, radius, fill);
            if (i == selected) {
                canvas.drawCircle(cx, cy, radius, ring);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (getWidth() > 0 && x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) {
                int index = Math.min(COUNT - 1, (int) (x * COUNT / getWidth()));
                select(index);
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void select(int index) {
        boolean reselected = index == selected;
        selected = index;
        invalidate();
        if (smileyListener != null) {
            smileyListener.onSmileySelected(index, reselected);
        }
        if (ratingListener != null) {
            ratingListener.onRatingSelected(index + 1, reselected);
        }
    }
}
