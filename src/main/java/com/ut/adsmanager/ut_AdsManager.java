/*
 * Coordinates banner, interstitial and native ads across two networks, trying AdMob first and
 * using Facebook Audience Network as the fallback. It owns one manager per network and passes
 * itself to both as their listener, so every load outcome comes back through onComplete.
 * onComplete decides whether to retry on Facebook, close the waiting dialog, or tell the app
 * through callBack.onAdsComplete that the ad step is over. setInfos must be called before loading,
 * because the constructor's default infos is never passed to the network managers.
 */
package com.ut.adsmanager;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.facebook.ads.NativeAdLayout;
import com.ut.adsmanager.Dialogs.ut_WaitingDialog;
import com.ut.adsmanager.Listeners.ut_IAdsCallBack;
import com.ut.adsmanager.Listeners.ut_IAdsListener;
import com.ut.adsmanager.Models.ut_AdsInfos;
import com.ut.adsmanager.Models.ut_EAdsFrom;
import com.ut.adsmanager.Models.ut_EAdsState;
import com.ut.adsmanager.Models.ut_EAdsType;

public class ut_AdsManager implements ut_IAdsListener {
    String TAG=getClass().getName();

    Context mContext;
    FragmentManager fragmentManager;
    ut_IAdsCallBack callBack;
    LinearLayout adViewContainer;
    private ut_WaitingDialog waitingDialog;
    ut_FacebookAdsManager facebookAdsManager;
    ut_AdmobAdsManager admobAdsManager;
    ut_AdsInfos infos;

    public ut_AdsManager(Context context, FragmentManager fragmentManager, ut_IAdsCallBack callBack) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.callBack = callBack;
        infos = new ut_AdsInfos();
        facebookAdsManager=new ut_FacebookAdsManager(mContext,this);
        admobAdsManager=new ut_AdmobAdsManager(mContext,this);
        // Shown while an interstitial loads and closed by dismissWaiting once onComplete gets a
        // final result.
        waitingDialog = new ut_WaitingDialog(mContext);
    }

    public void setContainers(LinearLayout adViewContainer) {
        this.adViewContainer = adViewContainer;
    }

    /**
     * Pushes each network's settings into its manager. infos.admob and infos.facebook are used
     * directly.
     */
    public void setInfos(ut_AdsInfos infos) {
        this.infos = infos;
        admobAdsManager.setSettings(infos.admob);
        facebookAdsManager.setSettings(infos.facebook);

    }


    /**
     * Keeps the container so that, if AdMob fails, onComplete can retry the banner on Facebook in
     * the same view.
     */
    public void  loadBanner(LinearLayout adViewContainer)
    {
        this.adViewContainer=adViewContainer;
        loadBanner();
    }
    /**
     * AdMob takes priority when both networks are enabled; Facebook is used here only when AdMob
     * is disabled.
     */
    private void loadBanner() {
        if (!infos.facebook.isEnabled() && !infos.admob.isEnabled())
        {
            onComplete(ut_EAdsType.banner,ut_EAdsFrom.none, ut_EAdsState.failed);
        }
        if (adViewContainer==null)
            throw new NullPointerException("adsContainer is null, please use adsManager.loadBanner(adViewContainer);");

        if (infos.admob.isEnabled()) {
            admobAdsManager.loadBanner(adViewContainer);

        } else if (infos.facebook.isEnabled()) {
                facebookAdsManager.loadBanner(adViewContainer);

        }
        else
        {
            onComplete(ut_EAdsType.banner,ut_EAdsFrom.none, ut_EAdsState.sucess);
        }

    }
    /**
     * Shows the waiting dialog before starting a load, and it stays up until onComplete gets a
     * result. With both networks disabled, the flow finishes at once as a success from none, which
     * calls onDismiss.
     */
    public void loadInter() {
        if (infos==null)
            throw new NullPointerException("ads settings is null, please use ########AdsManager.setSettings(settings)");
        if (infos.admob.isEnabled() ) {
            waitingDialog.show();

            admobAdsManager.loadInter();

        } else if (infos.facebook.isEnabled()) {
            waitingDialog.show();
            facebookAdsManager.setSettings(infos.facebook);
            facebookAdsManager.loadInter();
        }
        else
            onComplete(ut_EAdsType.interstitial,ut_EAdsFrom.none, ut_EAdsState.sucess);


    }

    /**
     * Native ads come only from Facebook and use the native code from infos.facebook. No fallback
     * or listener report is involved.
     */
    public void loadNative(NativeAdLayout adsContainer) {
        facebookAdsManager.loadNative(adsContainer,infos.facebook.getNativeCode());
     }

    @Override
    public void onComplete(ut_EAdsType type,ut_EAdsFrom from, ut_EAdsState state) {

        if (state.equals(ut_EAdsState.failed))
        {
            if (from.equals(ut_EAdsFrom.admob)) {
                if (infos.facebook.isEnabled()) {
                    if(type.equals(ut_EAdsType.interstitial))
                    {
                        facebookAdsManager.loadInter();
                    }  else
                         facebookAdsManager.loadBanner(adViewContainer);
                }
                else {//admob failed and facebook is disabled
                    dismissWaiting();
                    if(type.equals(ut_EAdsType.interstitial))
                        onDismiss();
                }
            }
            else { //when "from" is not admob
                dismissWaiting();
                if(type.equals(ut_EAdsType.interstitial))
                    onDismiss();

            }
  }
    else {//success
            dismissWaiting();
            if(from.equals(ut_EAdsFrom.none) && type.equals(ut_EAdsType.interstitial))
                onDismiss();

        }
    }

    /**
     * The isShowing guard lets this run on any outcome, including banner outcomes where no dialog
     * was shown.
     */
    void dismissWaiting()
    {
        if (waitingDialog.isShowing())
            waitingDialog.dismiss();

    }

    @Override
    public void onDismiss() {
        callBack.onAdsComplete();
    }


}
