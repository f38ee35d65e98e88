/*
 * Binds each MutualCommListBean to one card of a list in one of two modes fixed at construction.
 * Mode "0" shows the owner row (edit, top, find), the review status and the rejection reason; mode
 * "1" hides them and shows the ll_xunchong or ll_xunzhu tag chosen by the item's type. convert
 * sets visibility in layered passes: first by mode, then by is_finished, then by is_push, and each
 * later pass overwrites the earlier ones for the views it touches. It also fills texts and counts,
 * keeps the description's expand and collapse state on the bean, and routes taps to detail or edit
 * screens through ARouter by type and mode. bindImageGrid gives each card its own three-column
 * image grid, and a tap opens a preview of all its images.
 */
package com.calmeno.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.MutualCommListBean;
import com.calmeno.mine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MutualCommAdapter extends BaseQuickAdapter<MutualCommListBean, BaseQuickViewHolder> {
    /**
     * Compared against "0" and "1". Any other value makes the mode switch do nothing, though the
     * value is still compared in later checks. A null value makes the switch throw
     * NullPointerException.
     */
    private String mode;
    AppCompatActivity activity;
    /**
     * Every row inflates item_mutual_top_comm_layout.
     */
    public MutualCommAdapter(@Nullable List<MutualCommListBean> data, String  mode, AppCompatActivity activity) {
        super(R.layout.item_mutual_top_comm_layout, data);
        this.mode=mode;
        this.activity=activity;
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder helper, MutualCommListBean item) {
        TextView tv_xunchong_state = helper.getView(R.id.tv_xunchong_state);
        TextView tv_xunzhu_state = helper.getView(R.id.tv_xunzhu_state);
        RecyclerView rv_image = helper.getView(R.id.rv_image);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        TextView tv_expand = helper.getView(R.id.tv_expand);
        TextView tv_detail = helper.getView(R.id.tv_detail);
        ImageView iv_finish = helper.getView(R.id.iv_finish);
        TextView tv_scan = helper.getView(R.id.tv_scan);
        TextView tv_liuyan = helper.getView(R.id.tv_liuyan);
        TextView tv_zhuanfa = helper.getView(R.id.tv_zhuanfa);
        LinearLayout ll_xunzhu= helper.getView(R.id.ll_xunzhu);
        LinearLayout ll_xunchong= helper.getView(R.id.ll_xunchong);
        LinearLayout ll_check_status= helper.getView(R.id.ll_check_status);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_reason = helper.getView(R.id.tv_reason);
        TextView tv_edit= helper.getView(R.id.tv_edit);
        TextView tv_top= helper.getView(R.id.tv_top);
        TextView tv_find= helper.getView(R.id.tv_find);
        LinearLayout ll_mine_puhish_item= helper.getView(R.id.ll_mine_puhish_item);
        LinearLayout ll_part_in_item= helper.getView(R.id.ll_part_in_item);
        // Taps on tv_top and tv_find are not handled here. They go, with the row position, to the
        // item-child click listener that the owner of this adapter registers.
        helper.addOnClickListener(R.id.tv_top,R.id.tv_find);
        // The mode block runs only when the layout contains ll_mine_puhish_item; the switch is the
        // only statement governed by this if.
        if (null!=ll_mine_puhish_item)
        switch (mode) {
            case "0":
                ll_mine_puhish_item.setVisibility(View.VISIBLE);
                ll_part_in_item.setVisibility(View.GONE);
                tv_reason.setVisibility(View.VISIBLE);
                ll_check_status.setVisibility(View.VISIBLE);
                break;

            case "1":
                ll_mine_puhish_item.setVisibility(View.GONE);
                ll_part_in_item.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.GONE);
                ll_check_status.setVisibility(View.GONE);
                // getType() must not be null. "1" selects the ll_xunchong tag and every other
                // value selects ll_xunzhu; the same rule is repeated in the is_push block below.
                if( item.getType().equals("1")){
                    ll_xunchong.setVisibility(View.VISIBLE);
                    ll_xunzhu.setVisibility(View.GONE);
                }else {
                    ll_xunchong.setVisibility(View.GONE);
                    ll_xunzhu.setVisibility(View.VISIBLE);
                }
                break;
        }
        // A one-shot pre-draw listener is added on every bind and removes itself on the next draw.
        // It checks the line count then and returns true so the draw goes ahead.
        tv_comment.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tv_comment.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (tv_comment.getLineCount() < 2) {
                            //如果文本只有一行，则不显示展开全文
                            tv_expand.setVisibility(View.GONE);
                        } else {
                            //如果文本超过一行，则显示展开全文
                            tv_expand.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }
                });
        // The text is set after the listener is registered but before the next draw, so the line
        // count the listener reads belongs to this item's description.
        tv_comment.setText(item.getDescription());
        // createtime must be a decimal long string; an empty or non-numeric value makes parseLong
        // throw NumberFormatException and aborts the bind.
        tv_time.setText(TimeFormatter.formatTime(Long.parseLong(item.getCreatetime()))+" 发布");
        tv_detail.setText(item.getTitle());
        tv_name.setText(item.getUsername());
        helper.setText(R.id.tv_name,item.getUsername());
        helper.loadImage(R.id.iv_head, mContext,item.getAvatar());

        // Server paths become absolute by prefixing IMAGE_BASE_URL, so "a/b.jpg" becomes
        // IMAGE_BASE_URL + "a/b.jpg". getImages() must be non-null; an empty list gives an empty
        // grid.
        List<String> images = new ArrayList<>();
        for (String url :item.getImages()) {
            images.add(ApiConfig.IMAGE_BASE_URL+url);
        }

        bindImageGrid(rv_image, images);
        // Type "1" opens /findpet/FindPetDetail and any other type opens
        // /findpet/FindPetOwnerDetail. In mode "0" the extras add mine="mine", plus TOP=is_top
        // when is_top is non-empty. In other modes only petId is passed.
        helper.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put(IntentKeys.petId,item.getId());
                if (mode.equals("0")){
                    map.put("MINE", "mine");
                    if (!StringUtils.isEmpty(item.getIs_top()))
                        map.put("TOP",item.getIs_top());
                }
                if (item.getType().equals("1")){//寻宠
                    if (mode.equals("0")){
                        if (!StringUtils.isEmpty(item.getIs_top())){
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/findpet/FindPetDetail")
                                    .withString(IntentKeys.petId,item.getId())
                                    .withString(IntentKeys.mine, "mine")
                                    .withString("TOP",item.getIs_top()).navigation();
                        }else {
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/findpet/FindPetDetail")
                                    .withString(IntentKeys.petId,item.getId())
                                    .withString(IntentKeys.mine, "mine").navigation();
                        }
                    }else {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/findpet/FindPetDetail")
                                .withString(IntentKeys.petId,item.getId()).navigation();
                    }
                }else {
                    if (mode.equals("0")){
                        if (!StringUtils.isEmpty(item.getIs_top()))
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/findpet/FindPetOwnerDetail")
                                    .withString(IntentKeys.petId,item.getId())
                                    .withString(IntentKeys.mine, "mine")
                                    .withString("TOP",item.getIs_top()).navigation();
                        else
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/findpet/FindPetOwnerDetail")
                                    .withString(IntentKeys.petId,item.getId())
                                    .withString(IntentKeys.mine, "mine").navigation();
                    }else {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/findpet/FindPetOwnerDetail")
                                .withString(IntentKeys.petId,item.getId())
                                .navigation();
                    }
                }
            }
        });

        // The whole bean is serialized with Gson and sent as the MutualCommListBean extra,
        // together with typeKey "petedit" and petId. It goes to /findpet/PublishPet for type "1"
        // and to /findpet/PublishPetOwner otherwise, so the target screen receives the full item.
        if (null!=helper.getView(R.id.tv_edit)){
               helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put(IntentKeys.typeKey,"petedit");
                    map.put(IntentKeys.petId,item.getId());
                    map.put("MutualCommListBean", new Gson().toJson(item));
                    if (item.getType().equals("1")){
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/findpet/PublishPet")
                                .withString(IntentKeys.typeKey,"petedit")
                                .withString(IntentKeys.petId,item.getId())
                                .withString("MutualCommListBean", new Gson().toJson(item)).navigation();
                    }else {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/findpet/PublishPetOwner")
                                .withString(IntentKeys.typeKey,"petedit")
                                .withString(IntentKeys.petId,item.getId())
                                .withString("MutualCommListBean", new Gson().toJson(item)).navigation();
                    }
                }
            });
        }
        // "0" means unfinished: the finish badge is hidden, tv_find is shown, and the labels read
        // "寻宠中"/"寻主中". Any other value, including null, counts as finished and hides the owner
        // row. The owner row visibility set here can still be overwritten by the is_push switch
        // below.
        if ("0".equals(item.getIs_finished())){
            iv_finish.setVisibility(View.GONE);
            tv_find.setVisibility(View.VISIBLE);
            tv_xunchong_state.setText("寻宠中");
            tv_xunzhu_state.setText("寻主中");
            if (mode.equals("0")){
                ll_mine_puhish_item.setVisibility(View.VISIBLE);
                }else {
                ll_mine_puhish_item.setVisibility(View.GONE);
            }
        }else {
            iv_finish.setVisibility(View.VISIBLE);
            tv_find.setVisibility(View.GONE);
            ll_mine_puhish_item.setVisibility(View.GONE);
            tv_xunchong_state.setText("寻宠");
            tv_xunzhu_state.setText("寻主");
        }

        // An empty count displays "0" instead of a blank label.
        tv_scan.setText(StringUtils.isEmpty(item.getHits())?"0":""+item.getHits());
        tv_liuyan.setText(StringUtils.isEmpty(item.getComment())?"0":""+item.getComment());
        tv_zhuanfa.setText(StringUtils.isEmpty(item.getShare_fraction())?"0":""+item.getShare_fraction());
        // Stays empty when is_push matches none of the three cases, and tv_check_status then shows
        // an empty label.
        String state="";
        // This is the last visibility pass and decides the final look. "1" (已审核) hides the review
        // views and, for unfinished items in mode "0", shows edit, top and find. "2" (审核中) hides
        // the owner row in every case. "3" (审核失败) shows the reason and, for unfinished items in
        // mode "0", shows only edit. In mode "0", cases "2" and "3" hide both type tags and show
        // the check status. A null is_push throws NullPointerException.
        switch (item.getIs_push()){
            case "1":
                tv_reason.setVisibility(View.GONE);
                ll_check_status.setVisibility(View.GONE);
                if ("0".equals(item.getIs_finished())){
                    if (mode.equals("0")){
                        ll_mine_puhish_item.setVisibility(View.VISIBLE);
                        tv_edit.setVisibility(View.VISIBLE);
                        tv_top.setVisibility(View.VISIBLE);
                        tv_find.setVisibility(View.VISIBLE);
                    }else {
                        ll_mine_puhish_item.setVisibility(View.GONE);
                    }
                }else {
                    ll_mine_puhish_item.setVisibility(View.GONE);
                }

                if( item.getType().equals("1")){
                    ll_xunchong.setVisibility(View.VISIBLE);
                    ll_xunzhu.setVisibility(View.GONE);
                }else {
                    ll_xunchong.setVisibility(View.GONE);
                    ll_xunzhu.setVisibility(View.VISIBLE);
                }
                state="已审核";
                break;
            case "2":
                tv_reason.setVisibility(View.GONE);
                if (mode.equals("0")){
                    ll_check_status.setVisibility(View.VISIBLE);
                    ll_xunzhu.setVisibility(View.GONE);
                    ll_xunchong.setVisibility(View.GONE);
                }else {
                    ll_check_status.setVisibility(View.GONE);
                    if( item.getType().equals("1")){
                        ll_xunchong.setVisibility(View.VISIBLE);
                        ll_xunzhu.setVisibility(View.GONE);
                    }else {
                        ll_xunchong.setVisibility(View.GONE);
                        ll_xunzhu.setVisibility(View.VISIBLE);
                    }
                }
                if ("0".equals(item.getIs_finished())){
                    if (mode.equals("0")){
                        ll_mine_puhish_item.setVisibility(View.GONE);
                    }else {
                        ll_mine_puhish_item.setVisibility(View.GONE);
                    }
                }else {
                    ll_mine_puhish_item.setVisibility(View.GONE);
                }
                state="审核中";
                break;
            case "3":
                tv_reason.setVisibility(View.VISIBLE);
                if (mode.equals("0")){
                    ll_check_status.setVisibility(View.VISIBLE);
                    ll_xunzhu.setVisibility(View.GONE);
                    ll_xunchong.setVisibility(View.GONE);
                }else {
                    ll_check_status.setVisibility(View.GONE);
                    if( item.getType().equals("1")){
                        ll_xunchong.setVisibility(View.VISIBLE);
                        ll_xunzhu.setVisibility(View.GONE);
                    }else {
                        ll_xunchong.setVisibility(View.GONE);
                        ll_xunzhu.setVisibility(View.VISIBLE);
                    }
                }
                if ("0".equals(item.getIs_finished())){
                    if (mode.equals("0")){
                        ll_mine_puhish_item.setVisibility(View.VISIBLE);
                        tv_edit.setVisibility(View.VISIBLE);
                        tv_top.setVisibility(View.GONE);
                        tv_find.setVisibility(View.GONE);
                    }else {
                        ll_mine_puhish_item.setVisibility(View.GONE);
                    }
                }else {
                    ll_mine_puhish_item.setVisibility(View.GONE);
                }
                state="审核失败";
                break;
        }
        // Set after the switch so the label matches the case that was taken.
        helper.setText(R.id.tv_check_status, state);
        // The prefix is always set, so an empty push_reason leaves the label ending at the colon;
        // whether the label is visible was decided above.
        helper.setText(R.id.tv_reason,"审核不通过原因："+(StringUtils.isNotEmpty(item.getPush_reason())?item.getPush_reason():""));
        // Flips the expanded flag on the bean itself, so the choice survives the row being
        // recycled and rebound. Collapsed means at most two lines with a trailing ellipsis.
        tv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isExtend = !item.isExtend;
                if (item.isExtend) {
                    tv_expand.setText("收起");
                    tv_comment.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tv_expand.setText("展开全文");
                    tv_comment.setMaxLines(2);
                    tv_comment.setEllipsize(TextUtils.TruncateAt.END);
                }
                // The count is read again after the change, stored in item.linecount, and used to
                // decide whether the toggle stays visible.
                item.linecount = tv_comment.getLineCount();
                if (item.linecount < 2) {
                    //如果文本只有一行，则不显示展开全文
                    tv_expand.setVisibility(View.GONE);
                } else {
                    //如果文本超过一行，则显示展开全文
                    tv_expand.setVisibility(View.VISIBLE);
                }
            }
        });

        // Restores the bean's expanded state on every bind; without this a recycled row would keep
        // the max-lines setting of the item shown before.
        if (item.isExtend) {
            tv_expand.setText("收起");
            tv_comment.setMaxLines(Integer.MAX_VALUE);
        } else {
            tv_expand.setText("展开全文");
            tv_comment.setMaxLines(2);
            tv_comment.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

    /**
     * Creates a new FindPetImageRecycleAdapter and GridLayoutManager on each call, replacing
     * whatever the recycled RecyclerView held. A tap at position p opens the preview at image p of
     * the same list, with the NetworkAuto load strategy.
     */
    public void bindImageGrid(RecyclerView imgrv, List<String> images) {
        BaseQuickAdapter<String, BaseViewHolder> recyclerAdapter = new FindPetImageRecycleAdapter(images);
        imgrv.setLayoutManager(new GridLayoutManager(mContext, 3));
        imgrv.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImagePreviewHelper.showImagePreview(mContext, ImagePreview.LoadStrategy.NetworkAuto,position,false)
                        .setImageList(images)
                        .start();
            }
        });
    }
}
