// Plain stand-in for the AdMob SDK's banner sizes: only the size the app asks for.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width; the placeholder bar is 50dp high. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
