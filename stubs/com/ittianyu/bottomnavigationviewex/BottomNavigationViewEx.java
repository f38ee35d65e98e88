// Stand-in for BottomNavigationViewEx (com.ittianyu, not served): the served material
// BottomNavigationView with the calls the app makes, done through the public material API instead
// of reflection. Bound to a ViewPager, a tapped item asks the app's listener first and, when it
// answers true, shows the page of its menu position; a page selected otherwise selects its item.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {
    private boolean mShiftingMode = true;
    private boolean mTextVisible = true;
    private ViewPager mViewPager;
    private OnNavigationItemSelectedListener mListener;
    private boolean mTapping;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx enableAnimation(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        mShiftingMode = enable;
        updateLabelVisibility();
        return this;
    }

    public BottomNavigationViewEx setTextVisibility(boolean visibility) {
        mTextVisible = visibility;
        updateLabelVisibility();
        return this;
    }

    private void updateLabelVisibility() {
        setLabelVisibilityMode(!mTextVisible ? LABEL_VISIBILITY_UNLABELED
                : mShiftingMode ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) ((ViewGroup) getMenuView()).getChildAt(position);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Menu menu = getMenu();
                if (!mTapping && position < menu.size() && getSelectedItemId() != menu.getItem(position).getItemId()) {
                    setSelectedItemId(menu.getItem(position).getItemId());
                }
            }
        });
        super.setOnNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (mListener != null && !mListener.onNavigationItemSelected(item)) {
                    return false;
                }
                Menu menu = getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i) == item) {
                        mTapping = true;
                        mViewPager.setCurrentItem(i, false);
                        mTapping = false;
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        if (mViewPager == null) {
            super.setOnNavigationItemSelectedListener(listener);
        } else {
            mListener = listener;
        }
    }
}
