/*
 * Shows a paged help walkthrough in a ViewPager filled by HelpAdapter. Back and forward buttons
 * step one page at a time, and three nav buttons show by their enabled state whether the first, a
 * middle or the last page is showing. A banner ad is loaded using the ad settings in
 * Consts.adsInfos, so those must be set before this screen opens. Button clicks only change the
 * pager's current item; the page-change listener then sets every button's enabled state to match
 * the new position.
 */
package com.ut.screen.mirroring.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ut.adsmanager.ut_AdsManager;
import com.ut.screen.mirroring.Adapters.HelpAdapter;
import com.ut.screen.mirroring.Consts;
import com.ut.screen.mirroring.R;

public class HelpFragment extends Fragment implements View.OnClickListener {
    ViewPager helpPager;
    View mainView;
    ImageButton back, forward;
    Button nav1, nav2, nav3;
    HelpAdapter helpAdapter;
    String TAG = this.getClass().getName();

    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_help, container, false);
        helpPager = mainView.findViewById(R.id.helpPager);
        back = mainView.findViewById(R.id.back);
        forward = mainView.findViewById(R.id.forward);
        nav1 = mainView.findViewById(R.id.nav1);
        nav2 = mainView.findViewById(R.id.nav2);
        nav3 = mainView.findViewById(R.id.nav3);
        // Passes null where other screens pass themselves as the callback, so nothing here reacts
        // to an interstitial finishing; only the banner is used.
        ut_AdsManager adsManager = new ut_AdsManager(getContext(), getFragmentManager(), null);
        adsManager.setInfos(Consts.adsInfos);
        adsManager.loadBanner(mainView.findViewById(R.id.adViewContainer));
        back.setOnClickListener(this);
        forward.setOnClickListener(this);
        // The pager opens on page 0, where there is nothing to go back to; onPageSelected keeps
        // this flag correct after that.
        back.setEnabled(false);

        helpAdapter = new HelpAdapter(getChildFragmentManager());
        helpPager.setAdapter(helpAdapter);

        helpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                Log.e(TAG, "onPageSelected: " + position);
                // On the first page, back is off, forward is on and nav1 is lit. The last page
                // (position getCount() - 1) flips this, and every position in between enables both
                // arrows and nav2; for example, with three pages, position 1 falls to the else
                // branch.
                if (position == 0) {
                    back.setEnabled(false);
                    forward.setEnabled(true);
                    nav1.setEnabled(true);
                    nav2.setEnabled(false);
                    nav3.setEnabled(false);
                } else if (position == helpAdapter.getCount() - 1) {
                    back.setEnabled(true);
                    forward.setEnabled(false);
                    nav1.setEnabled(false);
                    nav2.setEnabled(false);
                    nav3.setEnabled(true);

                } else {
                    back.setEnabled(true);
                    forward.setEnabled(true);
                    nav1.setEnabled(false);
                    nav2.setEnabled(true);
                    nav3.setEnabled(false);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return mainView;
    }

    @Override
    public void onClick(View view) {
        Log.e(TAG, "onClick: ");
        int position;
        switch (view.getId()) {

            case R.id.back:
                position = helpPager.getCurrentItem();
                position--;
                // Stepping back from page 0 gives -1, so the check leaves the pager where it is. A
                // real move triggers onPageSelected, which updates the buttons.
                if (position >= 0) {

                    helpPager.setCurrentItem(position);
                }

                break;
            case R.id.forward:
                position = helpPager.getCurrentItem();
                position++;
                // The same bound applies at the other end: from the last page, the next index
                // equals getCount() and is ignored.
                if (position < helpAdapter.getCount()) {

                    helpPager.setCurrentItem(position);
                }
                break;
        }

    }
}
