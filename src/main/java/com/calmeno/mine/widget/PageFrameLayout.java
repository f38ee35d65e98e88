/*
 * Builds a swipeable guide: initPages creates one PageFragment per layout id, a row of indicator
 * images pinned to the bottom and a ViewPager. The pager is added first and the indicator row
 * second, so the row draws on top. Page selection swaps the indicator images, and the row is
 * hidden while the last page is showing. initPages must run before any page callback or
 * setSelectVp, because indicators and indicatorLayout are null until then, and the context must be
 * a WelcomeGuideActivity.
 */
package com.calmeno.mine.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.calmeno.mine.R;
import com.calmeno.mine.activity.WelcomeGuideActivity;
import com.calmeno.mine.widget.guidepager.PageFragment;
import com.calmeno.mine.widget.guidepager.PageFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class PageFrameLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
    private List<PageFragment> fragments = new ArrayList<>();
    private ImageView[] indicators = null;
    private int selectedResId;//选中的指示器图片
    private int unselectedResId;//未选中的指示器图片
    private LinearLayout indicatorLayout;

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将dp转换成px
     *
     * @param context 上下文
     * @param dp      dp值
     */
    public int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: at density 2.75, 35 dp gives 96.25 + 0.5 = 96.75, truncated
        // to 96.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * @param views       每个引导页内容View布局数组
     * @param selectedId  选中的指示器图片
     * @param unselectedId 未选中的指示器图片
     */
    public void initPages(int[] views, int selectedId, int unselectedId) {
        selectedResId = selectedId;
        unselectedResId = unselectedId;
        // One indicator per page, indexed like the pages.
        indicators = new ImageView[views.length];
        //添加指示器
        indicatorLayout = new LinearLayout(getContext());
        FrameLayout.LayoutParams indicatorLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, dp2px(getContext(), 35));
        indicatorLayout.setGravity(Gravity.CENTER);
        indicatorLayoutParams.gravity = Gravity.BOTTOM;
        indicatorLayout.setLayoutParams(indicatorLayoutParams);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams subLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not converted with dp2px.
        subLayoutParams.setMargins(8, 0, 8, 0);
        //填充指示器和菜单
        for (int i = 0; i < views.length; i++) {
            PageFragment fragment = new PageFragment();
            Bundle data = new Bundle();
            // Each fragment learns its own position, the total page count and the layout to
            // inflate.
            data.putInt("index", i);
            data.putInt("count", views.length);
            data.putInt("layoutId", views[i]);
            fragment.setArguments(data);
            fragments.add(fragment);
            ImageView imageView = new ImageView(getContext());
            // Every indicator starts selected; setSelectVp(0) below switches all but the first to
            // the unselected image.
            imageView.setImageResource(selectedId);
            imageView.setLayoutParams(subLayoutParams);
            indicators[i] = imageView;
            indicatorLayout.addView(imageView);


        }
        setSelectVp(0);
        //添加ViewPager
        WelcomeGuideActivity activity = (WelcomeGuideActivity) getContext();
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setId(R.id.id_page);
        viewPager.setAdapter(new PageFragmentAdapter(activity.getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);
        addView(viewPager);
        addView(indicatorLayout);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // position is the leftmost visible page, so the row is transparent only while resting on
        // the last page and reappears as soon as a swipe back begins, when position drops to size
        // - 2.
        if (i == fragments.size() - 1){
            indicatorLayout.setAlpha(0);
        }else {
            indicatorLayout.setAlpha(1);
        }

    }

    @Override
    public void onPageSelected(int position) {
        setSelectVp(position);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * A page outside 0..length-1 leaves every indicator unselected.
     */
    public void setSelectVp(int page) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == page) {
                indicators[page].setImageResource(selectedResId);
            } else {
                indicators[i].setImageResource(unselectedResId);
            }
        }

    }
}
