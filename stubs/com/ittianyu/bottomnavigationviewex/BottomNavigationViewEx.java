// Stand-in for BottomNavigationViewEx (com.ittianyu, not served): the served material
// BottomNavigationView with the calls the app makes, done through the public material API instead
// of reflection. Bound to a ViewPager, a tapped item shows the page of its menu position (then the
// app's listener runs) and a selected page selects its item.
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
                if (position < menu.size() && getSelectedItemId() != menu.getItem(position).getItemId()) {
                    setSelectedItemId(menu.getItem(position).getItemId());
                }
            }
        });
        super.setOnNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Menu menu = getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i) == item) {
                        mViewPager.setCurrentItem(i, false);
                        break;
                    }
                }
                return mListener == null || mListener.onNavigationItemSelected(item);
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
