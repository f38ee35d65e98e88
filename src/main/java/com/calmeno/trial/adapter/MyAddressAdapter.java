/*
 * Binds address rows with a selection toggle, a default badge, the joined address text and three
 * actions. Toggling writes the state to the bean's isselect and refreshes the whole list, so
 * selection survives row recycling. Set-default and delete are not handled here but posted as
 * AddressEditEvent on the default EventBus; edit opens AddMyAddressActivity with the bean
 * serialized as JSON.
 */
package com.calmeno.trial.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.MyAddressListBean;
import com.calmeno.common.event.AddressEditEvent;
import com.calmeno.trial.R;
import com.calmeno.trial.activity.AddMyAddressActivity;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddressListBean, BaseQuickViewHolder> {

    public MyAddressAdapter(@Nullable List<MyAddressListBean> data) {
        super(R.layout.module_my_address_item, data);
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder helper, MyAddressListBean item) {
        // Sends taps on the row content to the adapter's child-click listener.
        helper.addOnClickListener(R.id.content);
        ImageView cb_check = helper.getView(R.id.cb_check);
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb_check.isSelected()){
                    cb_check.setSelected(false);
                }else{
                    cb_check.setSelected(true);
                }
                // Stored on the bean because views are reused; the check below restores the state
                // from the bean on each bind.
                item.isselect=cb_check.isSelected();
                notifyDataSetChanged();
            }
        });
        if(item.isselect==true){
            cb_check.setSelected(true);
        }else{
            cb_check.setSelected(false);
        }

        helper.setText(R.id.tv_name, item.getUsername());
        helper.setText(R.id.tv_phone, item.getPhone());
        // Only the exact string "1" shows the default badge.
        if (item.getIs_default().equals("1")) {
            helper.setVisible(R.id.ll_default, true);
        } else {
            helper.setVisible(R.id.ll_default, false);
        }
        // Appends the non-empty parts with no separator, e.g. province "A", empty city, area "C"
        // and address "D" give "ACD".
        StringBuffer sb = new StringBuffer();
        if (StringUtils.isNotEmpty(item.getProvince())) {
            sb.append(item.getProvince());
        }
        if (StringUtils.isNotEmpty(item.getCity())) {
            sb.append(item.getCity());
        }
        if (StringUtils.isNotEmpty(item.getArea())) {
            sb.append(item.getArea());
        }
        if (StringUtils.isNotEmpty(item.getAddress())) {
            sb.append(item.getAddress());
        }

        helper.setText(R.id.tv_detail, sb);

        helper.setOnClickListener(R.id.tv_setting_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags mark the event as a set-default request for this id.
                EventBus.getDefault().post(new AddressEditEvent(item.getId(), true, false));
            }
        });
        helper.setOnClickListener(R.id.txt_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags mark the event as a delete request for this id.
                EventBus.getDefault().post(new AddressEditEvent(item.getId(), false, true));
            }
        });
        helper.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                // The whole bean goes as JSON under the "addressitem" key for the edit screen to
                // read.
                params.put("addressitem", new Gson().toJson(item));
                AddMyAddressActivity.start(mContext, params);

            }
        });

    }
}
