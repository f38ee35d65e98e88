/*
 * Shows doctor cards with avatar, name, years of practice, professional title and an online badge
 * drawn on the avatar. Tapping the consult view first checks login, then the doctor's is_online
 * value. It then posts an AmountHolder(2) event, shows a busy toast, or opens
 * InquityForAddPetActivity with the doctor's id. Tapping the card opens DoctorDetailActivity.
 */
package com.calmeno.inquiry.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.model.AmountHolder;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.activity.DoctorDetailActivity;
import com.calmeno.inquiry.activity.InquityForAddPetActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DoctorItemAdapter extends BaseQuickAdapter<InquityHotDoctorResultItemBean, BaseViewHolder> {
    AppCompatActivity activity;

    public DoctorItemAdapter(List data, AppCompatActivity activity) {
        super(R.layout.module_banner_doctor_list_item, data);
        this.activity = activity;
    }

    @Override
    public long getItemId(int id) {
        // The stable id is just the position, so an item's id changes whenever the list is
        // reordered.
        return id;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InquityHotDoctorResultItemBean item) {
        TextView tv_diseases = helper.getView(R.id.tv_diseases);
        TextView tv_old = helper.getView(R.id.tv_old);
        RoundImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_doctor = helper.getView(R.id.tv_doctor);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        tv_name.setText(""+item.getTruename());
        tv_old.setText("从业" + item.getYear() + "年");
        tv_doctor.setText("" + item.getProfessional());
        ImageLoader.getInstance().loadImage(mContext, item.getThumb(), iv_head);

        //在线 离线状态添加
        if (StringUtils.isEqual("1",item.getIs_online())){
            iv_head.setBgcolor(ContextCompat.getColor(mContext,R.color.light_green));
            iv_head.setText("在线");
        }else {
            iv_head.setBgcolor(ContextCompat.getColor(mContext,R.color.light_gray));
            iv_head.setText("离线");
        }

        tv_diseases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转问诊
                if (!AppConstants.LoginPrefs.isLogin()) {
                    EventBus.getDefault().post(new AmountHolder(2));
                    return;
                }

                // An empty status skips the busy check and opens the flow without level_id, even
                // though the badge shows that doctor as offline.
                if (StringUtils.isEmpty(item.getIs_online())) {
                    Map<String, Object> keysValues = new HashMap<>();
                    keysValues.put(IntentKeys.typeKey, 1);
                    keysValues.put(IntentKeys.doctorId, item.getId());
                    InquityForAddPetActivity.start(mContext, keysValues);
                    return;
                }
                // Status "0" shows the busy toast and keeps the user on the list.
                if ((item.getIs_online() != null) && (item.getIs_online().equals("0"))) {
                    ToastUtils.show("该医师正在忙碌中，请更换其他医师！");
                    return;
                }
                // Any other non-empty status, such as "1", reaches this point and also forwards
                // level_id under the raw key "level_id".
                Map<String, Object> keysValues = new HashMap<>();
                keysValues.put(IntentKeys.typeKey, 1);
                keysValues.put(IntentKeys.doctorId, item.getId());
                keysValues.put("level_id", item.getLevel_id());
                InquityForAddPetActivity.start(mContext, keysValues);

            }
        });
        helper.getView(R.id.ll_doctor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情
                Map<String, Object> keysValues = new HashMap<>();
                keysValues.put(IntentKeys.typeKey, 1);
                keysValues.put(IntentKeys.doctorId, item.getId());
                DoctorDetailActivity.start(mContext, keysValues);
            }
        });

    }


}
