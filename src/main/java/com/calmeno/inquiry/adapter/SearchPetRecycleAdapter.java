/*
 * Binds each lost-or-found pet post into a list row: avatar, description, publish time, type,
 * distance, breed, counters, a finished banner, a three-column image grid and a horizontal reward
 * strip. The description's expand state is kept per post id in expandedIds, so a recycled row is
 * redrawn from that set rather than from the view it inherits. Clicking the row opens one of two
 * detail routes, chosen by the post type, and only when the user is logged in. Tapping an image
 * opens a preview over the same full URL list the grid was built from.
 */
package com.calmeno.inquiry.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.entity.FindPetListBean;
import com.calmeno.inquiry.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every row uses the one layout fixed in the constructor, and each post is filled in by convert.
 */
public class SearchPetRecycleAdapter extends BaseQuickAdapter<FindPetListBean, BaseViewHolder> {

    /**
     * Hosting activity, stored by the constructor; binding itself draws on the base adapter's
     * mContext.
     */
    AppCompatActivity activity;
    /**
     * One flag is shared by every row and holds the state last applied; rows are drawn from
     * expandedIds instead.
     */
    boolean  expanded = false;
    /**
     * Ids of posts whose description is shown in full. Keying by post id rather than position lets
     * the state follow a post when rows are recycled or the list shifts; two posts with the same
     * id share one state.
     */
    private final Set<String> expandedIds = new HashSet<>();
    public SearchPetRecycleAdapter(@Nullable List<FindPetListBean> data, AppCompatActivity activity) {
        super(R.layout.module_search_pet_list_item, data);
        this.activity =activity;
    }

    /**
     * Fills a row's horizontal strip with an ImageListAdapter over a fixed list of three entries.
     * A new layout manager and adapter are attached on every bind, replacing whatever the recycled
     * row had, and focus in touch mode is turned off for the inner list.
     */
    private void initRewardList(RecyclerView rv_tags) {
        List<String> rewardList = new ArrayList<>();
        rewardList.add("1");
        rewardList.add("1");
        rewardList.add("1");

        LinearLayoutManager serveLabelsLinearLayoutManager = new LinearLayoutManager(mContext);
        serveLabelsLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ImageListAdapter serveLabelAdapter = new ImageListAdapter(rewardList);
        rv_tags.setLayoutManager(serveLabelsLinearLayoutManager);
        rv_tags.setAdapter(serveLabelAdapter);
        rv_tags.setFocusableInTouchMode(false);
    }

