/*
 * Stores whether a network is on and its banner, interstitial and native unit codes in the
 * isEnable, bannerCode, interCode and nativeCode fields inherited from the parent class; enable
 * and disable only flip the flag.
 */
package com.ut.adsmanager.Models;

/**
 * One network's ad settings, kept in the fields of ut_AdsSettingsFireStoreItem. A new one is
 * disabled.
 */
public class ut_AdsInfosTemplate extends ut_AdsSettingsFireStoreItem {

    public void enable() {
        isEnable = true;
    }

    public void disable() {
        isEnable = false;
    }

    public boolean isEnabled() {
        return isEnable;
    }

    public String getBannerCode() {
        return bannerCode;
    }

    public void setBannerCode(String bannerCode) {
        this.bannerCode = bannerCode;
    }

    public String getInterCode() {
        return interCode;
    }

    public void setInterCode(String interCode) {
        this.interCode = interCode;
    }

    public String getNativeCode() {
        return nativeCode;
    }

    public void setNativeCode(String nativeCode) {
        this.nativeCode = nativeCode;
    }
}
