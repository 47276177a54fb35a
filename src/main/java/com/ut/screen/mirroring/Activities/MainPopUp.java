/*
 * Activity that attaches a swipe-to-dismiss gesture, initializes Firebase, and then runs an ads
 * consent check for the publisher id in resources. The check asks ConsentInformation for the
 * user's status. Only an UNKNOWN status, from a location in the EEA or unknown, leads to
 * requestConsent, which builds a form and loads it. When loading finishes, the listener calls
 * showForm, which shows the form kept in the shared form field. Other statuses do nothing, and
 * failures and the remaining form events are only logged.
 */
package com.ut.screen.mirroring.Activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrInterface;
import com.r0adkll.slidr.model.SlidrPosition;
import com.ut.screen.mirroring.R;

import java.net.MalformedURLException;
import java.net.URL;

public class MainPopUp extends AppCompatActivity {
    private SlidrInterface slidr;
    private String TAG;
    private ConsentForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pop_up);
        // getName gives the fully qualified name, so log lines are tagged
        // com.ut.screen.mirroring.Activities.MainPopUp.
        TAG = getClass().getName();

        // init
        int primaryColor = getResources().getColor(R.color.transparent_gray);
        // Configures Slidr's swipe-to-dismiss with position RIGHT; the scrim behind the activity
        // starts at alpha 0.7 in the transparent gray color.
        SlidrConfig config = new SlidrConfig.Builder()
                .primaryColor(primaryColor)
                .scrimStartAlpha(0.7f)
                .position(SlidrPosition.RIGHT)
                .build();
        slidr = Slidr.attach(this, config);
        FirebaseFirestore.getInstance();
        FirebaseApp.initializeApp(this);
        // consent
        checkForConsent(getString(R.string.pubID));
    }

    /**
     * The status arrives through the listener rather than as a return value, so all follow-up
     * happens in the callbacks.
     */
    public void checkForConsent(String pubId) {

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {pubId};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                // User's consent status successfully updated.
                switch (consentStatus) {
                    // Only UNKNOWN leads further; any other status reaches default and nothing
                    // happens.
                    case UNKNOWN:

                        Log.d(TAG, "Requesting Consent");
                        // If the location is known and outside the EEA, the form is never
                        // requested.
                        if (ConsentInformation.getInstance(getApplicationContext())
                                .isRequestLocationInEeaOrUnknown()
                        ) {
                            requestConsent();
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Log.e(TAG,"onFailedToUpdateConsentInfo "+errorDescription);
            }
        });
    }

    private void requestConsent() {

        // If the privacy string is not a valid URL, the exception is only printed and privacyUrl
        // is still null when passed to the builder.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getString(R.string.privacy_link));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form is stored in the field before load starts, so by the time onConsentFormLoaded
        // calls showForm the field is set; it offers both personalized and non-personalized
        // choices.
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {

                            Log.d(TAG, "Requesting Consent: onConsentFormLoaded");
                        showForm();
                    }

                    @Override
                    public void onConsentFormOpened() {
                            // Consent form was displayed.
                            Log.d(TAG, "Requesting Consent: onConsentFormOpened");
                    }

                    // Only logs; neither the chosen status nor the ad-free flag is used here.
                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                            Log.d(TAG, "Requesting Consent: onConsentFormClosed");

                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                            // Consent form error.
                            Log.d(TAG, "Requesting Consent: onConsentFormError. Error - " + errorDescription);

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        form.load();
    }

    /**
     * Reached only from onConsentFormLoaded; the null branch just logs and shows nothing.
     */
    private void showForm(){
        if(form != null){
            Log.d(TAG, "Showing consent form");
            form.show();
        } else{
            Log.d(TAG, "Not Showing consent form");
        }
    }
}
