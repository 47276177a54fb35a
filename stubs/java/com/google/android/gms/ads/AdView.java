// Plain stand-in for the AdMob SDK's banner view: the ad server can't be had here, so a load
// fails when the ad unit id is null or empty and otherwise fills with a plain "Ad" bar.
// Results arrive later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The listener is read now, so one set after loadAd still hears the result.
                AdListener listener = adListener;
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(AdRequest.ERROR_NO_AD_UNIT);
                    }
                    return;
                }
                removeAllViews();
                addView(placeholder(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (50 * getResources().getDisplayMetrics().density)));
                if (listener != null) {
                    listener.onAdLoaded();
                }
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
