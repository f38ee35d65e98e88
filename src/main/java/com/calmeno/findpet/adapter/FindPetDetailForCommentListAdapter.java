/*
 * Shows at most two replies under a comment. Each reply row has an avatar, a username, a role, and
 * one text in which the reply content is drawn at 12 in color_important, followed by a space and
 * the formatted time at 11 in color_commont.
 */
package com.calmeno.findpet.adapter;

import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.entity.CommentDetailBean;
import com.calmeno.findpet.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FindPetDetailForCommentListAdapter extends BaseQuickAdapter<CommentDetailBean.ReviewBean, BaseViewHolder> {

    public FindPetDetailForCommentListAdapter(@Nullable List<CommentDetailBean.ReviewBean> data) {
        super(R.layout.module_find_pet_message_comment_item, data);
    }

    /**
     * The M requirement comes from Resources.getColor(int, Theme), which exists only from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, CommentDetailBean.ReviewBean item) {
        TextView commentView = helper.getView(R.id.tv_comment);
        TextView stateView = helper.getView(R.id.tv_state);
        TextView nameView = helper.getView(R.id.tv_name);
        CircleImageView iv = helper.getView(R.id.iv_image);
        ImageLoader.getInstance().loadImage(mContext, item.getAvatar(), iv);
        //姓名
        nameView.setText(item.getUsername());
        //职位
        stateView.setText("" + item.getRole());


        // The content must be non-null, because its length sets the span boundaries. createtime
        // must be numeric for Long.parseLong.
        SpannableString spannableString = new SpannableString(item.getContent() + " " + TimeFormatter.formatTime(Long.parseLong(item.getCreatetime())));

        // 第一个参数-字体大小，第二个参数-样式（DP/SP）
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12,true);
        AbsoluteSizeSpan ts = new AbsoluteSizeSpan(11,true);
        // The first span runs to content length + 1, so it includes the separating space. For
        // content "hi" it covers indices 0 to 3 (exclusive), and the time span starts at 3.
        spannableString.setSpan(ass, 0, item.getContent().length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(ts,  item.getContent().length()+1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        ForegroundColorSpan fcs1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_important,null));
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_commont,null));
        spannableString.setSpan(fcs1, 0, item.getContent().length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(fcs2,  item.getContent().length()+1, spannableString.length(),  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        commentView.setText(spannableString);
    }

    @Override
    public int getItemCount() {

        // The override caps the count at two, so larger lists are never fully shown. For example,
        // 0 gives 0, 1 gives 1 and 5 gives 2. Because it replaces the base count, only data rows
        // are counted.
        if (mData.size() == 0) {
            return 0;
        } else if (mData.size() > 2) {
            return 2;
        }
        return mData.size();
    }
}
