/*
 * Runs the home screen: it builds the ad configuration, stores it in Consts.adsInfos for the other
 * screens, and wires the start, share, other-apps, rate and privacy buttons. Start, share and
 * other-apps each record the clicked view id in the id field and request an interstitial. When the
 * ads manager calls onAdsComplete, that stored id decides whether to open HelpFragment, the share
 * chooser or the store listing. Rate and privacy act at once with no ad. Meanwhile a Firestore
 * collection is read and, if it returns any items, shown in shuffled order as a three-column grid.
 */
package com.ut.screen.mirroring.Fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.ut.adsmanager.Listeners.ut_IAdsCallBack;
import com.ut.adsmanager.Models.ut_AdsInfos;
import com.ut.adsmanager.Models.ut_AdsInfosTemplate;
import com.ut.adsmanager.ut_AdsManager;
import com.ut.screen.mirroring.Activities.MainActivity;
import com.ut.screen.mirroring.Adapters.FireStoreAppsAdapter;
import com.ut.screen.mirroring.Consts;
import com.ut.screen.mirroring.Dialog.RateDialog;
import com.ut.screen.mirroring.Models.FireStoreItem;
import com.ut.screen.mirroring.R;
import com.ut.screen.mirroring.Utils.MarketManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainFragment extends Fragment implements View.OnClickListener, ut_IAdsCallBack {

    View mainView;
    /**
     * Id of the button whose action waits on the interstitial. It is set in onClick and read in
     * onAdsComplete, so the last such click wins.
     */
    int id;

    MainActivity parentActivity;
    /**
     * Index 0 is read access and index 1 is write access; checkPermissions checks both in that
     * order.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    ut_AdsManager adsManager;
    String TAG;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_main, container, false);
        TAG = this.getClass().getName();
        mainView.findViewById(R.id.StartBtn).setOnClickListener(this);
        parentActivity = (MainActivity) getActivity();
        parentActivity.hideActionBar();

        // Only AdMob is enabled here; the Facebook template is disabled with empty codes. The
        // result goes into the static Consts.adsInfos, which HelpFragment and SearchFragment read,
        // so this method has to run before either of them builds its ads manager.
        ut_AdsInfos adsInfos = new ut_AdsInfos();

        ut_AdsInfosTemplate admobAdsInfos = new ut_AdsInfosTemplate();
        admobAdsInfos.enable();
        admobAdsInfos.setBannerCode("YOUR_ADMOB_BANNER_UNIT_ID");
        admobAdsInfos.setInterCode(
                "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"
        );
        ut_AdsInfosTemplate facebookAdsInfos = new ut_AdsInfosTemplate();
        facebookAdsInfos.disable();
        facebookAdsInfos.setInterCode("");
        facebookAdsInfos.setBannerCode("");
        adsInfos.admob = admobAdsInfos;
        adsInfos.facebook = facebookAdsInfos;
        Consts.adsInfos = adsInfos;
        // This fragment is passed as the callback, so onAdsComplete runs after an interstitial
        // requested from onClick.
        adsManager = new ut_AdsManager(getContext(), getFragmentManager(), this);
        adsManager.setInfos(Consts.adsInfos);
        mainView.findViewById(R.id.rateApp).setOnClickListener(this);
        mainView.findViewById(R.id.shareApp).setOnClickListener(this);
        mainView.findViewById(R.id.otherApps).setOnClickListener(this);
        mainView.findViewById(R.id.privacyBtn).setOnClickListener(this);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference collectionReference = db.collection(Consts.thisNode("apps"));
        collectionReference
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        Log.e(TAG, "onComplete: before");
                        // A failed task only logs here; the separate failure listener below logs
                        // the message as well.
                        if (task.isSuccessful()) {
                            List<FireStoreItem> firestoreItems = new ArrayList<>();
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                firestoreItems.add(document.toObject(FireStoreItem.class));
                            }
                            Log.e(TAG, "onComplete: " + firestoreItems.size());
                            // An empty collection leaves the recycler with no adapter or layout
                            // manager, so nothing is shown. With items, the list is shuffled so
                            // the order changes on each load, and it is laid out three per row.
                            if (firestoreItems.size() >= 1) {
                                Collections.shuffle(firestoreItems);
                                FireStoreAppsAdapter fireStoreAppsAdapter = new FireStoreAppsAdapter(getContext(), firestoreItems);
                                RecyclerView recyclerView = mainView.findViewById(R.id.moreAppsRecycler);
                                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                                recyclerView.setAdapter(fireStoreAppsAdapter);
                                fireStoreAppsAdapter.notifyDataSetChanged();
                            }


                        } else
                            Log.w(TAG, "Error getting documents.", task.getException());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "onFailure: " + e.getMessage());
                    }
                });
        return mainView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.StartBtn:
                // Storing the id before loadInter lets onAdsComplete know which of the three
                // actions to carry out.
                id = view.getId();

                adsManager.loadInter();
                break;
            case R.id.otherApps:
                id =view.getId();
                adsManager.loadInter();
                break;
            case R.id.shareApp:
                id = view.getId();

                adsManager.loadInter();

                break;
            case R.id.rateApp:
                // The window is sized after show(), to full screen width and the height of its
                // content.
                RateDialog rateDialog = new RateDialog(parentActivity);
                rateDialog.show();
                rateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.privacyBtn:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_link)));
                startActivity(intent);
                break;
        }

    }

    public boolean checkPermissions() {
        // True only when both storage permissions are currently granted.
        return ContextCompat.checkSelfPermission(getContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), permissions[1]) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the first two
                // results is 0 only when both were granted; any other result shows the denial
                // toast. Request codes 1 and 2 are handled the same way, and a grant does nothing
                // further here.
                if (grantResults.length > 0
                        && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    // Permission Denied
                    Toast.makeText(getContext(), "Permission denied to read your External storage", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                }
                else {
                    // Permission Denied
                    Toast.makeText(getContext(), "Permission denied to read your External storage", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdsComplete() {
        // Dispatches on the button stored in onClick. Any other value, including the initial 0
        // before any such click, does nothing.
        switch (id){
            case R.id.shareApp:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // share_message is formatted with two values: the app name, and a Play Store link
                // built from this app's package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(getResources().getString(R.string.share_message), getResources().getString(R.string.app_name), "https://play.google.com/store/apps/details?id=" + parentActivity.getPackageName()));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
                break;
            case R.id.StartBtn:
                parentActivity.setFragmentWithBack(new HelpFragment());
                break;
            case R.id.otherApps:
                MarketManager.openMarket(parentActivity, getString(R.string.publisher_name));
                break;
        }
    }
}
