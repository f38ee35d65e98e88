/*
 * Draws the card for a contact request received from the other side. onDraw inflates a layout
 * holding the request text and two buttons, attaches it to the message view group and forwards
 * taps to the given onSenMessage: true from the accept view, false from the decline view. The
 * callback alone decides what reply is sent.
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

public class CustomHelloTIMUIController {
    private static final String TAG = CustomHelloTIMUIController.class.getSimpleName();
    public static void onDraw(ICustomMessageViewGroup parent, CustomHelloMessage data, ChatLayoutHelper.onSenMessage onSenMessage){

        LayoutInflater inflater = LayoutInflater.from(ConfigUtils.getContext());
        // Inflated without a parent; addMessageContentView places it inside the message bubble.
        View customView = inflater.inflate(R.layout.test_custom_message_layout1, null, false);
        parent.addMessageContentView(customView);
        TextView textView = customView.findViewById(R.id.test_custom_message_tv);
        TextView tongyi = customView.findViewById(R.id.ll_tongyi);
        TextView jujue = customView.findViewById(R.id.ll_jujue);
        // Joining with an empty string shows a null text as the word null instead of throwing.
        textView.setText("" + data.getText());
        tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSenMessage.onMessageSend(true);
            }
        });
        jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSenMessage.onMessageSend(false);
            }
        });

    }
}
