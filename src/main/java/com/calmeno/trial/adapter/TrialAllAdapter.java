/*
 * Renders each TrialGoodsBean as a trial-goods card: image, title, applicant count, number of
 * units and a colored status badge. convert marks ll_item_root as a click target and picks the
 * badge. If is_die is "1" the card shows the stopped look; otherwise applyStatus maps the state
 * code to a label, background and text color.
 */
package com.calmeno.trial.adapter;

import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.entity.TrialGoodsBean;
import com.calmeno.trial.R;

import java.util.List;

/**
 * 试用商品
 **/
public class TrialAllAdapter extends BaseQuickAdapter<TrialGoodsBean, BaseQuickViewHolder> {


    public TrialAllAdapter(@Nullable List<TrialGoodsBean> data) {
        super(R.layout.item_trial_all_layout, data);
    }

    /**
     * Sets the status badge's background and text color and returns the label for state codes "0"
     * to "6". Any other code, null excluded, clears the badge's background and returns an empty
     * label. A null status makes the switch throw.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private String applyStatus(String status, LinearLayout ll_status, TextView tvStatusName) {
        // Stays empty for unknown codes, so the badge text is blanked.
        String timeStr = "";
        // Switching on a String calls status.hashCode(), which is why a null state throws before
        // any case runs.
        switch (status) {
            case "0":
                timeStr = "未开始";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_orange));
                break;
            case "1":
                timeStr = "进行中";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status3));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_white));
                break;
            case "2":
                timeStr = "待公布";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status3));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_white));
                break;
            case "3":
                timeStr = "公布中";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status3));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_white));
                break;
            case "4":
                timeStr = "体验中";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status3));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_white));
                break;
            case "5":
                timeStr = "已结束";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_important));
                break;
            case "6":
                timeStr = "已中止";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_important));
                break;
            // Only the background is cleared here. The text color is left as it was, so a recycled
            // holder keeps the previous item's color.
            default:
                ll_status.setBackground(null);
                break;
        }

        return timeStr;
    }

    /**
     * Context.getDrawable and getColor(int) require API 23, so convert carries the same
     * requirement as applyStatus.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(@NonNull BaseQuickViewHolder holder, TrialGoodsBean bean) {
        // The badge views are fetched once per bind and shared by both branches below.
        LinearLayout ll_status = (LinearLayout) holder.getView(R.id.ll_status);
        TextView tvStatusName = (TextView) holder.getView(R.id.tv_status_name);
        // Registers ll_item_root for the adapter's child-click callback rather than setting a
        // listener directly.
        holder.addOnClickListener(R.id.ll_item_root);
        holder.loadImage(R.id.iv_image, mContext, bean.getImage());
        holder.setText(R.id.tv_title, bean.getTitle());
        // Count and number are concatenated directly into the surrounding text, so null values
        // appear as "null".
        holder.setText(R.id.tv_count, "已有" + bean.getCount() + "人申请");
        holder.setText(R.id.tv_number, "共" + bean.getNumber() + "份");
        // An is_die of "1" overrides whatever the state code says and forces the stopped label and
        // colors. A null is_die falls through to applyStatus without throwing.
        if ("1".equals(bean.getIs_die())) {
            holder.setText(R.id.tv_status_name, "已中止");
            ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
            tvStatusName.setTextColor(mContext.getColor(R.color.color_important));
        } else {
            // applyStatus sets the badge colors as a side effect and returns the label shown here;
            // a null state throws inside it.
            holder.setText(R.id.tv_status_name, applyStatus(bean.getState(), ll_status, tvStatusName));
        }
    }

}
