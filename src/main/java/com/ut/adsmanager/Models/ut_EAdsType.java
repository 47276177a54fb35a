/*
 * The two ad kinds passed as adsType to ut_IAdsListener.onComplete.
 */
package com.ut.adsmanager.Models;

public enum ut_EAdsType {
    interstitial,
    banner
}
