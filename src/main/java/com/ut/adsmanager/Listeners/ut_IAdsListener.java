/*
 * Listener with two callbacks: one without arguments for dismissal, and one reporting ad type,
 * source and outcome together.
 */
package com.ut.adsmanager.Listeners;

import com.ut.adsmanager.Models.ut_EAdsFrom;
import com.ut.adsmanager.Models.ut_EAdsState;
import com.ut.adsmanager.Models.ut_EAdsType;

public interface ut_IAdsListener {
    void  onDismiss();

    void onComplete(ut_EAdsType adsType, ut_EAdsFrom adsFrom, ut_EAdsState adsState);
}
