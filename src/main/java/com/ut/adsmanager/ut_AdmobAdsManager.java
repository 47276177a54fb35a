/*
 * Loads and shows AdMob banner and interstitial ads for the ad-unit codes held in a settings
 * object, and reports each outcome to the ut_IAdsListener given at construction. setSettings must
 * be called before either loader runs, since both read their unit code from it. Failures carry the
 * admob origin, which lets the listener fall back to another network. An interstitial is shown the
 * moment it loads, and closing it calls the listener's onDismiss.
 */
package com.ut.adsmanager;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ut.adsmanager.Listeners.ut_IAdsListener;
import com.ut.adsmanager.Models.ut_AdsInfosTemplate;
import com.ut.adsmanager.Models.ut_EAdsFrom;
import com.ut.adsmanager.Models.ut_EAdsState;
import com.ut.adsmanager.Models.ut_EAdsType;

public class ut_AdmobAdsManager {
    String TAG = getClass().getName();

    private Context mContext;
    ut_IAdsListener adsListener;
    /**
     * Set to admob in the constructor and passed as the origin in every interstitial callback.
     */
    ut_EAdsFrom adsFrom;
    private ut_AdsInfosTemplate settings;

    public ut_AdmobAdsManager(Context context,ut_IAdsListener adsListener) {
        this.mContext= context;
        // Also initializes the Audience Network SDK, so creating this manager prepares that
        // network too.
        AudienceNetworkAds.initialize(mContext);
        this.adsListener=adsListener;
        adsFrom=ut_EAdsFrom.admob;
    }
    public void setSettings(ut_AdsInfosTemplate settings) {
        this.settings = settings;
    }

    /**
     * Replaces whatever the container holds with a fresh smart-size banner that fills its width.
     * Only a failed load is reported to the listener; the other callbacks only log.
     */
    public void loadBanner(LinearLayout  adsContainer) {
        adsContainer.removeAllViews();
        AdView adView=new AdView(mContext);
        adView.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Reads the banner unit from settings, so setSettings must have been called before this
        // method.
        adView.setAdUnitId(settings.getBannerCode());
        adView.setAdSize(AdSize.SMART_BANNER);

        adView.setAdListener(new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Log.e(TAG, "onAdFailedToLoad: " );
            // Reporting admob as the origin is what makes ut_AdsManager retry the banner on
            // Facebook when that network is enabled.
            adsListener.onComplete(ut_EAdsType.banner,ut_EAdsFrom.admob, ut_EAdsState.failed);

        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Log.e(TAG, "onAdFailedToLoad: " );

        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            Log.e(TAG, "onAdLeftApplication: " );

        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Log.e(TAG, "onAdOpened: " );

        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.e(TAG, "onAdLoaded: " );

        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            Log.e(TAG, "onAdClicked: " );

        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            Log.e(TAG, "onAdImpression: " );

        }
    });
        // The view is attached before loadAd, so the banner fills its place in the container as
        // soon as it arrives.
        adsContainer.addView(adView);
        adView.loadAd(adRequest);
    }
    /**
     * Requests an interstitial and shows it as soon as it loads. Without a mobile or Wi-Fi
     * connection it reports failure at once and makes no request.
     */
    public void loadInter() {
        if (settings==null)
            throw new NullPointerException("Facebook ads setting is null, please use facebookAdsManager.setSettings(settings)");
        if (ut_Consts.IsConnected(mContext))
        { final InterstitialAd mInterstitialAd = new InterstitialAd(mContext);
            mInterstitialAd.setAdUnitId(settings.getInterCode());

            AdRequest adRequest = new AdRequest.Builder().build();

            // Load ads into Interstitial Ads
            mInterstitialAd.loadAd(adRequest);// Prepare an Interstitial Ad Listener
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    adsListener.onComplete(ut_EAdsType.interstitial,adsFrom, ut_EAdsState.failed);

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Success is reported before show(), so ut_AdsManager closes its waiting
                    // dialog before the ad covers the screen.
                    if (mInterstitialAd.isLoaded()) {
                        adsListener.onComplete(ut_EAdsType.interstitial,adsFrom, ut_EAdsState.sucess);
                        mInterstitialAd.show();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the shown ad is what ends the interstitial flow for the caller.
                    adsListener.onDismiss();

                }
            });

        }
        else
        {
            adsListener.onComplete(ut_EAdsType.interstitial,adsFrom, ut_EAdsState.failed);
        }

    }




}
