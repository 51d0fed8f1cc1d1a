package com.drarira.atabat1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drarira.atabat1.FrgAboutAtabat;
import com.drarira.atabat1.FrgAboutAtieh;

/**
 * Pages of the About screen: page 0 is FrgAboutAtieh and page 1 is FrgAboutAtabat, matching the
 * two tab buttons of AboutActivity.
 */
public class PagerAdapterAbout extends FragmentPagerAdapter {

    public PagerAdapterAbout(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new FrgAboutAtabat();
        }
        return new FrgAboutAtieh();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
