/*
 * Background task that saves a setting named by Consts.rateSetting with value "true". It relies on
 * the static context of SettingsDBUtils having been set already.
 */
package com.ut.screen.mirroring.Thread;

import android.os.AsyncTask;

import com.ut.screen.mirroring.Consts;
import com.ut.screen.mirroring.Models.SettingsDBUtils;

public class RatingSettingAsync extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
        new SettingsDBUtils(Consts.rateSetting, "true").save();
        return null;
    }
}
