/*
 * Fills the rows of a comment popup from CommentDetailBean.ReviewBean items through
 * BaseQuickAdapter, which inflates the fixed comment layout and calls convert for each row. Each
 * row loads the avatar with the shared ImageLoader, shows name and role, and joins the comment
 * text and its formatted time into one styled string.
 */
package com.calmeno.findpet.adapter;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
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

public class PopupForCommentListAdapter extends BaseQuickAdapter<CommentDetailBean.ReviewBean, BaseViewHolder> {
    public PopupForCommentListAdapter(@Nullable List<CommentDetailBean.ReviewBean> data) {
        super(R.layout.module_find_pet_message_comment_item,data);
    }
    /**
     * getColor with a theme argument exists only from API 23, which is why convert is limited to
     * that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper,CommentDetailBean.ReviewBean item) {
        TextView mContentTv = helper.getView(R.id.tv_comment);
        TextView mRoleTv = helper.getView(R.id.tv_state);
        TextView mName = helper.getView(R.id.tv_name);
        CircleImageView mImage = helper.getView(R.id.iv_image);
        ImageLoader.getInstance().loadImage(mContext,item.getAvatar(),mImage);
        mName.setText(item.getUsername());
        // Concatenating with "" turns the role into a String, so setText always receives text.
        mRoleTv.setText(""+item.getRole());

        // createtime must hold a whole number, or Long.parseLong throws NumberFormatException
        // while the row is bound.
        SpannableString span = new SpannableString(item.getContent()+" "+TimeFormatter.formatTime((Long.parseLong(item.getCreatetime()))));
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(12,true);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(11,true);
        // Both ranges split at content length plus one: for content "Hello" (length 5) the 12dp
        // span covers [0, 6), the text and the joining space, and the 11dp span covers 6 to the
        // end, which is the time.
        span.setSpan(span1,0,item.getContent().length()+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(span2,item.getContent().length()+1,span.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span3 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_important,null));
        ForegroundColorSpan span4 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_commont,null));
        // The color spans reuse the same split, so the content is drawn in color_important and the
        // time in color_commont.
        span.setSpan(span3,0,item.getContent().length()+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(span4,item.getContent().length()+1,span.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mContentTv.setText(span);
    }
}
