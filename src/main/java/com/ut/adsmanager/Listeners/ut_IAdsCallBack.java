/*
 * Callback interface with one no-argument method, onAdsComplete.
 */
package com.ut.adsmanager.Listeners;

public interface ut_IAdsCallBack {
    void onAdsComplete();
}
