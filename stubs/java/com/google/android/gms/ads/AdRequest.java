// Plain stand-in for the AdMob SDK's ad request: the ad server can't be had here, so a request
// carries nothing and only marks a load.
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code given to onAdFailedToLoad when the ad unit id is null or empty. */
    static final int ERROR_NO_AD_UNIT = 1;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
