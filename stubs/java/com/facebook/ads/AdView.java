// Plain stand-in for the Audience Network SDK's banner view: the ad server can't be had here,
// so a banner with a placement id fills, later on the main looper, with a plain "Ad" bar of the
// asked height; one without a placement id stays empty.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    return;
                }
                int height = adSize == null ? 50 : adSize.height;
                removeAllViews();
                addView(placeholder(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /** The plain "Ad" placeholder that a filled banner or interstitial shows. */
    static TextView placeholder(Context context) {
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.DKGRAY);
        return text;
    }
}
