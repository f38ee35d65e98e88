/*
 * Binds inquiry search results into rows. Each row shows the asker's avatar, name and question;
 * the answering doctor's avatar, name, title, department and answer; a formatted time; and
 * comma-separated tag labels. Every field is written on each bind, with "无" or an empty value as
 * the fallback, so recycled rows show nothing from earlier items. Only the last data row shows a
 * footer, which opens InquityAllActivity carrying the current keyword. The keyword is set in the
 * constructor and can be replaced later through setKeyword.
 */
package com.calmeno.inquiry.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.calmeno.base.api.ApiConfig;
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

public class SearchInquityRecycleAdapter extends BaseQuickAdapter<InquiryTypeListItembean, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Reassigned on every bind, so it holds only the labels view of the most recently bound row.
     */
    LabelsView labelsView;
    String keyword;

    public SearchInquityRecycleAdapter(@Nullable List<InquiryTypeListItembean> data, String keyword) {
        super(R.layout.module_inquity_list_item, data);
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryTypeListItembean inquityTypeListItemBean) {

        CircleImageView iv_head_us = helper.getView(R.id.iv_head);
        TextView tv_username = (TextView) helper.getView(R.id.tv_username);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_detail = (TextView) helper.getView(R.id.tv_detail);
        CircleImageView iv_head_dr = helper.getView(R.id.iv_head2);
        TextView tv_name = (TextView) helper.getView(R.id.tv_doctor_name);
        TextView tv_professional = (TextView) helper.getView(R.id.tv_doctor_professional);
        TextView tv_dept = (TextView) helper.getView(R.id.tv_dept);
        TextView tv_answer = helper.getView(R.id.tv_answer);
        TextView tv_jieda = helper.getView(R.id.tv_jieda);
        // Cleared on each bind and not filled afterwards, so this view always shows empty text in
        // this list.
        tv_jieda.setText("");
        // A thumb starting with "http" is loaded as an absolute URL. Any other value is appended
        // to ApiConfig.baseUrl as a server-relative path. Both cases use the same placeholder and
        // error images.
        if (inquityTypeListItemBean.getThumb() != null && inquityTypeListItemBean.getThumb().startsWith("http")) {
            Glide.with(mContext).load(inquityTypeListItemBean.getThumb()).error(R.mipmap.icon_error).placeholder(R.mipmap.icon_moren).into(iv_head_us);
        } else {
            Glide.with(mContext).load(ApiConfig.baseUrl + inquityTypeListItemBean.getThumb()).error(R.mipmap.icon_error).placeholder(R.mipmap.icon_moren).into(iv_head_us);
        }
        tv_username.setText(StringUtils.isEmpty(inquityTypeListItemBean.getUsername()) ? "无" : inquityTypeListItemBean.getUsername());
        tv_detail.setText(StringUtils.isEmpty(inquityTypeListItemBean.getDetail()) ? "无" : inquityTypeListItemBean.getDetail());
        // Doctor fields are set only when doctor_id is present. Otherwise they are reset to
        // empty text and the default avatar.
        if (!StringUtils.isEmpty(inquityTypeListItemBean.getDoctor_id())) {
            // Uses the same absolute-or-relative rule as the asker's avatar.
            if (inquityTypeListItemBean.getDoctor_thumb() != null && inquityTypeListItemBean.getDoctor_thumb().startsWith("http")) {
                Glide.with(mContext).load(inquityTypeListItemBean.getDoctor_thumb()).error(R.mipmap.icon_error).placeholder(R.mipmap.icon_moren).into(iv_head_dr);
            } else {
                Glide.with(mContext).load(ApiConfig.baseUrl + inquityTypeListItemBean.getDoctor_thumb()).error(R.mipmap.icon_error).placeholder(R.mipmap.icon_moren).into(iv_head_dr);
            }
            // Inside this branch, each empty doctor field shows "无", whereas the no-doctor branch
            // shows empty text.
            tv_name.setText(StringUtils.isEmpty(inquityTypeListItemBean.getDoctor_name()) ? "无" : inquityTypeListItemBean.getDoctor_name());
            tv_professional.setText(StringUtils.isEmpty(inquityTypeListItemBean.getDoctor_professional()) ? "无" : inquityTypeListItemBean.getDoctor_professional());
            tv_dept.setText(StringUtils.isEmpty(inquityTypeListItemBean.getDoctor_dept()) ? "无" : inquityTypeListItemBean.getDoctor_dept());
            tv_answer.setText(StringUtils.isEmpty(inquityTypeListItemBean.getAnswers()) ? "无" : inquityTypeListItemBean.getAnswers());
        } else {
            Glide.with(mContext).load(R.mipmap.icon_moren).into(iv_head_dr);
            tv_name.setText("");
            tv_professional.setText("");
            tv_dept.setText("");
            tv_answer.setText("");
        }


        //time
        if (inquityTypeListItemBean.getInputtime() != null && !inquityTypeListItemBean.getInputtime().isEmpty()) {
            // The stored time is parsed as a long and handed to TimeFormatter. A non-numeric value
            // makes Long.parseLong throw NumberFormatException.
            tv_time.setText("" + TimeFormatter.format(Long.parseLong(inquityTypeListItemBean.getInputtime())));
        } else {
            tv_time.setText("");
        }
        labelsView = helper.getView(R.id.serve_labels_view);
        //tag
        if (inquityTypeListItemBean.getTag() != null && !inquityTypeListItemBean.getTag().isEmpty()) {
            // Tags are comma separated, e.g. "a,b" gives two labels. With no tag, the labels are
            // cleared.
            List<String> tagList = Arrays.asList(inquityTypeListItemBean.getTag().split(","));
            // The provider returns each tag unchanged as its label text.
            labelsView.setLabels(tagList, new LabelsView.LabelTextProvider<String>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, String data) {
                    return data;
                }
            });
        } else {
            labelsView.setLabels(Arrays.<String>asList());
        }

        LinearLayout ll_footer = helper.getView(R.id.ll_footer);
        // The footer is shown only when the layout position equals the last data index. For
        // example, with five items only position 4 shows it.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            ll_footer.setVisibility(View.VISIBLE);
        } else {
            ll_footer.setVisibility(View.GONE);
        }
        // Set on every row, but it can be tapped only where the footer is visible.
        ll_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                // keyword is read when the footer is tapped, not when the row is bound, so a later
                // setKeyword applies without rebinding. A null keyword leaves the map empty.
                if (keyword != null) {
                    params.put(IntentKeys.keyword, keyword);
                }
                InquityAllActivity.start(mContext, params);
            }
        });
    }

    /**
     * Changes only what later footer taps send and does not redraw any rows.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(View view, int position) {

    }
}
