/*
 * Pages a list of PagerFragment instances in the order they were added, titling each page with the
 * fragment's "param1" argument. clearFragments removes them all from the FragmentManager in one
 * committed transaction.
 */
package com.calmeno.mine.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.calmeno.mine.fragment.PagerFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter  extends FragmentPagerAdapter {
    private List<PagerFragment> fragments;
    private FragmentTransaction transaction;
    private final FragmentManager fragmentManager;
    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        // One transaction is begun in the constructor. After each commit inside
        // clearFragments, a new transaction is begun for the next call.
        fragmentManager = fm;
        transaction = fm.beginTransaction();
        fragments = new ArrayList<>();
    }
    public void addFragment(PagerFragment fragment) {
        fragments.add(fragment);
    }

    public void clearFragments() {
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            // Runs synchronously and allows state loss, so the removal goes through even after the
            // host's state has been saved.
            transaction.commitNowAllowingStateLoss();
            transaction = fragmentManager.beginTransaction();
            fragments.clear();
        }
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Each fragment must carry arguments; when getArguments() returns null, this call throws.
        return fragments.get(position).getArguments().getString("param1");
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }
}
