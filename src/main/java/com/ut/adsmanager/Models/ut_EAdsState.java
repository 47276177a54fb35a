/*
 * The two outcomes passed as adsState to ut_IAdsListener.onComplete.
 */
package com.ut.adsmanager.Models;

public enum ut_EAdsState {
    sucess,
    failed
}
