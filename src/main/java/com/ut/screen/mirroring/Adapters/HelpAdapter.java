/*
 * Pager adapter with one page per help layout; each page is a HelpPageFragment made from that
 * layout id, and the page count is the array length.
 */
package com.ut.screen.mirroring.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ut.screen.mirroring.Fragments.HelpPageFragment;
import com.ut.screen.mirroring.R;

public class HelpAdapter extends FragmentPagerAdapter {

    int layouts[] = new int[]{R.layout.help1, R.layout.help2, R.layout.help3};

    public HelpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position runs from 0 to 2 for the three layouts; position 1 gives help2.
        return HelpPageFragment.newInstance(layouts[position]);
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

}
