/*
 * Draws a location message card: title, address text and a preview image that Glide loads from
 * ApiConfig.IMAGE_BASE_URL joined to the message's image path. The caller's single click listener
 * is attached to both the image and the ll_location container, so tapping either runs the same
 * action, which in ChatLayoutHelper opens the map screen.
 */
package com.calmeno.base.chat.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmeno.base.R;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.config.ConfigUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * 位置自定义消息 UI 绘制控制类
 */

public class CustomLocationTIMUIController {
    private static final String TAG = CustomLocationTIMUIController.class.getSimpleName();
    public static void onDraw(ICustomMessageViewGroup parent, CustomHelloMessage data, Context context,View.OnClickListener listener){

        LayoutInflater inflater = LayoutInflater.from(ConfigUtils.getContext());
        // With a null root LayoutInflater ignores attachToRoot, so the view comes back unattached
        // and is added below.
        View customView = inflater.inflate(R.layout.test_custom_location_message_layout, null, true);
        parent.addMessageContentView(customView);
        TextView title = customView.findViewById(R.id.tv_location_title);
        TextView text = customView.findViewById(R.id.tv_location_name);
        ImageView iv_location = customView.findViewById(R.id.iv_location);
        // Glide is bound to the passed context, while inflation uses the app-wide context from
        // ConfigUtils.
        Glide.with(context).load(ApiConfig.IMAGE_BASE_URL+data.getImage()).into(iv_location);
        title.setText(data.title);
        text.setText(data.text);
        customView.findViewById(R.id.iv_location).setOnClickListener(listener);
        customView.findViewById(R.id.ll_location).setOnClickListener(listener);

    }
}
