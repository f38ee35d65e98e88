/*
 * Draws a plain text card for the sender's own request and for request outcomes. Any text
 * containing the question phrase "是否同意" is replaced by a fixed line saying a request was sent, so
 * the requester never sees their own question; other texts such as phone numbers or refusals are
 * shown unchanged.
 */
package com.calmeno.base.chat.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calmeno.base.R;
import com.calmeno.base.config.ConfigUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * 自定义消息 UI 绘制控制类
 */

public class CustomHelloTIMUIController2 {
    private static final String TAG = CustomHelloTIMUIController2.class.getSimpleName();
    public static void onDraw(ICustomMessageViewGroup parent, CustomHelloMessage data){

        LayoutInflater inflater = LayoutInflater.from(ConfigUtils.getContext());
        View customView = inflater.inflate(R.layout.test_custom_message_layout4, null, false);
        TextView textView=customView.findViewById(R.id.test_custom_message_tv);
        // text must be non-null here because contains is called on it.
        if (data.text.contains("是否同意")) {
            textView.setText("我已向对方请求联系方式");
        } else {
            textView.setText(data.text);
        }
        parent.addMessageContentView(customView);

    }
}
