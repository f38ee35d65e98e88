/*
 * Lists pets with avatar, nickname, age, sterilization status and a breed-and-sex tag. The
 * selected pet is marked through the content view's selected state. Taps on the content view
 * arrive as child clicks. The delete view posts a DeletePetEvent with the row's position on
 * EventBus.
 */
package com.calmeno.inquiry.adapter;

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
import com.calmeno.inquiry.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InquityAddPetAdapter extends BaseQuickAdapter<PetItemBean, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener,BaseQuickAdapter.OnItemClickListener{

    public InquityAddPetAdapter(@Nullable List<PetItemBean> data) {
        super(R.layout.module_add_pet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetItemBean item) {
        // Registers the content view with BaseQuickAdapter's child-click mechanism, so taps on it
        // reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.content);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_birthday = helper.getView(R.id.tv_month);
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_nan = helper.getView(R.id.tv_nan);
        TextView tv_nv = helper.getView(R.id.tv_nv);
        CircleImageView circleImageView = helper.getView(R.id.iv_head);
        ImageLoader.getInstance().loadImage(mContext, item.getThumb(), circleImageView);

        tv_name.setText(item.getNickname());
        tv_birthday.setText("年龄：" + item.getAge());
        // equals is called on the field value, so a null sterilization field throws
        // NullPointerException; any value other than "1" or "0" shows "无".
        if (item.getIs_sterilization().equals("1")) {
            tv_state.setText("绝育情况：" + "已绝育");
        } else if (item.getIs_sterilization().equals("0")) {
            tv_state.setText("绝育情况：" + "未绝育");
        } else {
            tv_state.setText("绝育情况：" + "无");
        }

        // Sex "1" or "3" goes to tv_nan and anything else to tv_nv; e.g. "5" maps to an empty
        // label and shows as the breed name followed by "-" in tv_nv.
        if (getSexLabel(item.getSex()).equals("弟弟")||getSexLabel(item.getSex()).equals("未知")) {
            tv_nan.setText(item.getBread_small_name()+"-" + getSexLabel(item.getSex()));
            tv_nv.setVisibility(View.GONE);
            tv_nan.setVisibility(View.VISIBLE);
        } else {
            tv_nv.setText(item.getBread_small_name() + "-"+getSexLabel(item.getSex()));
            tv_nv.setVisibility(View.VISIBLE);
            tv_nan.setVisibility(View.GONE);
        }

        // Selection is set in both branches because holders are recycled.
        if (item.isIselect()){
            helper.getView(R.id.content).setSelected(true);
        }else {
            helper.getView(R.id.content).setSelected(false);
        }
    }

    //1公、2母、3未知
    public String getSexLabel(String sex) {
        Log.d("getSex",sex+"  ");
        // A switch on a String calls hashCode, so a null sex throws NullPointerException; codes
        // outside 1 to 3 return an empty label.
        switch (sex) {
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
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
        helper.getView(R.id.txt_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the adapter position from the bind in which this listener was attached.
                EventBus.getDefault().post(new DeletePetEvent(position));
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onChildClick(View view, int position) {

    }
}
