/*
 * Binds the user's pets as selectable cards. Each card shows the avatar, nickname, age,
 * sterilization status and breed joined to a sex label. The label goes into one of two text views
 * depending on the sex code. The card body is registered as a child click target. A tap on the
 * delete text posts a DeletePetEvent on the default EventBus carrying the row position, so
 * deletion is handled by whichever subscriber listens for that event.
 */
package com.calmeno.mine.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.entity.PetItemBean;
import com.calmeno.common.event.DeletePetEvent;
import com.calmeno.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InquityAddPetAdapter extends BaseQuickAdapter<PetItemBean, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener, BaseQuickAdapter.OnItemClickListener {
    public InquityAddPetAdapter(@Nullable  List<PetItemBean> data) {
        super(R.layout.module_add_pet, data);
    }

    //age品种
    @Override
    protected void convert(BaseViewHolder helper, PetItemBean item) {
        // Makes taps on the card body reach BaseQuickAdapter's item-child-click listener instead
        // of being handled here.
        helper.addOnClickListener(R.id.content);

        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_age = (TextView) helper.getView(R.id.tv_month);
        TextView tv_state = (TextView) helper.getView(R.id.tv_state);
        TextView tv_nan = (TextView) helper.getView(R.id.tv_nan);
        TextView tv_nv = (TextView) helper.getView(R.id.tv_nv);
        CircleImageView iv_head = (CircleImageView) helper.getView(R.id.iv_head);
        ImageLoader.getInstance().loadImage(mContext,item.getThumb(),iv_head);

        tv_name.setText(item.getNickname());
        tv_age.setText("年龄："+item.getAge());
        // equals is called on the field itself, so it must be non-null. Any value other than "1"
        // or "0" shows 无.
        if (item.getIs_sterilization().equals("1")) {
            tv_state.setText("绝育情况：已绝育");
        } else if (item.getIs_sterilization().equals("0")) {
            tv_state.setText("绝育情况：未绝育");
        } else {
            tv_state.setText("绝育情况：无");
        }
        // The labels 弟弟 and 未知 go to tv_nan. Every other result, 妹妹 or the empty string for an
        // unknown code, goes to tv_nv. For example, sex "3" gives 未知, so tv_nan shows breed-未知 and
        // tv_nv is hidden.
        if (getSexLabel(item.getSex()).equals("弟弟")||getSexLabel(item.getSex()).equals("未知")){
            tv_nan.setText(item.getBread_small_name()+"-"+getSexLabel(item.getSex()));
            tv_nv.setVisibility(View.GONE);
            tv_nan.setVisibility(View.VISIBLE);
        }else {
            tv_nv.setText(item.getBread_small_name()+"-"+getSexLabel(item.getSex()));
            tv_nv.setVisibility(View.VISIBLE);
            tv_nan.setVisibility(View.GONE);
        }


        // Both branches set the flag explicitly, so a recycled card never keeps the previous pet's
        // selection.
        if (item.isIselect()){
            helper.getView(R.id.content).setSelected(true);
        }else {
            helper.getView(R.id.content).setSelected(false);
        }

    }
    /**
     * Maps the sex code to a display label: "1" gives 弟弟, "2" gives 妹妹, "3" gives 未知, and anything
     * else gives "". A null argument throws, because switching on a String calls its hashCode.
     */
    public String getSexLabel(String sex) {
        Log.d("getSex",sex+"  ");
        switch (sex) {
            //宠物性别1 弟弟  2 妹妹
            case "1":
                return "弟弟";
            case "2":
                return "妹妹";
            case "3":
                return "未知";
            default:
                return "";
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // Runs convert() through the base class first, then attaches the delete handler.
        super.onBindViewHolder(holder, position);
        TextView txt_delete = (TextView)holder.getView(R.id.txt_delete);
        // The listener is replaced on each bind. The event carries the position passed to this
        // bind.
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DeletePetEvent(position));
            }
        });
    }

    @Override
    public void onItemChildClick(View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
