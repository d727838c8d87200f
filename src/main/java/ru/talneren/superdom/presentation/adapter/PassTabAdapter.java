/*
 * Feeds a ViewPager from two parallel lists, fragments and their titles, filled by addFragment in
 * page order. Nothing here calls notifyDataSetChanged, so pages should all be added before the
 * adapter is attached.
 */
package ru.talneren.superdom.presentation.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages added with addFragment, in order, each with its tab title.
 */
public class PassTabAdapter extends FragmentPagerAdapter {

    /**
     * Index i here and index i in titles describe the same page. addFragment is the only writer,
     * so both lists stay the same length.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public PassTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