    /**
     * Applies one expand state to a row's toggle text and description: expanded lifts the line
     * cap, collapsed caps it at two lines with an end ellipsis. It also writes the state into the
     * shared expanded flag, so that flag matches whichever row was styled last.
     */
    private void updateExpandState(boolean expanded, TextView tv_expand, TextView tv_comment) {
        if (expanded) {
            tv_expand.setText("收起");
            this.expanded = true;
            tv_comment.setMaxLines(Integer.MAX_VALUE);
        } else {
            tv_expand.setText("展开全文");
            this.expanded = false;
            tv_comment.setMaxLines(2);
            tv_comment.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FindPetListBean item) {
        // Views are looked up again on every bind because the holder may come from a row that
        // showed another post.
        RecyclerView rv_image = helper.getView(R.id.rv_image);
        TextView  tv_comment = helper.getView(R.id.tv_comment);
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        TextView  tv_user_name = helper.getView(R.id.tv_user_name);
        TextView   tv_love = helper.getView(R.id.tv_love);
        TextView   tv_pinzhong = helper.getView(R.id.tv_pinzhong);
        TextView   tv_type = helper.getView(R.id.tv_type);
        TextView   tv_concact = helper.getView(R.id.tv_concact);
        TextView   tv_expand = helper.getView(R.id.tv_expand);

        TextView   tv_distance = helper.getView(R.id.tv_distance);
        TextView   tv_time = helper.getView(R.id.tv_time);
        TextView   tv_scan = helper.getView(R.id.tv_scan);
        TextView   tv_liuyan = helper.getView(R.id.tv_liuyan);
        TextView   tv_commmit = helper.getView(R.id.tv_commmit);
        LinearLayout ll_zhiding = helper.getView(R.id.ll_zhiding);
        LinearLayout ll_help = helper.getView(R.id.ll_help);
        TextView addFiendTv = helper.getView(R.id.tv_link);

        // The avatar path is appended to the image base URL; the placeholder shows while loading
        // and the error image shows if the load fails.
        Glide.with(mContext).load(ApiConfig.imageBaseUrl+item.getAvatar())
                .error(R.mipmap.icon_error) // 加载失败时显示的占位图片
                .placeholder(R.mipmap.icon_moren) // 设置占位图片
                .into(iv_head);

        tv_comment.setText(item.getDescription());
        // createtime is parsed as a number and formatted relative to now, then given the publish
        // suffix; a non-numeric value throws here.
        tv_time.setText(TimeFormatter.formatTimeAgo(Long.parseLong(item.getCreatetime())) + " 发布");
        // Type "1" gives the searching-for-pet label; any other value gives the
        // searching-for-owner label.
        String typeString = item.getType().equals("1") ? "寻宠中" : "寻主中";
        tv_type.setText(typeString);
        tv_distance.setText("距我"+item.getDistance()+"km");
        tv_pinzhong.setText("宠物品种："+item.getBreedname());
        tv_love.setText("爱心值0");
        tv_user_name.setText(item.getUsername());
        tv_scan.setText(item.getHits());
        tv_liuyan.setText(item.getComment());

        // The found banner shows only when is_finished is exactly "1"; otherwise it is hidden, so
        // a recycled row does not keep it.
        if(item.getIs_finished().equals("1")){
            helper.getView(R.id.ll_zhaohui).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ll_zhaohui).setVisibility(View.GONE);
        }

        // Each image path is prefixed with the base URL, so the base plus "a.jpg" gives one full
        // URL; the grid and the preview both use this list.
        List<String> imageUrlList = new ArrayList<>();
        for (String img : item.getImages()) {
            imageUrlList.add(ApiConfig.imageBaseUrl+img);
        }
        setupImageList(rv_image,imageUrlList);

        // The item's own entry in expandedIds decides whether this row is expanded when it is bound.
        updateExpandState(expandedIds.contains(item.getId()), tv_expand, tv_comment);
        RecyclerView rv_tags = helper.getView(R.id.reward_recycleView);
        initRewardList(rv_tags);
        // Row click does nothing when not logged in. Type "1" goes to the pet detail route and any
        // other type to the owner detail route, each passing the post id under IntentKeys.petId.
        helper.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未登录不能查看

                if (LoginPrefs.isLogin()!=true){
                    return;
                }
                HashMap<String,String> map = new HashMap<>();
                map.put(IntentKeys.petId,item.getId());
               String type =item.getType();
               if(type.equals("1")){
                   //寻宠中
                   ARouter.getInstance().build("/findpet/FindPetDetail"
                   ).withString(IntentKeys.petId, item.getId()
                   ).navigation();
               } else {
                   ARouter.getInstance().build("/findpet/FindPetOwnerDetail"
                   ).withString(IntentKeys.petId, item.getId()
                   ).navigation();
               }
            }
        });

        // The listener is set anew on each bind and captures this bind's item and views, so a tap
        // acts on the post the row now shows.
        helper.getView(R.id.tv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this item's state and restyles only this row's views.
                boolean expand = !expandedIds.contains(item.getId());
                if (expand) {
                    expandedIds.add(item.getId());
                } else {
                    expandedIds.remove(item.getId());
                }
                updateExpandState(expand, tv_expand, tv_comment);
            }
        });


    }
    /**
     * Shows the given URLs in a three-column grid through a new FindPetImageRecycleAdapter. A tap
     * at a grid position opens the preview at that index over the same list, using the NetworkAuto
     * load strategy.
     */
    public void setupImageList(RecyclerView recyclerView, List<String> images) {

        BaseQuickAdapter<String, BaseViewHolder> adapter = new FindPetImageRecycleAdapter(images);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImagePreviewHelper.showImagePreview(mContext, ImagePreview.LoadStrategy.NetworkAuto, position, false)
                        .setImageList(images)
                        .start();
            }
        });
    }
}
