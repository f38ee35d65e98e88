/*
 * Lists a doctor's published questions. Each row shows avatar, name, publish time, view count, tag
 * labels and a detail text that collapses to two lines behind a toggle. Each row's expanded state
 * lives on the bean's isExtend field, so convert restores it on every bind and the toggle's click
 * handler flips it. A pre-draw listener hides the toggle when the text takes fewer than two lines.
 * onBindViewHolder also shows a footer on the last data row that opens InquityAllActivity.
 */
package com.calmeno.inquiry.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.entity.DoctorDetailQuestionBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.activity.InquityAllActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DoctorDetailRecycleAdapter extends BaseQuickAdapter<DoctorDetailQuestionBean, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener,BaseQuickAdapter.OnItemClickListener{

    /**
     * Reassigned on every convert, so it only ever holds the most recently bound row's label view.
     */
    LabelsView labelsView;

    public DoctorDetailRecycleAdapter(@Nullable List<DoctorDetailQuestionBean> data) {
        super(R.layout.module_doctor_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorDetailQuestionBean item) {
        labelsView = helper.getView(R.id.serve_labels_view);
        CircleImageView circleImageView = helper.getView(R.id.iv_head);
        TextView tv_truename = helper.getView(R.id.tv_truename);
        TextView tv_inputtime = helper.getView(R.id.tv_inputtime);
        TextView tv_delail = helper.getView(R.id.tv_delail);
        TextView tv_expand = helper.getView(R.id.tv_expand);
        TextView tv_scan = helper.getView(R.id.tv_scan);
        // Line count is known only after layout, so the expand button is toggled just before
        // drawing; each bind adds a listener that removes itself after its first run.
        tv_delail.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv_delail.getViewTreeObserver().removeOnPreDrawListener(this);
                // Runs at draw time, after setText and the max-lines setting further down have
                // been laid out, so the count reflects the newly bound text.
                int Liens = tv_delail.getLineCount();
                if(Liens<2){
                    tv_expand.setVisibility(View.GONE);
                }else{
                    tv_expand.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        tv_delail.setText(item.getDetail());
        // inputtime must be a numeric string; Long.parseLong throws NumberFormatException on null
        // or non-numeric input, which fails the bind.
        tv_inputtime.setText(TimeFormatter.format(Long.parseLong(item.getInputtime()))+" 发布");
        tv_truename.setText(item.getTruename());
        tv_scan.setText(item.getHits()+"人看过");
        ImageLoader.getInstance().loadImage(mContext, item.getThumb(), circleImageView);

        List<String> singleTabNames = item.getTab();
        // The text provider returns each tab string unchanged as its label.
        labelsView.setLabels(singleTabNames,
                new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String name) {
                        return name;
                    }
                });
        tv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展开收起
                if(item.isExtend =!item.isExtend){
                    tv_expand.setText("收起");
                    // Casting positive infinity to int yields Integer.MAX_VALUE, which effectively
                    // removes the line limit.
                    tv_delail.setMaxLines((int) Float.POSITIVE_INFINITY);
                }else{
                    tv_expand.setText("展开全文");
                    tv_delail.setMaxLines(2);
                    tv_delail.setEllipsize(TextUtils.TruncateAt.END);
                }
                // The count is cached on the bean and the toggle re-checked with the same two-line
                // threshold the pre-draw listener uses.
                item.linecount = tv_delail.getLineCount();
                if(item.linecount<2){
                    tv_expand.setVisibility(View.GONE);
                }else{
                    tv_expand.setVisibility(View.VISIBLE);
                }
            }
        });

        // The stored state is reapplied because a recycled view may carry another row's expansion;
        // without this, scrolled rows would show a stale line limit and label.
        if (item.isExtend){
            tv_expand.setText("收起");
            tv_delail.setMaxLines((int) Float.POSITIVE_INFINITY);
        }else{
            tv_expand.setText("展开全文");
            tv_delail.setMaxLines(2);
            tv_delail.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
        //footer
        if(position==getData().size()-1){
            helper.getView(R.id.ll_footer).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ll_footer).setVisibility(View.GONE);
        }
        helper.getView(R.id.ll_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached on every row, but it is reachable only where the footer
                // is visible.
                InquityAllActivity.start(mContext,null);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onChildClick(View view, int position) {

    }
}
