/*
 * Shared static settings for data paths, rating state and ads info.
 */
package com.ut.screen.mirroring;

import com.ut.adsmanager.Models.ut_AdsInfos;

public class Consts {
    public static final String NODE_ROOT = "remote data";
    public static int APP_ID;

    public static String rateSetting = "isRated";

    /**
     * Starts true; RateDialog sets it to false when the rate button is pressed.
     */
    public static boolean willRated = true;

    /**
     * With APP_ID 5 this gives remote data/5, and the overload with extra ads gives remote
     * data/5/ads.
     */
    public static String thisNode() {
        return NODE_ROOT + "/" + Consts.APP_ID;
    }

    public static String thisNode(String extra) {
        return NODE_ROOT + "/" + Consts.APP_ID + "/" + extra;
    }

    public static ut_AdsInfos adsInfos = new ut_AdsInfos();
}
