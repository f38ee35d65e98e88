/*
 * Binds the main find-pet list. A row shows the finished state, a lost-pet or found-owner layout
 * chosen by type, the title, a description with an expand/collapse toggle, the distance, the time,
 * the author, counts, the avatar and an image grid. Tapping the row opens a detail activity chosen
 * by type, while the share and message views forward the item to FindPetActionListener. The
 * expanded state is stored on the bean as isExtend, so it survives view recycling. A collapsed
 * description is limited to two lines with an end ellipsis.
 */
package com.calmeno.findpet.adapter;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.FindPetListBean;
import com.calmeno.findpet.R;
import com.calmeno.findpet.activity.FindPetDetailActivity;
import com.calmeno.findpet.activity.FindPetOwnerDetailActivity;
import com.calmeno.findpet.fragment.FindPetTypeFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 寻宠列表adapter
 */
public class FindPetRecycleAdapter extends BaseQuickAdapter<FindPetListBean, BaseViewHolder> {


    /**
     * Called without a null check from the share and message clicks, so it must be set for those
     * clicks to work.
     */
    FindPetActionListener listener = null;
    FindPetTypeFragment fragment;

    public FindPetRecycleAdapter(@Nullable List<FindPetListBean> data, FindPetActionListener listener, FindPetTypeFragment fragment) {
        super(R.layout.module_find_pet_list_item, data);
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindPetListBean item) {

        TextView xunchongStateView = helper.getView(R.id.tv_xunchong_state);
        TextView xunzhuStateView = helper.getView(R.id.tv_xunzhu_state);
        // getIs_finished() must be non-null because equals is called on it. The value "1" shows
        // ll_zhaohui, hides the tv_commmit view and uses the state labels without the 中 suffix.
        if (item.getIs_finished().equals("1")) {
            helper.getView(R.id.ll_zhaohui).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_commmit).setVisibility(View.GONE);
            xunchongStateView.setText("寻宠");
            xunzhuStateView.setText("寻主");
        } else {
            helper.getView(R.id.ll_zhaohui).setVisibility(View.GONE);
            helper.getView(R.id.tv_commmit).setVisibility(View.VISIBLE);
            xunchongStateView.setText("寻宠中");
            xunzhuStateView.setText("寻主中");
        }


