/*
 * Holds one ut_AdsInfosTemplate per ad network; the constructor creates both, so neither field
 * starts out null.
 */
package com.ut.adsmanager.Models;

public class ut_AdsInfos {
    public ut_AdsInfosTemplate admob;
    public ut_AdsInfosTemplate facebook;

    public ut_AdsInfos() {
        admob = new ut_AdsInfosTemplate();
        facebook = new ut_AdsInfosTemplate();
    }
}
