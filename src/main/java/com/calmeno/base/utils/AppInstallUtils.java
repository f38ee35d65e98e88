package com.calmeno.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.calmeno.base.R;
import com.calmeno.base.base.BaseApplication;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.io.File;
import java.util.List;

/**
 * Installed-app checks, the app's directories and the tab indicator set-up.
 */
public class AppInstallUtils {

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Folder name that saved pictures go to.
     */
    public static String getAppDir() {
        return BaseApplication.getInstance().getString(R.string.app_name);
    }

    /**
     * Directory that compressed images are written to.
     */
    public static String getCompressDir() {
        File dir = new File(BaseApplication.getInstance().getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static void initMagicIndicator(Context context, List<String> titles, MagicIndicator magicIndicator, ViewPager viewPager) {
        initMagicIndicator(context, titles, magicIndicator, 0, viewPager);
    }

    /**
     * One tab per title, filling the width, with a line under the selected tab; lineWidthDp 0 makes
     * the line as wide as the title. Tapping a tab turns the pager to its page.
     */
    public static void initMagicIndicator(Context context, final List<String> titles, MagicIndicator magicIndicator,
                                          final int lineWidthDp, final ViewPager viewPager) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(15);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#FF7F00"));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                if (lineWidthDp > 0) {
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(DensityUtils.dp2px(context, lineWidthDp));
                } else {
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                }
                indicator.setLineHeight(DensityUtils.dp2px(context, 3));
                indicator.setRoundRadius(DensityUtils.dp2px(context, 2));
                indicator.setColors(Color.parseColor("#FF7F00"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
