/*
 * Rating dialog built around a SmileRating view. Picking a smiley changes the feedback image and
 * sets willGoMarket; picking a rating enables the rate button. The rate button checks the settings
 * store for a record named by Consts.rateSetting: a record with a value gives a thank-you toast.
 * No record leads to willGoMarketManager, which opens the market page or runs RatingSettingAsync
 * and then toasts. The rate button always clears willRated and closes the dialog; the noRating
 * view only closes it.
 */
package com.ut.screen.mirroring.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.hsalf.smilerating.SmileRating;
import com.ut.screen.mirroring.Consts;
import com.ut.screen.mirroring.Models.SettingsDB;
import com.ut.screen.mirroring.Models.SettingsDBUtils;
import com.ut.screen.mirroring.R;
import com.ut.screen.mirroring.Thread.RatingSettingAsync;
import com.ut.screen.mirroring.Utils.MarketManager;

import java.util.List;

public class RateDialog extends Dialog implements SmileRating.OnSmileySelectionListener, SmileRating.OnRatingSelectedListener, View.OnClickListener {

    private static final String TAG = "RateDialog";
    private SmileRating mSmileRating;
    ImageView rateFeedback;
    /**
     * True while the selected smiley is 3 or 4.
     */
    boolean willGoMarket = false;


    public RateDialog(@NonNull Context context) {
        super(context);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal must be requested before setContentView, and the size is set after it, so
        // width fills the screen and height wraps the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        mSmileRating = findViewById(R.id.ratingView);
        rateFeedback = findViewById(R.id.feedbackImage);

        rateBtn = findViewById(R.id.rateBtn);

        mSmileRating.setOnSmileySelectionListener(this);
        mSmileRating.setOnRatingSelectedListener(this);
        rateBtn.setOnClickListener(this);
        findViewById(R.id.noRating).setOnClickListener(this);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onRatingSelected(int level, boolean reselected) {
        Log.i(TAG, "Rated as: " + level + " - " + reselected);
        // Any level, including a reselection of the same one, enables the rate button.
        rateBtn.setEnabled(true);
    }
    Button rateBtn;
    /**
     * willGoMarket is cleared before the switch, so moving from smiley 4 down to 2 leaves it
     * false; only 3 and 4 set it back.
     */
    @Override
    public void onSmileySelected(int smiley, boolean reselected) {
        // smiley index: -1 none, 0..4 from lowest to highest rating
        willGoMarket = false;
        switch (smiley) {
            // -1 and 2 share the start3 image.
            case -1:
                rateFeedback.setImageResource(R.drawable.start3);
                break;
            case 0:
                rateFeedback.setImageResource(R.drawable.start2);
                break;
            case 1:
                rateFeedback.setImageResource(R.drawable.start1);
                break;
            case 2:
                rateFeedback.setImageResource(R.drawable.start3);
                break;
            case 3:
                rateFeedback.setImageResource(R.drawable.start4);
                willGoMarket = true;
                break;
            case 4:
                rateFeedback.setImageResource(R.drawable.start5);
                willGoMarket = true;
                break;
            // Any other value keeps the current image and leaves willGoMarket false.
            default:
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.noRating:
                dismiss();
                break;
            case R.id.rateBtn:
                // Looks up settings whose name matches Consts.rateSetting, which is isRated.
                SettingsDBUtils settingsDBUtils = new SettingsDBUtils(this.getContext());
                List<SettingsDB> settingsList = settingsDBUtils.find("name=?", new String[]{Consts.rateSetting});
                // Only the first record is read; a null or empty result goes to
                // willGoMarketManager, and a record with a null value does nothing before the
                // dialog closes.
                if (settingsList != null) {
                    if (settingsList.size() > 0) {
                        Log.e(TAG, "settingsList.size: " + settingsList.size());
                        SettingsDB settingsDB = settingsList.get(0);
                        if (settingsDB.getValue() != null)
                            Toast.makeText(getContext(), getContext().getString(R.string.thank_u), Toast.LENGTH_LONG).show();
                    } else
                        willGoMarketManager();

                } else
                    willGoMarketManager();
                // Runs after every branch, so willRated is false after any press of the rate
                // button.
                Consts.willRated = false;
                // The dialog closes at once, so the background task's toast can appear after it is
                // gone.
                dismiss();
                break;
            default:
                break;
        }
    }

    private void willGoMarketManager() {
        // Uses the smiley chosen at the moment of the press; a smiley of 0, 1 or 2, or none, takes
        // the else branch.
        if (willGoMarket) {
            MarketManager.openMarket(getContext(), getContext().getPackageName());
        } else {
            // Runs on the thread pool executor, and onPostExecute shows the thank-you toast on the
            // main thread once the background work ends.
            new RatingSettingAsync() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    Toast.makeText(RateDialog.this.getContext(), RateDialog.this.getContext().getString(R.string.thank_u), Toast.LENGTH_LONG).show();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
