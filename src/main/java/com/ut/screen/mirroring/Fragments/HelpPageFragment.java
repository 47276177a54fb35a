/*
 * Shows one help page whose layout resource is chosen by the caller through newInstance. The
 * resource is stored in the fragment arguments, so it is available again when the fragment is
 * recreated. If the inflated layout has a start button, tapping it opens SearchFragment through
 * MainActivity.
 */
package com.ut.screen.mirroring.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ut.screen.mirroring.Activities.MainActivity;
import com.ut.screen.mirroring.R;

public class HelpPageFragment extends Fragment {

    public static Fragment newInstance(int layout) {
        HelpPageFragment fragment = new HelpPageFragment();
        Bundle args = new Bundle();
        args.putInt("layout", layout);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView;
        // Relies on the "layout" argument that only newInstance puts into the arguments.
        mainView = inflater.inflate(getArguments().getInt("layout"), container, false);
        try {
            mainView.findViewById(R.id.startBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).setFragmentWithBack(new SearchFragment());
                }
            });
        } catch (NullPointerException e) {
            // Not every help page layout has a start button
        }
        return mainView;
    }
}
