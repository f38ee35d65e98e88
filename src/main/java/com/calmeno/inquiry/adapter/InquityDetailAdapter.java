/*
 * Binds the rows of an inquiry detail list, where each row item carries a result bean and its item
 * type picks the layout: type 1 shows the symptom description with attached media, type 2 a
 * doctor's reply, type 3 a follow-up question. Binding runs in the payload overload of
 * onBindViewHolder, which lets the base class bind first and then dispatches on the view type to
 * one bind method. Reply and follow-up rows read the answer at index position minus one from their
 * own item's bean, so the first answer lands in the row at position 1. Each media grid gets a
 * fresh three-column adapter whose click opens either an image preview or the video screen.
 */
package com.calmeno.inquiry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.entity.InquityDetaiItem;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.activity.VideoDetailActivty;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InquityDetailAdapter extends BaseMultiItemQuickAdapter<InquityDetaiItem, BaseViewHolder> {

    /**
     * The switch in onBindViewHolder uses these same numbers, so a new row type needs both a
     * layout registered here and a case there.
     */
    public InquityDetailAdapter(@Nullable List<InquityDetaiItem> data) {
        super(data);
        addItemType(1, R.layout.module_inquity_detail_pet_item);// 初诊单
        addItemType(2, R.layout.module_inquity_detail_doctor_ask_item);// 医生问诊回复
        addItemType(3, R.layout.module_inquity_detail_qustion_item);// 追问
    }

    /**
     * Reads answers[position - 1] of the row's own bean, so it requires position >= 1. Name and
     * content are joined with an empty string, so a null field shows as the text null.
     * Long.parseLong throws NumberFormatException when inputtime is null or not a whole number,
     * which aborts the bind. The avatar loads through ImageLoader and the answer's media through
     * setupImageGrid.
     */
    public void bindDoctorAnswer(CircleImageView ivHead, TextView tvName, TextView tvTime, LinearLayout llExpand, TextView tvComment, TextView tvExpand, int position, ImageView ivJiantou, RecyclerView rvImage) {
        List<InquityDetailResultBean.AnswersBean> answersBeans = mData.get(position).getInquityDetailResultBean().getAnswers();
        tvName.setText(answersBeans.get(position - 1).getFrom_username() + "");
        tvTime.setText(TimeFormatter.formatTime(Long.parseLong(mData.get(position).getInquityDetailResultBean().getAnswers().get(position - 1).getInputtime())) + "");
        tvComment.setText(mData.get(position).getInquityDetailResultBean().getAnswers().get(position - 1).getContent() + "");
        ImageLoader.getInstance().loadImage(mContext, mData.get(position).getInquityDetailResultBean().getAnswers().get(position - 1).getFrom_thumb(), ivHead);
        setupImageGrid(rvImage, mData.get(position).getInquityDetailResultBean().getAnswers().get(position - 1).getImages());
    }

    /**
     * The description text is set before the null check, so it still shows when the bean has no
     * images. With a null image list the method returns without touching the grid. The preview
     * list holds one thumb URL per media item, videos included, so the clicked adapter position
     * indexes it directly: clicking the third cell opens the preview at index 2.
     */
    public void bindDetailImages(RecyclerView rvImage, TextView tvDetail, int position) {
        tvDetail.setText("疾病症状描述：" + mData.get(position).getInquityDetailResultBean().getDetail());

        List<String> images = new ArrayList<>();
        if (mData.get(position).getInquityDetailResultBean().getImages() == null) return;

        for (InquityDetailResultBean.ImagesBean imagesBean : mData.get(position).getInquityDetailResultBean().getImages()) {
            images.add(ApiConfig.IMAGE_URL + imagesBean.getThumb());
        }

        InquityImageRecycleAdapter imageRecycleAdapter = new InquityImageRecycleAdapter(mData.get(position).getInquityDetailResultBean().getImages());
        rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvImage.setAdapter(imageRecycleAdapter);
        imageRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "0" is a still image here; any other value starts the video screen with the
                // bean's video URL under the key URL.
                if (imageRecycleAdapter.getData().get(position).getType().equals("0")) {
                    ImagePreviewHelper.showImagePreview(mContext, ImagePreview.LoadStrategy.NetworkAuto, position, false)
                            .setImageList(images).start();
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("URL", imageRecycleAdapter.getData().get(position).getVideo());
                    VideoDetailActivty.start(mContext, map);
                }
            }
        });
    }

    /**
     * Shared by reply and follow-up rows. Unlike bindDetailImages, it builds the preview list from
     * each bean's url rather than its thumb, uses OnLineInquityImageRecycleAdapter, and treats
     * type "2" as video instead of checking for "0".
     */
    public void setupImageGrid(RecyclerView rvImage, List<InquityDetailResultBean.ImagesBean> images1) {
        // A null list clears whatever adapter the RecyclerView had before, which matters
        // when views are recycled between rows.
        if (images1 == null) {
            rvImage.setAdapter(null);
            return;
        }

        List<String> images = new ArrayList<>();
        for (InquityDetailResultBean.ImagesBean imagesBean : images1) {
            images.add(ApiConfig.IMAGE_URL + imagesBean.getUrl());
        }

        OnLineInquityImageRecycleAdapter imageRecycleAdapter = new OnLineInquityImageRecycleAdapter(images1);
        rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvImage.setAdapter(imageRecycleAdapter);
        imageRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (imageRecycleAdapter.getData().get(position).getType().equals("2")) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("URL", imageRecycleAdapter.getData().get(position).getVideo());
                    VideoDetailActivty.start(mContext, map);
                } else {
                    ImagePreviewHelper.showImagePreview(mContext, ImagePreview.LoadStrategy.NetworkAuto, position, false)
                            .setImageList(images).start();
                }
            }
        });
    }

    /**
     * Same answers[position - 1] lookup as bindDoctorAnswer, but the first text view shows the
     * answer's u_num value and no avatar is loaded.
     */
    public void bindFollowUp(TextView tvZhuiwen, TextView tvTime, TextView tvComment, TextView tvExpand, int position, ImageView ivJiantou, RecyclerView rvImage) {
        List<InquityDetailResultBean.AnswersBean> answersBeans = mData.get(position).getInquityDetailResultBean().getAnswers();
        tvZhuiwen.setText(answersBeans.get(position - 1).getU_num() + "");
        tvTime.setText(TimeFormatter.formatTime(Long.parseLong(mData.get(position).getInquityDetailResultBean().getAnswers().get(position - 1).getInputtime())) + "");
        tvComment.setText(mData.get(position).getInquityDetailResultBean().getAnswers().get(position - 1).getContent() + "");
        setupImageGrid(rvImage, mData.get(position).getInquityDetailResultBean().getAnswers().get(position - 1).getImages());
    }

    /**
     * Left empty because binding happens in the payload overload of onBindViewHolder, which has
     * the adapter position the bind methods need to reach the answer list.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, InquityDetaiItem inquityDetaiItem) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * RecyclerView calls this three-argument form on every bind, so the dispatch runs for full and
     * partial rebinds alike; a type other than 1, 2 or 3 gets only the base binding.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        switch (holder.getItemViewType()) {
            case 1:
                bindDetailImages(
                        holder.getView(R.id.rv_image),
                        holder.getView(R.id.tv_detail),
                        position
                );
                break;
            case 2:
                bindDoctorAnswer(
                        holder.getView(R.id.iv_head2),
                        holder.getView(R.id.tv_name),
                        holder.getView(R.id.tv_time),
                        holder.getView(R.id.ll_expand),
                        holder.getView(R.id.tv_comment),
                        holder.getView(R.id.tv_expand),
                        position,
                        holder.getView(R.id.iv_jiantou),
                        holder.getView(R.id.rv_image)
                );
                break;
            case 3:
                bindFollowUp(
                        holder.getView(R.id.tv_doctor_zhuiwen),
                        holder.getView(R.id.tv_time),
                        holder.getView(R.id.tv_comment),
                        holder.getView(R.id.tv_expand),
                        position,
                        holder.getView(R.id.iv_jiantou),
                        holder.getView(R.id.rv_image)
                );
                break;
        }
    }
}
