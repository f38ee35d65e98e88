/*
 * Binds each trial report into a list row, sizing its image to half the screen width minus a
 * margin and scaling the height by the width and height the bean reports. It then loads the image
 * and avatar and fills the score, title and user name.
 */
package com.calmeno.trial.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.base.utils.DensityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.res.widget.SelectableRoundedImageView;
import com.calmeno.trial.R;

import java.util.List;

/**
 * 试用报告列表适配器
 */

public class TrialReportAdapter extends BaseQuickAdapter<TrialReportBean, BaseQuickViewHolder> {
    AppCompatActivity activity;

    public TrialReportAdapter(List<TrialReportBean> beanList, AppCompatActivity activity) {
        super(R.layout.module_rec_shiyong_item, beanList);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder helper, TrialReportBean item) {
        // The view is cast to SelectableRoundedImageView outside the try block, so the layout must
        // declare that type at iv_image or the cast throws ClassCastException.
        ImageView mImageView = (SelectableRoundedImageView) helper.getView(R.id.iv_image);
        try {
            int imgh = Integer.valueOf(item.getImg_height());
            int imgw = Integer.valueOf(item.getImg_width());
            // Height is multiplied before dividing so integer truncation happens once: for a
            // 600-wide, 800-tall image, a 540-pixel half screen and a 60-pixel margin, the height
            // is 800 * 480 / 600 = 640.
            int h = (imgh * (ScreenUtils.getScreenWidth() / 2 - DensityUtils.dp2px(mContext, 20.0F))) / imgw;
            ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
            lp.height = h;
            lp.width = ScreenUtils.getScreenWidth() / 2 - DensityUtils.dp2px(mContext, 20.0F);
            mImageView.setLayoutParams(lp);
            mImageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // A missing or non-numeric size makes Integer.valueOf throw, and a zero width throws
            // ArithmeticException; either way the image is hidden, and loadImage below still runs
            // for it.
            if (mImageView != null)
                mImageView.setVisibility(View.GONE);
        }
        helper.loadImage(R.id.iv_image, mContext, item.getImage()); // setup ImageLoader
        helper.setText(R.id.tv_piont, item.getSatisfaction() + "分");  //分数
        helper.setText(R.id.tv_title, item.getTitle() + ""); //标题
        helper.loadImage(R.id.iv_header, mContext, item.getThumb()); //用户头像
        helper.setText(R.id.tv_username, item.getUsername());  //用户名
    }
}
