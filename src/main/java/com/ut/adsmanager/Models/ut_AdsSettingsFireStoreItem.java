/*
 * Plain holder for an enable flag and three code strings; with no constructor, the strings start
 * null.
 */
package com.ut.adsmanager.Models;

public class ut_AdsSettingsFireStoreItem {
    public boolean isEnable;
    public String bannerCode;
    public String nativeCode;
    public String interCode;
}
