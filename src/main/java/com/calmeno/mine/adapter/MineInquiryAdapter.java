/*
 * Binds the user's inquiry list. Each row shows a status label, the asker's avatar, name and time,
 * and the question detail. The detail collapses to two lines with an expand toggle. A doctor block
 * appears when a doctor name is present, and tags from a comma-separated string fill a LabelsView.
 * The expand state lives in the item's isExtend field rather than the view, so convert reapplies
 * it on every bind and a recycled row shows the right state. onBindViewHolder additionally wires a
 * footer view that opens the full inquiry list through ARouter.
 */
package com.calmeno.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.InquiyListItemBean;
import com.calmeno.mine.R;

import java.util.Arrays;
import java.util.List;

public class MineInquiryAdapter extends BaseQuickAdapter<InquiyListItemBean, BaseQuickViewHolder> {
    public MineInquiryAdapter(@Nullable List<InquiyListItemBean> data) {
        super(R.layout.module_inquity_list_item, data);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, InquiyListItemBean item) {


        TextView tv_username = (TextView) helper.getView(R.id.tv_username);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_detail= (TextView) helper.getView(R.id.tv_detail);
        TextView tv_doctor_name= (TextView) helper.getView(R.id.tv_doctor_name);
        TextView tv_doctor_professional= (TextView) helper.getView(R.id.tv_doctor_professional);
        TextView tv_dept= (TextView) helper.getView(R.id.tv_dept);
        TextView tv_answer= (TextView) helper.getView(R.id.tv_answer);
        LinearLayout ll_doctor= (LinearLayout) helper.getView(R.id.ll_doctor);
        TextView tv_jieda= (TextView) helper.getView(R.id.tv_jieda);
        TextView tv_expand= (TextView) helper.getView(R.id.tv_expand);
        // Only "1", "2" and "3" are handled. Any other value leaves tv_jieda's visibility and text
        // as the reused view had them.
        switch (item.getIs_question()) {
            case "1": // 待解答
                tv_jieda.setVisibility(View.VISIBLE);
                tv_jieda.setText(R.string.waiting_answered);
                break;
            case "2": //解答中
                tv_jieda.setVisibility(View.VISIBLE);
                tv_jieda.setText(R.string.in_progress);
                break;
            case "3": //已解答
                tv_jieda.setVisibility(View.VISIBLE);
                tv_jieda.setText(R.string.has_overed);
                break;
        }

        helper.loadImage(R.id.iv_head, mContext, item.getThumb());

        tv_username.setText(StringUtils.isEmpty(item.getUsername())?"无":item.getUsername());
        // An empty time string gives an empty label. Otherwise the value must parse as a long.
        tv_time.setText(StringUtils.isEmpty(item.getInputtime()) ? "" : TimeFormatter.formatTimeLong(Long.parseLong(item.getInputtime())) + " 发布");

        // Each bind adds a one-shot pre-draw listener that removes itself on the next frame,
        // where it toggles tv_expand by line count.
        tv_detail.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removal happens first, so each pre-draw callback runs once, even though every
                // bind adds a new listener to the same observer.
                tv_detail.getViewTreeObserver().removeOnPreDrawListener(this);
                if (tv_detail.getLineCount()<2){
                    tv_expand.setVisibility(View.GONE);
                }else {
                    tv_expand.setVisibility(View.VISIBLE);
                }
                // Returning true lets the current frame draw as usual.
                return true;
            }
        });
        // The text is set after the listener is added, so the line count checked in onPreDraw
        // belongs to this item's text.
        tv_detail.setText(StringUtils.isEmpty(item.getDetail())?"无": item.getDetail());

        // The doctor block depends only on the doctor name. The other doctor fields fall back to 无
        // or a default reply when empty.
        if (!StringUtils.isEmpty(item.getDoctor_name())){
            ll_doctor.setVisibility(View.VISIBLE);
            helper.loadImage(R.id.iv_head2, mContext, item.getDoctor_thumb());
            tv_doctor_name.setText(StringUtils.isEmpty(item.getDoctor_name())?"无": item.getDoctor_name());
            tv_doctor_professional.setText(StringUtils.isEmpty(item.getDoctor_professional())?"无": item.getDoctor_professional());
            tv_dept.setText(StringUtils.isEmpty(item.getDoctor_dept())?"无": item.getDoctor_dept());
            tv_answer.setText(StringUtils.isEmpty(item.getAnswers())?"医师还没有进行回复哦": item.getAnswers());
        }else {
            ll_doctor.setVisibility(View.GONE);
        }


        // When the time is non-empty, this replaces the text set earlier with formatTime output
        // that has no 发布 suffix.
        if (!StringUtils.isEmpty(item.getInputtime())) {
            tv_time.setText("" + TimeFormatter.formatTime(Long.parseLong(item.getInputtime())));
        }

        LabelsView labelsView = (LabelsView) helper.getView(R.id.serve_labels_view);
        // The tags come from one comma-separated string. When the tag is empty, labelsView is
        // cleared.
        if (item.getTag() != null && !item.getTag().isEmpty()) {

            // split drops trailing empty strings, so "a,b," gives the labels a and b, while ",a"
            // keeps a leading empty label.
            List<String> Labelsserve = Arrays.asList(item.getTag().split(","));
            labelsView.setLabels(Labelsserve, new LabelsView.LabelTextProvider<String>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, String data) {
                    return data;
                }
            });

        } else {
            // An empty list clears the labels left from a previous row.
            labelsView.setLabels(Arrays.<String>asList());
        }
        tv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the field on the data item, not on the view, is what lets the state
                // survive scrolling. The final if/else in convert reads it back on the next bind.
                item.isExtend = !item.isExtend;
                if (item.isExtend){
                    tv_expand.setText("收起");
                    tv_detail.setMaxLines(Integer.MAX_VALUE);
                }else {
                    tv_expand.setText("展开全文");
                    tv_detail.setMaxLines(2);
                    tv_detail.setEllipsize(TextUtils.TruncateAt.END);
                }
                // The measured count is kept on the item, and the toggle is hidden whenever the
                // text takes fewer than two lines.
                item.linecount=tv_detail.getLineCount();
                if (item.linecount<2){
                    tv_expand.setVisibility(View.GONE);
                }else {
                    tv_expand.setVisibility(View.VISIBLE);
                }
            }
        });

        // Applies the stored state on every bind. Collapsed shows two lines ending in an ellipsis,
        // and expanded has no line limit.
        if (item.isExtend) {
            tv_expand.setText("收起");
            tv_detail.setMaxLines(Integer.MAX_VALUE);
        }else {
            tv_expand.setText("展开全文");
            tv_detail.setMaxLines(2);
            tv_detail.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseQuickViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        // getView returns null when the inflated layout has no ll_footer, and then the footer
        // handling is skipped.
        if (holder.getView(R.id.ll_footer) != null) {
            if (i == getData().size() - 1) {
                holder.getView(R.id.ll_footer).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.ll_footer).setVisibility(View.GONE);
            }
            holder.getView(R.id.ll_footer).setVisibility(View.GONE);
            // A tap on the footer navigates to the route /inquiry/InquityAll.
            holder.getView(R.id.ll_footer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ARouter.getInstance().build("/inquiry/InquityAll").navigation();
                }
            });
        }
    }

}
