/*
 * Binds consultation entries into rows that show the asker, the question text with an expand
 * toggle, the answering doctor, the input time and the entry's comma-separated tags. The toggle's
 * expand state lives on each entry in isExtend, so it survives row recycling, while the toggle's
 * visibility is settled after layout by a one-shot pre-draw listener. Each bound row has its
 * footer hidden and wired to open the full inquiry list with the current filterValue as keyword.
 * Both listener interfaces are implemented with empty bodies.
 */
package com.calmeno.inquiry.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.InquiryTypeListItembean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.activity.InquityAllActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SolutionIndexRecycleAdapter extends BaseQuickAdapter<InquiryTypeListItembean, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Keyword sent by the footer click; it starts empty and is sent whenever it is not null, so an
     * empty string is still passed on as the keyword.
     */
    String filterValue = "";
    AppCompatActivity activity;
    /**
     * Holds the labels view of the row bound most recently, since each convert call overwrites it.
     */
    LabelsView labelsView;
    public SolutionIndexRecycleAdapter(@Nullable List<InquiryTypeListItembean> data, AppCompatActivity activity) {
        super(R.layout.module_inquity_index_list_item, data);
        this.activity =activity;
    }

    /**
     * Fills one row; empty or null text fields show the placeholder "无" instead.
     */
    @Override
    protected void convert(BaseViewHolder helper, InquiryTypeListItembean item) {
        CircleImageView iv_head = helper.getView(R.id.iv_head);
         TextView  tv_username = helper.getView(R.id.tv_username);
        TextView   tv_time = helper.getView(R.id.tv_time);
        TextView   tv_detail = helper.getView(R.id.tv_detail);
        TextView   tv_expand = helper.getView(R.id.tv_expand);
        CircleImageView iv_head2 = helper.getView(R.id.iv_head2);
         TextView  tv_doctor_name = helper.getView(R.id.tv_doctor_name);
         TextView   tv_doctor_professional = helper.getView(R.id.tv_doctor_professional);
         TextView   tv_dept = helper.getView(R.id.tv_dept);
        TextView   tv_answer = helper.getView(R.id.tv_answer);
        ImageLoader.getInstance().loadImage(mContext,item.getThumb(),iv_head);

        tv_username.setText(StringUtils.isEmpty(item.getUsername()) ? "无" : item.getUsername());

        // Line count is only known once the text is laid out, so the toggle is hidden before
        // drawing when the text fits in one line. Returning true lets the draw go ahead. A new
        // listener removes itself after its first pass, so rebinding does not pile them up.
        tv_detail.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv_detail.getViewTreeObserver().removeOnPreDrawListener(this);
                if(tv_detail.getLineCount()<2){
                    tv_expand.setVisibility(View.GONE);
                }else{
                    tv_expand.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        tv_detail.setText(StringUtils.isEmpty(item.getDetail()) ? "无" : item.getDetail());
     // Doctor fields are filled only when a doctor id exists. Without one they are reset, so a
     // recycled row does not keep the last doctor's views.
     if(!StringUtils.isEmpty(item.getDoctor_id())) {
         ImageLoader.getInstance().loadImage(mContext,item.getDoctor_thumb(),iv_head2);
         tv_doctor_name.setText(StringUtils.isEmpty(item.getDoctor_name()) ? "无" : item.getDoctor_name());
         tv_doctor_professional.setText(StringUtils.isEmpty(item.getDoctor_professional()) ? "无" : item.getDoctor_professional());
         tv_dept.setText(StringUtils.isEmpty(item.getDoctor_dept()) ? "无" : item.getDoctor_dept());
         tv_answer.setText(StringUtils.isEmpty(item.getAnswers()) ? "无" : item.getAnswers());
     } else {
         ImageLoader.getInstance().loadImage(mContext,item.getDoctor_thumb(),iv_head2);
         tv_doctor_name.setText("无");
         tv_doctor_professional.setText("无");
         tv_dept.setText("无");
         tv_answer.setText("无");
     }

        // Empty or null times clear the text. A non-numeric value throws when
        // parsed.
        if (item.getInputtime()!=null&&!item.getInputtime().isEmpty()) {
            tv_time.setText("" + TimeFormatter.formatTime(Long.parseLong(item.getInputtime())));
        } else {
            tv_time.setText("");
        }

        labelsView = helper.getView(R.id.serve_labels_view);
        // Tags are a comma-separated string. When the tag is empty, the labels from the row's
        // earlier use are cleared.
        if(item.getTag()!=null&&!item.getTag().isEmpty()){
            // split drops trailing empty parts, so "cat,dog," gives [cat, dog], while "cat,,dog"
            // keeps an empty label in the middle.
            List<String> tagList = Arrays.asList(item.getTag().split(","));
        // The text provider shows each tag string unchanged.
        labelsView.setLabels(tagList, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });

        } else {
            labelsView.setLabels(Arrays.<String>asList());
        }

        // The click flips isExtend on the entry itself and restyles only this row, then stores the
        // view's line count in linecount and uses it to decide whether the toggle stays shown.
        tv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            item.isExtend = !item.isExtend;
            if (item.isExtend) {
                tv_expand.setText("收起");
                tv_detail.setMaxLines(Integer.MAX_VALUE);
            } else {
                tv_expand.setText("展开全文");
                tv_detail.setMaxLines(2);
                tv_detail.setEllipsize(TextUtils.TruncateAt.END);
            }
            item.linecount = tv_detail.getLineCount();
            if(item.linecount<2){
                tv_expand.setVisibility(View.GONE);
            }else{
                tv_expand.setVisibility(View.VISIBLE);
            }

            }
        });
        // Restores the entry's saved state on every bind, so a recycled row does not keep the
        // previous entry's line cap or toggle text.
        if (item.isExtend) {
            tv_expand.setText("收起");
            tv_detail.setMaxLines(Integer.MAX_VALUE);
        } else {
            tv_expand.setText("展开全文");
            tv_detail.setMaxLines(2);
            tv_detail.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * After the base binding, every row's footer is hidden and given a listener that builds the
     * keyword map and opens InquityAllActivity.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.getView(R.id.ll_footer).setVisibility(View.GONE);
        holder.getView(R.id.ll_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> filterMap = new HashMap<>();
                if(filterValue!=null){
                    filterMap.put(IntentKeys.keyword,filterValue);
                }
                InquityAllActivity.start(mContext,filterMap);
            }
        });
    }

    /**
     * Item clicks do nothing in this adapter.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Child clicks do nothing in this adapter.
     */
    @Override
    public void onChildClick(View v, int position) {

    }
}
