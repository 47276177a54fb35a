/*
 * Runs a timed device search screen. Pressing search hides the note, shows a progress bar and
 * fills a list through a chain of delayed steps, after which the phone vibrates and an
 * interstitial is requested. When the ads manager reports completion through onAdsComplete, the
 * system cast settings screen opens, or a toast appears if the phone refuses or lacks that screen.
 * A banner ad is also loaded using the shared Consts.adsInfos.
 */
package com.ut.screen.mirroring.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ut.adsmanager.Listeners.ut_IAdsCallBack;
import com.ut.adsmanager.ut_AdsManager;
import com.ut.screen.mirroring.Activities.MainActivity;
import com.ut.screen.mirroring.Adapters.DevicesListAdapter;
import com.ut.screen.mirroring.Consts;
import com.ut.screen.mirroring.R;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements ut_IAdsCallBack {

    String TAG = this.getClass().getName();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_device, container, false);
        ProgressBar progressBar = view.findViewById(R.id.scanProgress);
        ut_AdsManager adsManager = new ut_AdsManager(getContext(), getFragmentManager(), this);
        adsManager.setInfos(Consts.adsInfos);
        adsManager.loadBanner(view.findViewById(R.id.adViewContainer));

        view.findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                view.findViewById(R.id.note).setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                Log.e(TAG, "onClick: ");
                // Each click starts from a new empty list and adapter, so a repeated search
                // replaces the list shown; timers from an earlier click still add to their own
                // older list.
                List<String> devices = new ArrayList<>();
                ListView devicesListView = view.findViewById(R.id.devices);
                DevicesListAdapter devicesListAdapter = new DevicesListAdapter(devices, inflater);
                devicesListView.setAdapter(devicesListAdapter);
                devicesListAdapter.notifyDataSetChanged();
                // The Handler is created on the click's thread, which is the main thread, so the
                // delayed steps can touch views directly. After a click it takes 4000 ms to the
                // first entry, another 1000 ms to the second and 500 ms more to the vibration,
                // 5500 ms in all.
                Handler handler = new Handler();
                // Simulated scan: show the current Wi-Fi name, then a generic entry, then open the cast settings
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity mainActivity = (MainActivity) getActivity();
                        // This default is used when the fragment has no activity at that moment; a
                        // null or empty name from getWifiName adds nothing.
                        String wiFiName = "Screen Mirroring";
                        if (mainActivity!=null){
                            wiFiName = mainActivity.getWifiName();
                        }
                        if (wiFiName != null && wiFiName.length()>0) {
                            devices.add(wiFiName);
                        }
                        devicesListAdapter.notifyDataSetChanged();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This entry is added on every search, so the list ends with one
                                // or two rows depending on the Wi-Fi name.
                                devices.add("Screen Mirroring");
                                devicesListAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Nothing more once the user has left this screen.
                                        if (getContext() == null) return;
                                        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                                        // Vibrates for 400 ms, then requests the interstitial
                                        // whose completion calls onAdsComplete.
                                        v.vibrate(400);
                                        adsManager.loadInter();

                                    }
                                },500);
                            }
                        }, 1000);

                    }
                }, 4000);
            }
        });
        return view;
    }

    @Override
    public void onAdsComplete() {
        try {
            // ACTION_CAST_SETTINGS may be blocked or absent on some phones; each case gets its own
            // toast instead of a crash.
            startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
        }catch (SecurityException e){
            Toast.makeText(getContext(), "ERROR: This option is secure in your phone.", Toast.LENGTH_LONG).show();
        }catch (ActivityNotFoundException e){
            Toast.makeText(getContext(), "ERROR: Your phone don't support this option.", Toast.LENGTH_LONG).show();
        }
    }
}