        RecyclerView imageslayout = helper.getView(R.id.rv_image);
        TextView commentView = helper.getView(R.id.tv_comment);// 评论类容
        TextView expandView = helper.getView(R.id.tv_expand);// 展开 收起 状态
        TextView detulView = helper.getView(R.id.tv_detail);//详情
        TextView distenceView = helper.getView(R.id.tv_distence);// 距离
        TextView timeView = helper.getView(R.id.tv_time);// 时间
        TextView nameView = helper.getView(R.id.tv_name);//名字
        TextView numView = helper.getView(R.id.tv_num);//数量
        TextView praiseView = helper.getView(R.id.tv_pinjia);//评价
        TextView shareView = helper.getView(R.id.tv_commmit);//找回
        LinearLayout messageView = helper.getView(R.id.ll_liuyan);
        LinearLayout xunzhuLayout = helper.getView(R.id.ll_xunzhu);
        LinearLayout xunchongLayout = helper.getView(R.id.ll_xunchong);
        CircleImageView iv = helper.getView(R.id.iv_head);
        // Whether the text is ellipsized is only known once the TextView has been laid out, so the
        // toggle decision waits for the next pre-draw pass.
        ViewTreeObserver vto = commentView.getViewTreeObserver();
        // A listener is added on every bind and removes itself after its first run; it returns
        // true to let drawing continue.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                commentView.getViewTreeObserver().removeOnPreDrawListener(this);
                // When collapsed the toggle shows only if the last line is ellipsized; when expanded
                // only if the text needs more than two lines.
                Layout layout = commentView.getLayout();
                int lines = commentView.getLineCount();
                // Worked cases. Collapsed text of five lines is laid out in 2 lines with the last
                // one ellipsized, so the toggle shows; a one-line text is not cut, so it hides.
                // Expanded text of 5 lines exceeds 2, so the toggle shows; expanded text of 2
                // lines hides it.
                boolean cut = layout != null && lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
                if (item.isExtend ? lines <= 2 : !cut) {
                    expandView.setVisibility(View.GONE);
                } else {
                    expandView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // The text is set after the listener is registered, and maxLines is applied at the end of
        // convert, so the pre-draw check sees both.
        commentView.setText(item.getDescription());

        // createtime must be a numeric string. Unlike the detail adapters, it is formatted with
        // formatDate.
        String time = TimeFormatter.formatDate(Long.parseLong(item.getCreatetime()));

        timeView.setText(time + " 发布");

        // Type "1" shows the lost-pet layout and also routes a row tap to FindPetDetailActivity.
        // Any other value shows the found-owner layout and opens FindPetOwnerDetailActivity.
        if (item.getType().equals("1")) {
            xunchongLayout.setVisibility(View.VISIBLE);
            xunzhuLayout.setVisibility(View.GONE);
        } else {
            xunchongLayout.setVisibility(View.GONE);
            xunzhuLayout.setVisibility(View.VISIBLE);
        }


        // A null or empty title falls back to "互助寻宠".
        String detail = StringUtils.isEmpty(item.getTitle()) ? "互助寻宠" : item.getTitle();
        detulView.setText(detail);

        // A latitude of 0 is treated as having no location. With a location and a distance such as
        // "1.2", the text becomes "距我1.2km". Without a location it becomes "距离未知".
        if (item.getDistance() != null && !item.getDistance().contains("未知") && AppConstants.latitude != 0) {
            distenceView.setText("距我" + item.getDistance() + "km");
        } else if (AppConstants.latitude == 0) {
            distenceView.setText("距离未知");
        } else {
            // Reached when the distance is null or contains "未知" while a coordinate exists, so the
            // distance is shown as unknown.
            distenceView.setText("距离未知");
        }
        nameView.setText(item.getUsername());
        numView.setText(item.getHits());
        praiseView.setText(item.getComment());

        ImageLoader.getInstance().loadImage(mContext, item.getAvatar(), iv);

        // getImages() must be non-null for this loop. Each path gets IMAGE_BASE_URL prepended, and
        // an empty list gives an empty grid.
        List<String> iv_urls = new ArrayList<>();
        for (String img : item.getImages()) {
            iv_urls.add(ApiConfig.IMAGE_BASE_URL + img);
        }
        showImages(imageslayout, iv_urls);


        // The whole-row view opens the matching detail screen, passing the item id under
        // IntentKeys.petId.
        helper.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put(IntentKeys.petId, item.getId());
                if (item.getType().equals("1")) {
                    FindPetDetailActivity.start(mContext, map);
                } else {
                    FindPetOwnerDetailActivity.start(mContext, map);
                }

            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onCommitClick(item.getId(), item);
            }
        });

        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMessageClick(item);
            }
        });

        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the bean first, so a later rebind of this item restores
                // the same expanded or collapsed state.
                item.isExtend = !item.isExtend;
                if (item.isExtend) {
                    expandView.setText("收起");
                    commentView.setMaxLines(Integer.MAX_VALUE);
                } else {
                    expandView.setText("展开全文");
                    commentView.setMaxLines(2);
                    commentView.setEllipsize(TextUtils.TruncateAt.END);
                }
                int lineCount = commentView.getLineCount();
                item.linecount = lineCount;
                // The line count is stored on the bean. A count below 2 hides the toggle; for
                // example, 1 line hides it and 3 lines keeps it.
                if (item.linecount < 2) {
                    expandView.setVisibility(View.GONE);
                } else {
                    expandView.setVisibility(View.VISIBLE);
                }
            }
        });


        // The line limit is reapplied on every bind because holders are recycled. It must match
        // item.isExtend for the pre-draw check above to choose correctly.
        if (item.isExtend) {
            expandView.setText("收起");
            commentView.setMaxLines(Integer.MAX_VALUE);
        } else {
            expandView.setText("展开全文");
            commentView.setMaxLines(2);
            commentView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * A new grid adapter is created per bind. The preview receives the same full-URL list, so the
     * tapped position indexes it directly.
     */
    public void showImages(RecyclerView recyclerView, List<String> images) {
        BaseQuickAdapter<String, BaseViewHolder> adapter = new FindPetImageRecycleAdapter(images);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        //图片点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImagePreviewHelper.showImagePreview(mContext, ImagePreview.LoadStrategy.NetworkAuto, position, false)
                        .setImageList(images)
                        .start();
            }
        });
    }

    /**
     * Row callbacks. onMessageClick gets the item; onCommitClick gets its id and the item.
     */
    public interface FindPetActionListener {
        void onMessageClick(FindPetListBean bean);

        void onCommitClick(String id, FindPetListBean bean);
    }
}
