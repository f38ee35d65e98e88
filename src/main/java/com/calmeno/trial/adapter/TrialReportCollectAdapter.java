/*
 * Binds favourited trial reports, each with a selection checkbox. Every row copies the bean's
 * isselect and isvisible flags onto the checkbox. A tap flips the selection, writes it back to the
 * bean, redraws the list and posts a SelectAllEvent on the default EventBus. The state area is
 * always hidden, and empty like or comment counts show as 0.
 */
package com.calmeno.trial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.entity.TrialReportCollectBean;
import com.calmeno.common.event.SelectAllEvent;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.trial.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrialReportCollectAdapter extends BaseQuickAdapter<TrialReportCollectBean, BaseQuickViewHolder> {
    public TrialReportCollectAdapter(@Nullable List<TrialReportCollectBean> data) {
        super(R.layout.item_report_collect_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder helper, TrialReportCollectBean item) {
        ImageView checkBox = helper.getView(R.id.cb_check);
        LinearLayout llState = helper.getView(R.id.ll_state);
        llState.setVisibility(View.GONE);
        // The listener is replaced on every bind, so in a recycled row it refers to the item
        // currently shown.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isSelected()) {
                    checkBox.setSelected(false);
                } else {
                    checkBox.setSelected(true);
                }
                // The bean holds the selection, so it survives when the row is recycled and
                // rebound by the notify below.
                item.isselect = checkBox.isSelected();
                notifyDataSetChanged();
                EventBus.getDefault().post(new SelectAllEvent(1));
            }
        });
        // Restores the checkbox from the bean on every bind, because a recycled row still carries
        // the selected state of the item it showed before.
        if (item.isselect) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }

        if (item.isvisible) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        helper.loadImage(R.id.iv_image, mContext, item.getImage()); // setup ImageLoader
        helper.setText(R.id.tv_title, item.getTitle()); //标题
        helper.loadImage(R.id.iv_header, mContext, item.getThumb());
        helper.setText(R.id.tv_username, item.getUsername());
        // An empty likes string shows "点赞：0", while "12" shows "点赞：12"; the comment count below
        // follows the same rule.
        helper.setText(R.id.tv_like_count, "点赞：" + (StringUtils.isEmpty(item.getLikes()) ? "0" : item.getLikes()));
        helper.setText(R.id.tv_comment_count, "评论：" + (StringUtils.isEmpty(item.getComment()) ? "0" : item.getComment()));

    }

}
