/*
 * Opens a Play Store details page for an app id by sending a VIEW intent with the store URL.
 */
package com.ut.screen.mirroring.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketManager {
    public static final String StoreUrl = "https://play.google.com/store/apps/details?id=";

    public static void openMarket(Context context, String item) {
        openMarket(StoreUrl, context, item);
    }

    private static void openMarket(String storeUrl, Context context, String item) {
        // item is appended unencoded after "id=", so it should be a plain package name.
        Uri uri = Uri.parse(storeUrl + item);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(goToMarket);
    }
}
