/*
 * Binds each MineTopOrderBean to a card showing a post, its price and its order state, with a live
 * countdown to the order's end time when the state is "2". Each MyViewHolder holds at most one
 * running CountDownTimer, and a rebind cancels it before starting a new one. Every started timer
 * is also stored in countDownTimers, keyed by the hash code of its tv_finish_time view, so
 * cancelAllTimers can stop all of them at once. The description's expand state lives on the bean,
 * and bindImageGrid gives each card a three-column image grid that opens a preview on tap.
 */
package com.calmeno.mine.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.MineTopOrderBean;
import com.calmeno.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MutualRecycleAdapter extends BaseQuickAdapter<MineTopOrderBean, MutualRecycleAdapter.MyViewHolder> {
    /**
     * Holds one entry per tv_finish_time view, so rebinding the same holder replaces the previous
     * timer under the same key. Entries are not removed when their timers finish or are cancelled.
     */
    public SparseArray<CountDownTimer> countDownTimers=new SparseArray<>();
    public MutualRecycleAdapter(@Nullable List<MineTopOrderBean> data) {
        super(R.layout.item_mutual_top_layout, data);
    }

    /**
     * Cancels every stored timer but leaves the entries in the array; cancelling a timer that has
     * already finished changes nothing.
     */
    public  void cancelAllTimers() {
        if (countDownTimers == null) {
            return;
        }
        for (int i = 0; i < countDownTimers.size(); i++) {
            CountDownTimer cdt = countDownTimers.get(countDownTimers.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    protected void convert(MyViewHolder helper, MineTopOrderBean item) {
        TextView tv_xunchong_state = helper.getView(R.id.tv_xunchong_state);
        TextView tv_xunzhu_state = helper.getView(R.id.tv_xunzhu_state);
        RecyclerView rv_image = helper.getView(R.id.rv_image);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        TextView tv_expand = helper.getView(R.id.tv_expand);
        TextView tv_detail = helper.getView(R.id.tv_detail);
        ImageView iv_finish = helper.getView(R.id.iv_finish);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_name = helper.getView(R.id.tv_name);
        CircleImageView iv_head= helper.getView(R.id.iv_head);
        TextView tv_continue_time= helper.getView(R.id.tv_continue_time);
        TextView tv_type= helper.getView(R.id.tv_type);
        TextView tv_finish_time= helper.getView(R.id.tv_finish_time);
        LinearLayout ll_xunzhu= helper.getView(R.id.ll_xunzhu);
        LinearLayout ll_xunchong= helper.getView(R.id.ll_xunchong);
        // Taps on tv_continue_time go, with the row position, to the item-child click listener
        // that the adapter's owner registers.
        helper.addOnClickListener(R.id.tv_continue_time);
        // Adds a one-shot pre-draw listener that decides on the next draw whether the expand
        // toggle is needed, once the new text has been laid out. It removes itself and returns
        // true so the draw continues.
        tv_comment.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (tv_comment.getLineCount() < 2) {
                            //如果文本只有一行，则不显示展开全文
                            tv_expand.setVisibility(View.GONE);
                        } else {
                            //如果文本超过一行，则显示展开全文
                            tv_expand.setVisibility(View.VISIBLE);
                        }
                        tv_comment.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
        tv_comment.setText(item.getLost_description());
        helper.setText(R.id.tv_total_price,"\uffe5"+item.getPrice());
        // inputtime must parse as a long; otherwise NumberFormatException aborts the bind.
        tv_time.setText(TimeFormatter.formatTime(Long.parseLong(item.getInputtime()))+" 发布");
        // When lost_type is empty, both tags are hidden.
        if (!StringUtils.isEmpty(item.getLost_type())){
            if("1".equals(item.getLost_type())){
                ll_xunchong.setVisibility(View.VISIBLE);
                ll_xunzhu.setVisibility(View.GONE);
            }else {
                ll_xunchong.setVisibility(View.GONE);
                ll_xunzhu.setVisibility(View.VISIBLE);
            }
        }else {
            ll_xunchong.setVisibility(View.GONE);
            ll_xunzhu.setVisibility(View.GONE);
        }

        tv_detail.setText(item.getLost_title());
        tv_name.setText(item.getUsername());
        ImageLoader.getInstance().loadImage(mContext,item.getAvatar(),iv_head);
        List<String> images = new ArrayList<>();
        for (String url :item.getLost_images()) {
            images.add(ApiConfig.IMAGE_BASE_URL+url);
        }

        bindImageGrid(rv_image, images);
        if ("0".equals(item.getIs_finished())){
            iv_finish.setVisibility(View.GONE);
            tv_finish_time.setVisibility(View.GONE);
            tv_continue_time.setVisibility(View.VISIBLE);
            tv_xunchong_state.setText("寻宠中");
            tv_xunzhu_state.setText("寻主中");
        }else {
            // tv_continue_time is hidden here and made visible again for unfinished items.
            iv_finish.setVisibility(View.VISIBLE);
            tv_continue_time.setVisibility(View.GONE);
            tv_xunchong_state.setText("寻宠");
            tv_xunzhu_state.setText("寻主");
        }
        if ("2".equals(item.getOrder_state())){//置顶中
            tv_continue_time.setText("续时长");
            tv_type.setText("置顶中");
            long currentTime = System.currentTimeMillis(); // 当前时间戳，单位：毫秒
            // end_time is in seconds and is scaled here to milliseconds. If it has already passed,
            // interval is zero or negative and the timer finishes at once, showing the expired
            // text.
            long convertTime = Long.parseLong(item.getEnd_time())*1000; // 转换后的时间戳，单位：毫秒
            long interval = convertTime - currentTime; // 间隔时间，单位：毫秒

            tv_finish_time.setVisibility(View.VISIBLE);

            // A reused holder may still be running the timer of its previous item; cancelling it
            // stops that timer from writing into this row's tv_finish_time.
            if(helper.countDownTimer!=null){
                helper.countDownTimer.cancel();
            }
            // Ticks once per second until interval has elapsed.
            helper.countDownTimer = new CountDownTimer(interval, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String result;
                    // Splits the remaining milliseconds into days, hours, minutes and seconds. For
                    // example, 90,061,000 ms gives 1 day (86,400,000), 1 hour, 1 minute and 1
                    // second, shown as "置顶剩余时长：1天1小时1分钟1秒". Leading zero units are dropped, and
                    // under one second the text is empty.
                    long days = millisUntilFinished / (24 * 60 * 60 * 1000);
                    long hours = (millisUntilFinished - (days * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                    long minutes = (millisUntilFinished - (days * 24 * 60 * 60 * 1000) - (hours * 60 * 60 * 1000)) / (60 * 1000);
                    long seconds = (millisUntilFinished - (days * 24 * 60 * 60 * 1000) - (hours * 60 * 60 * 1000) - (minutes * 60 * 1000)) / 1000;
                    if(days!=0)
                        result ="置顶剩余时长："+days+"天"+hours +"小时" + minutes + "分钟" + seconds + "秒";
                    else if (hours!=0)
                        result ="置顶剩余时长："+hours +"小时" + minutes + "分钟" + seconds + "秒";
                    else if (minutes!=0)
                        result ="置顶剩余时长："+minutes + "分钟" + seconds + "秒";
                    else if (seconds!=0)
                        result ="置顶剩余时长："+seconds + "秒";
                    else
                        result="";
                    tv_finish_time.setText(result);
                }
                @Override
                public void onFinish() {
                    tv_finish_time.setText("置顶剩余时长：已到期");
                }
            }.start();

            // Stored so cancelAllTimers can still reach this timer after the holder is rebound.
            countDownTimers.put(tv_finish_time.hashCode(),helper.countDownTimer);
        }else if ("3".equals(item.getOrder_state())){//置顶结束，再次置顶
            tv_continue_time.setText("再次置顶");
            tv_type.setText("置顶结束");
            tv_finish_time.setVisibility(View.GONE);
        }else if ("1".equals(item.getOrder_state())){//未开始
            tv_continue_time.setText("续时长");
            tv_type.setText("未开始");
            tv_finish_time.setVisibility(View.GONE);
        }else {
            // Any other order state, including null, hides the countdown, clears tv_type and hides
            // the continue button, overriding the visibility set from is_finished above.
            tv_finish_time.setVisibility(View.GONE);
            tv_type.setText("");
            tv_continue_time.setVisibility(View.GONE);
        }

        // The toggle state is kept on the bean so it survives recycling; collapsed means at most
        // two lines ending in an ellipsis.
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

        // Reapplies the bean's state on every bind so a recycled row does not keep the previous
        // item's max-lines setting.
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
     * Creates a fresh grid adapter and layout manager on each bind; a tap at position p opens the
     * preview at image p of this item's list.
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

    /**
     * Adds a per-holder timer slot. As an inner class, each holder keeps a reference to this
     * adapter.
     */
    public class MyViewHolder extends BaseViewHolder {
        public   CountDownTimer countDownTimer;
        public MyViewHolder(View view) {
            super(view);
        }
    }

}
