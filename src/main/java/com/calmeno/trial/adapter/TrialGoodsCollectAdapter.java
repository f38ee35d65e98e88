/*
 * Renders a user's saved trial goods with a selectable checkbox and a status badge. Selection
 * state lives in each bean's isselect field. Tapping a checkbox flips it, rebinds the whole list
 * and posts SelectAllEvent(0) on the default EventBus so other components can react. The badge
 * follows the same rule as the state mapping: an is_die of "1" forces the stopped look, otherwise
 * the state code chooses the label and colors.
 */
package com.calmeno.trial.adapter;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.entity.TrialGoodsCollectBean;
import com.calmeno.common.event.SelectAllEvent;
import com.calmeno.trial.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 试用商品我的收藏
 **/
public class TrialGoodsCollectAdapter extends BaseQuickAdapter<TrialGoodsCollectBean, BaseQuickViewHolder> {

    public TrialGoodsCollectAdapter(@Nullable List<TrialGoodsCollectBean> data) {
        super(R.layout.item_trial_goods_layout, data);
    }

    /**
     * Maps state codes "0" to "6" to a label, background and text color. An unknown code returns
     * an empty label and clears the background. A null code throws.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private String applyStatus(String status, LinearLayout ll_status, TextView tvStatusName) {
        // Left empty when the code has no case, so the badge label is blanked.
        String timeStr = "";
        // A null state throws here, because a String switch hashes its argument first.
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
            default:
                // Only the background is cleared, so the text color from an earlier bind carries
                // over on a recycled view.
                ll_status.setBackground(null);
                break;
        }

        return timeStr;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(@NonNull BaseQuickViewHolder holder, final TrialGoodsCollectBean bean) {
        // Final so the anonymous click listener below can read and toggle it.
        final ImageView checkBox = (ImageView) holder.getView(R.id.cb_check);
        LinearLayout ll_status = (LinearLayout) holder.getView(R.id.ll_status);
        TextView tvStatusName = (TextView) holder.getView(R.id.tv_status_name);
        // A new listener is attached on every bind. It closes over this bind's bean, so a tap
        // always updates the item that is currently shown.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isSelected()) {
                    checkBox.setSelected(false);

                } else {
                    checkBox.setSelected(true);
                }
                // The bean, not the view, is the source of truth. Storing the flag here lets the
                // next rebind restore it.
                bean.isselect = checkBox.isSelected();
                // Rebinds every row, not just this one, so any list-wide state that depends on
                // isselect is redrawn.
                notifyDataSetChanged();
                // Posted after the bean is updated, so subscribers that scan the list see the new
                // selection.
                EventBus.getDefault().post(new SelectAllEvent(0));
            }
        });
        // The checked look is restored from the bean each bind, because a recycled view may carry
        // another item's state.
        if (bean.isselect == true) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }
        // Checkbox visibility follows each bean's isvisible flag; when it is hidden, the row
        // cannot be toggled from this view.
        if (bean.isvisible == true) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);

        }
        holder.loadImage(R.id.iv_image, mContext, bean.getImage());
        holder.setText(R.id.tv_title, bean.getTitle());
        // A null provider appears as "null" inside the sentence.
        holder.setText(R.id.tv_provider, "本次试用由" + bean.getProvider() + "提供");
        // Prefixing "" converts the number to text, which avoids treating an int as a resource id.
        holder.setText(R.id.tv_number, "" + bean.getNumber());
        holder.setText(R.id.tv_count, "已有" + bean.getCount() + "人申请");
        // The null-tolerant equals lets a missing is_die fall through to the state mapping.
        if ("1".equals(bean.getIs_die())) {
            holder.setText(R.id.tv_status_name, "已中止");
            ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
            tvStatusName.setTextColor(mContext.getColor(R.color.color_important));
        } else {
            holder.setText(R.id.tv_status_name, applyStatus(bean.getState(), ll_status, tvStatusName));
        }
    }
}
