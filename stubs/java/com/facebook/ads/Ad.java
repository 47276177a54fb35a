// Plain stand-in for the Audience Network SDK's common ad type: the banner, interstitial and
// native ad stand-ins implement it so listeners can be handed the ad itself.
package com.facebook.ads;

public interface Ad {
}
