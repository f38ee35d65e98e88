/*
 * Supplies a fixed, caller-given list of PageFragment pages to a ViewPager in list order, with the
 * page count taken from that list's size.
 */
package com.calmeno.mine.widget.guidepager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PageFragmentAdapter extends FragmentPagerAdapter {

    private List<PageFragment> pages = new ArrayList<>();


    public PageFragmentAdapter(FragmentManager fm, List<PageFragment> pages) {
        // With this behaviour only the page in view reaches onResume, and PageFragment relies on
        // that to leave the guide only once its last page is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public PageFragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
