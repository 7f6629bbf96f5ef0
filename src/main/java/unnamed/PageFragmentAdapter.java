/*
 * Supplies the wizard's view pager with five pages, each a new warning fragment that is told its
 * position.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import dev.brasano.sub4subpaid.splash.SplashWarningFragment;

/**
 * The wizard's five pages: page N shows guide text N.
 */
public class PageFragmentAdapter extends FragmentPagerAdapter {
    public static final int PAGE_COUNT = 5;

    public PageFragmentAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen is resumed; the others stay started, so any
        // code a page runs on resume runs only while that page is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        SplashWarningFragment fragment = new SplashWarningFragment();
        Bundle args = new Bundle();
        // Positions run from 0 to 4; the fragment reads this key to choose its text.
        args.putInt("ARG_SECTION_NUMBER", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
