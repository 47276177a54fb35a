// Plain stand-in for the consent library's form: its server can't be had here, so the form is a
// plain dialog showing the privacy link and one button for each option asked for. A choice is
// stored through ConsentInformation. Load results arrive later on the main looper.
package com.google.ads.consent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalizedOption;
    private final boolean nonPersonalizedOption;
    private boolean loaded;
    private Dialog dialog;

    private ConsentForm(Builder builder) {
        this.context = builder.context;
        this.privacyUrl = builder.privacyUrl;
        this.listener = builder.listener;
        this.personalizedOption = builder.personalizedOption;
        this.nonPersonalizedOption = builder.nonPersonalizedOption;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (privacyUrl == null) {
                    if (listener != null) {
                        listener.onConsentFormError("No privacy policy URL was given");
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onConsentFormLoaded();
                }
            }
        });
    }

    /** Opens the form; an error if it is not loaded, nothing if the activity is gone. */
    public void show() {
        if (!loaded) {
            if (listener != null) {
                listener.onConsentFormError("The consent form is not loaded");
            }
            return;
        }
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView link = new TextView(context);
        link.setText(privacyUrl.toString());
        content.addView(link);
        if (personalizedOption) {
            content.addView(optionButton("Personalized ads", ConsentStatus.PERSONALIZED));
        }
        if (nonPersonalizedOption) {
            content.addView(optionButton("Non-personalized ads", ConsentStatus.NON_PERSONALIZED));
        }
        dialog = new Dialog(context);
        dialog.setContentView(content);
        // Only a choice closes the form.
        dialog.setCancelable(false);
        dialog.show();
        if (listener != null) {
            listener.onConsentFormOpened();
        }
    }

    private Button optionButton(String label, final ConsentStatus status) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsentInformation.getInstance(context).setConsentStatus(status);
                dialog.dismiss();
                if (listener != null) {
                    // userPrefersAdFree is always false in this stub, whose Builder has no ad-free
                    // option, unlike the consent library, whose Builder offers withAdFreeOption
                    // and can report true.
                    listener.onConsentFormClosed(status, false);
                }
            }
        });
        return button;
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedOption;
        private boolean nonPersonalizedOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            this.personalizedOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            this.nonPersonalizedOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
