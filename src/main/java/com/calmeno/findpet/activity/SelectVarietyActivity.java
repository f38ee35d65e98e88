package com.calmeno.findpet.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.VatietyResultBean;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.TabPageAdapter;
import com.calmeno.findpet.R;
import com.calmeno.findpet.presenter.BreedPresenter;
import com.calmeno.findpet.view.PetVarietyView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择品种：每个大类一页 SelectVarietyFragment，选中后页面发出 SelectBean(1) 并关闭本页
 */
@Route(path = "/findpet/SelectVarietyActivity")
public class SelectVarietyActivity extends BaseActivity<BreedPresenter> implements PetVarietyView {

    ViewPager viewPager;
    MagicIndicator magicIndicator;

    public static <T> void launch(Context context, Map<String, T> params) {
        Intent intent = new Intent(context, SelectVarietyActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_variety;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected BreedPresenter createPresenter() {
        return new BreedPresenter(this);
    }

    @Override
    protected void initData() {
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        presenter.loadBreeds(IntentKeys.bitmapCache, "get_variety", LoginPrefs.getUserToken());
    }

    @Override
    public void onSuccess(List<VatietyResultBean> mainList) {
        List<String> titles = new ArrayList<>();
        for (VatietyResultBean bean : mainList) {
            titles.add(bean.getName());
        }
        viewPager.setAdapter(new TabPageAdapter<>(getSupportFragmentManager(), titles, TabPageAdapter.VARIETY, mainList));
        AppInstallUtils.initMagicIndicator(this, titles, magicIndicator, viewPager);
    }

    /**
     * 品种页已建好，收起加载框
     */
    public void onFragmentReady() {
        dismissLoadingImage();
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestFinish() {
    }
}
