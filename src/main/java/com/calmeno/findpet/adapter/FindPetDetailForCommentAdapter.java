/*
 * Renders the comment rows of a detail screen. Each row shows the avatar, the name, a forward
 * count, the formatted creation time, the content text, a love value, an optional three-column
 * image grid and a nested list of replies. convert fills the text and toggles the visibility of
 * the grid, the reply list and the divider. onBindViewHolder runs convert through super, then
 * attaches a fresh reply adapter and a "more" click handler that reports the row position through
 * CommentActionListener.
 */
package com.calmeno.findpet.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.FindPetDetailItemResultBean;
import com.calmeno.findpet.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FindPetDetailForCommentAdapter extends BaseQuickAdapter<FindPetDetailItemResultBean.CommentListBean, BaseViewHolder> {

    Activity activity;
    /**
     * This listener is called without a null check when the "more" text is tapped, so it must be
     * non-null whenever rows can be clicked.
     */
    CommentActionListener listener=null;

    public FindPetDetailForCommentAdapter(@Nullable List<FindPetDetailItemResultBean.CommentListBean> data, Activity activity,CommentActionListener listener) {
        super(R.layout.module_find_pet_message_item, data);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindPetDetailItemResultBean.CommentListBean item) {
        ImageLoader.getInstance().loadImage(mContext, item.getAvatar(), (CircleImageView) helper.getView(R.id.iv_image));
        TextView nameView = helper.getView(R.id.tv_name);
        TextView loveCountView = helper.getView(R.id.tv_lova_count);
        TextView zhuanfaView = helper.getView(R.id.tv_zhuanfa);
        TextView timeView = helper.getView(R.id.tv_time);
        RecyclerView rv_image = helper.getView(R.id.recyclerView);
        TextView commentView = helper.getView(R.id.tv_comment);
        View view = helper.getView(R.id.view_line);
        RecyclerView rv_comment = helper.getView(R.id.rv_comment);

        //姓名
        String name = StringUtils.isEmpty(item.getUsername()) ? "" : item.getUsername();
        nameView.setText(name);

        //转发
        String zhuanFa = "帮忙转发了"+item.getIs_read()+"次";
        zhuanfaView.setText(zhuanFa);

        //时间
        String time = TimeFormatter.formatTime(Long.parseLong(item.getCreatetime()));
        timeView.setText("" + time);

        //内容
        String comment = item.getContent();
        commentView.setText("" + comment);


        //爱心值
        String loveCount = "爱心值" + item.getReviewCount();
        loveCountView.setText(loveCount);


        // image
        if (item.getImages() == null || item.getImages().size() == 0) {
            rv_image.setVisibility(View.GONE);
        } else {
            rv_image.setVisibility(View.VISIBLE);
            showImages(rv_image, item.getImages());
        }

        // The divider line is shown only together with the reply list, so a comment without
        // replies has no trailing separator.
        if (item.getReview() == null || item.getReview().size() == 0) {
            rv_comment.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            rv_comment.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }


    }

    public void showImages(RecyclerView recyclerView, List<String> images) {
        // The grid adapter gets the raw image paths, while the preview gets full URLs. For
        // example, the path "a.jpg" becomes ApiConfig.IMAGE_BASE_URL + "a.jpg".
        BaseQuickAdapter adapter = new FindPetDetailImageRecycleAdapter(images);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        List<String> urls = new ArrayList<>();
        for (String img : images) {
            urls.add(ApiConfig.IMAGE_BASE_URL + img);
        }
        // Debug log of how many images the grid adapter holds.
        Log.d("rv_image", adapter.getData().size() + "  ");
        //图片点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped cell's position indexes urls directly, which works because urls is
                // built in the same order as the grid's data.
                ImagePreviewHelper.showImagePreview(mContext, ImagePreview.LoadStrategy.NetworkAuto, position, false)
                        .setImageList(urls)
                        .start();
            }
        });

    }

    /**
     * Hides the "more" view when there are no replies or when there are 60 or more. For example, 0
     * replies hides it, 5 shows it and 60 hides it.
     */
    public void updateMoreVisibility(FindPetDetailForCommentListAdapter adapter, TextView moreView) {
        if (adapter.getData().size() == 0 || adapter.getData().size() >= 60) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // super.onBindViewHolder runs convert first. After that a new reply adapter replaces
        // whatever a recycled holder carried, and that adapter shows at most two replies.
        super.onBindViewHolder(holder, position);
        RecyclerView comment_rv = holder.getView(R.id.rv_comment);
        TextView more_name = holder.getView(R.id.tv_more_name);
        BaseQuickAdapter cAdapter = new FindPetDetailForCommentListAdapter(new ArrayList<>());
        comment_rv.setLayoutManager(new LinearLayoutManager(mContext));
        comment_rv.setAdapter(cAdapter);
        // Replies are added only when present, leaving the new reply adapter empty otherwise.
        if (mData.get(position).getReview() != null && mData.get(position).getReview().size() != 0) {
            cAdapter.addData(mData.get(position).getReview());
        }
        // position is captured at bind time and also used directly as an index into mData, so row
        // positions are treated as data indices.
        more_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick(position);
            }
        });
    }


    /**
     * Callback for the "more" link of a comment row. It receives that row's adapter position.
     */
    public interface CommentActionListener {
        void onMoreClick(int position);
    }
}
