/*
 * Loads Facebook Audience Network banner, interstitial and native ads. The banner and interstitial
 * codes come from the settings object, while the caller passes in the native code. Interstitial
 * outcomes go to the shared ut_IAdsListener: failure, success before the ad shows itself, and
 * onDismiss when it is closed. Banners and native ads report nothing. A loaded native ad is
 * inflated into a bundled layout and registered for clicks, and the nativeAd field is used to drop
 * results from older requests.
 */
package com.ut.adsmanager;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.ut.adsmanager.Listeners.ut_IAdsListener;
import com.ut.adsmanager.Models.ut_AdsInfosTemplate;
import com.ut.adsmanager.Models.ut_EAdsFrom;
import com.ut.adsmanager.Models.ut_EAdsState;
import com.ut.adsmanager.Models.ut_EAdsType;

import java.util.ArrayList;
import java.util.List;

public class ut_FacebookAdsManager {
    private String TAG=getClass().getName();
    private Context mContext ;
    private ut_IAdsListener adsListener;
    private ut_AdsInfosTemplate settings;
    /**
     * Holds the latest native request; onAdLoaded compares the loaded ad against it to ignore
     * stale loads.
     */
    private NativeAd nativeAd;
    private InterstitialAd interstitialAd;
    private ut_EAdsFrom adsFrom;

    public ut_FacebookAdsManager(Context context, ut_IAdsListener adsListener) {
        this.mContext=context;
        this.adsListener=adsListener;
        adsFrom=ut_EAdsFrom.facebook;
        AudienceNetworkAds.initialize(mContext);

    }
    public void setSettings(ut_AdsInfosTemplate settings) {
        this.settings = settings;
    }

    /**
     * Replaces the container's content with a banner of fixed 50dp height. No listener is
     * attached, so neither success nor failure of a banner reaches adsListener.
     */
    public void loadBanner(LinearLayout adsContainer) {
        adsContainer.removeAllViews();
        // Reads the banner code from settings, so setSettings must have run before this call.
        AdView adView = new AdView(mContext, settings.getBannerCode() , AdSize.BANNER_HEIGHT_50);
        adsContainer.addView(adView);
        adView.loadAd();
            }
    /**
     * Each call replaces the interstitialAd field. The listener shows the instance whose load
     * completed.
     */
    public void loadInter() {
        if (settings==null)
            throw new NullPointerException("Facebook ads setting is null, please use facebookAdsManager.setSettings(settings)");

        interstitialAd = new InterstitialAd(mContext, settings.getInterCode());


        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                // Dismissal ends the interstitial flow, and ut_AdsManager forwards it to the app
                // as onAdsComplete.
                adsListener.onDismiss();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A failure with facebook as its origin makes ut_AdsManager close the dialog and
                // end the flow, with no further fallback.
                adsListener.onComplete(ut_EAdsType.interstitial,adsFrom, ut_EAdsState.failed);


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

                // Success is reported first so the waiting dialog closes before the ad shows. The
                // cast holds because this listener is attached only to the InterstitialAd built
                // above.
                adsListener.onComplete(ut_EAdsType.interstitial,adsFrom, ut_EAdsState.sucess);
                // Show the ad
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        // The listener is attached before the load starts, so every callback of this request
        // reaches it.
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();


    }

    /**
     * Starts a native load and inflates the result into adsContainer when it arrives. Errors are
     * ignored, so a failed load leaves the container as it was.
     */
    public void loadNative(NativeAdLayout adsContainer, String nativeCode) {

    // Overwriting the field means that if loadNative is called again before an earlier load
    // finishes, the earlier ad fails the identity check in onAdLoaded.
    nativeAd = new NativeAd(mContext, nativeCode);


// Create a NativeAdListener
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load

            }

            // The check compares by reference with the field. For example, with two calls in a
            // row, the first ad's load returns early and only the second ad is inflated.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed

                // Ignore ads other than the current one

                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    inflateAd(nativeAd, adsContainer);



            }



            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

// load the ad
         nativeAd.setAdListener(nativeAdListener);
         nativeAd.loadAd();

    }

    /**
     * Builds the native view. It inflates native_ad_layout into the container, adds the AdChoices
     * view, and fills the text fields from the ad metadata. It then registers the layout so the
     * ad's media and icon views and the listed clickable views are bound to this ad.
     * unregisterView runs first so any previous registration on this ad is cleared.
     */
    private void inflateAd(NativeAd ad, NativeAdLayout adsContainer) {


        // Unregister last ad
        ad.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Add the Ad view into the ad container.
        LinearLayout nativeAdLayout=(LinearLayout)inflater.inflate(R.layout.native_ad_layout, adsContainer, false);
        // The container is not cleared first, so each loaded ad appends one more layout to it.
        adsContainer.addView(nativeAdLayout);
         LinearLayout adChoicesContainer =  nativeAdLayout.findViewById(R.id.ad_choices_container);
        // The options view is built with the NativeAdLayout as its container. It is placed at
        // index 0 after the choices container is emptied, so only one options view is shown.
        AdOptionsView adOptionsView = new AdOptionsView(mContext, ad, adsContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon =  nativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle =  nativeAdLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia =  nativeAdLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =  nativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody =  nativeAdLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel =  nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // With no call-to-action the button becomes INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Media and icon views are passed as their own arguments. Only the title and the
        // call-to-action button are listed as clickable views.
        ad.registerViewForInteraction(
                nativeAdLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }




}
