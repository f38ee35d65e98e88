/*
 * Customizes a Tencent IM chat screen: customizeChatLayout stores the ChatLayout, restyles its
 * message list, hides the file and video-record actions and adds two input actions. One action
 * sends a contact-request custom message and the other opens a location picker. Outgoing custom
 * messages are CustomHelloMessage objects serialized to JSON with Gson, carrying a version, text,
 * sender id, receiver id and a numeric type. CustomMessageDraw parses that JSON back and picks a
 * controller to draw each message by comparing the ids and type against AppConstants.fromUser and
 * toUser. The accept and decline callback on a received request sends its reply through the stored
 * layout field, so customizeChatLayout must run before such a message is drawn.
 */
package com.calmeno.base.chat.helper;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.calmeno.base.R;
import com.calmeno.base.chat.ChatDialogueActivity;
import com.calmeno.base.chat.LocationMAPActivity;
import com.calmeno.base.chat.SendPostion2Activity;
import com.calmeno.base.utils.AppConstants;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.HashMap;

public class ChatLayoutHelper {

    private static final String TAG = ChatLayoutHelper.class.getSimpleName();
    /**
     * Host activity; it launches the location picker and map screens and is the context for
     * loading the location image.
     */
    private ChatDialogueActivity mContext;
    /**
     * Set by customizeChatLayout and null until then; replies from the contact-request callback
     * are sent through it.
     */
    public ChatLayout layout;

    public ChatLayoutHelper(ChatDialogueActivity context) {
        mContext = context;
    }

    /**
     * Adds a request-phone action to the input panel's more-actions area; tapping it sends a type
     * 1 custom message naming the current user. If ChatDialogueActivity.sendPhone is the string
     * "1", the same message is also sent at once, during setup.
     */
    public void createCustomInput(InputLayout layout, ChatLayout chatLayout) {
        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(R.mipmap.icon_lxfs);
        action.setTitleId(R.string.request_phone);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                CustomHelloMessage message = new CustomHelloMessage();
                message.version = TUIKitConstants.version;
                message.text = ("我是" + AppConstants.LoginPrefs.getUserInfo().getUsername() + "想获取您的联系方式，是否同意？");
                message.fromid = AppConstants.fromUser;
                message.toid = AppConstants.toUser;
                // Type 1 marks a contact request; CustomMessageDraw draws it as the user's own
                // request when the ids run fromUser to toUser, and as an incoming request with
                // buttons when they run the other way.
                message.type = 1;
                // The JSON produced here is what CustomMessageDraw.onDraw parses back into a
                // CustomHelloMessage.
                MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(message));
                chatLayout.sendMessage(info, false);
            }
        });
        layout.addAction(action);
        //判断是否需要发送交换联系方式文本
        if (ChatDialogueActivity.sendPhone != null && ChatDialogueActivity.sendPhone.equals("1")) {
            Gson gson = new Gson();
            CustomHelloMessage message = new CustomHelloMessage();
            message.version = TUIKitConstants.version;
            message.text = ("我是" + AppConstants.LoginPrefs.getUserInfo().getUsername() + "想获取您的联系方式，是否同意？");
            message.fromid = AppConstants.fromUser;
            message.toid = AppConstants.toUser;
            message.type = 1;
            MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(message));
            chatLayout.sendMessage(info, false);
        }
    }

    //发送位置信息
    public void createCustomLocationInput(InputLayout layout, ChatLayout chatLayout) {
        // Builds a send-location action that sends nothing itself; it launches
        // SendPostion2Activity with a map whose only entry is Type with value 1.
        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(R.mipmap.icon_fswz);
        action.setTitleId(R.string.request_location);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转定位页面
                HashMap<String, Object> map = new HashMap<>();
                map.put("Type", 1);
                SendPostion2Activity.launch(mContext, map);
            }
        });
        layout.addAction(action);
    }


    /**
     * 自定义布局
     */
    public void customizeChatLayout(com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout chatLayout) {
        // Kept so the reply callback in CustomMessageDraw can send through this layout later.
        this.layout = chatLayout;
        MessageLayout messageLayout = chatLayout.getMessageLayout();

        //去掉背景
        messageLayout.setBackground(new ColorDrawable(0x00ffffff));
        //默认头像
        messageLayout.setAvatar(R.mipmap.icon_moren);
        messageLayout.setAvatarRadius(10);
        //提示语
        messageLayout.setTipsMessageBubble(new ColorDrawable(0x00ffffff));
        //自定义消息
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());
        // This local InputLayout hides the field of the same name inside this method; the field
        // still refers to the ChatLayout.
        InputLayout layout = chatLayout.getInputLayout();
        // File sending and video recording are turned off before the two custom actions are added.
        layout.disableSendFileAction(true);
        layout.disableVideoRecordAction(true);
        //电话
        createCustomInput(layout, chatLayout);
        //位置
        createCustomLocationInput(layout, chatLayout);
    }

    /**
     * 自定义消息回调
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {

        public CustomMessageDraw() {
        }

        /**
         * Draws only custom-element messages whose JSON parses to a CustomHelloMessage with
         * version 1 or 4 and a non-null fromid; anything else returns without adding a view.
         * Branches are tested in order and the first match wins, so a type 21 location message
         * needs no id match, while types 1, 3 and 4 are drawn only when the ids pair fromUser and
         * toUser in one direction or the other.
         */
        @Override
        public void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo messageInfo) {
            if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            V2TIMCustomElem elem = messageInfo.getTimMessage().getCustomElem();
            CustomHelloMessage data = null;
            try {
                // A Gson failure leaves data null; the error is logged and the null check below
                // ends the draw.
                data = new Gson().fromJson(new String(elem.getData()), CustomHelloMessage.class);
            } catch (Exception e) {
                Log.w(TAG, "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
            }

            // 这里只处理自己定义的 JSON
            if (data == null) {
                Log.e(TAG, "No Custom Data: " + new String(elem.getData()));
                return;
            }

            // 仅处理 version 为 1 或 4 的自定义消息
            if (data.version != 1 && data.version != 4) {
                Log.w(TAG, "unsupported version: " + data);
                return;
            }

            // Each branch test below starts with fromid.equals, so a null fromid would throw.
            if (data.fromid == null) {
                return;
            }
            Log.d(TAG, data.fromid + "  fromid  " + data.toid + "  toid  " + data.type);
            // 根据发送方、接收方和类型渲染不同的自定义消息
            if (data.fromid.equals(AppConstants.fromUser) && data.toid.equals(AppConstants.toUser) && data.type == 1) {
                // 电话消息发送
                CustomHelloTIMUIController2.onDraw(viewGroup, data);
            } else if (data.toid.equals(AppConstants.fromUser) && data.fromid.equals(AppConstants.toUser) && data.type == 1) {
                // 有人发电话消息给你
                CustomHelloTIMUIController.onDraw(viewGroup, data, new onSenMessage() {
                    @Override
                    public void onMessageSend(boolean isSend) {
                        // Accept sends a type 3 reply with this user's phone number; decline sends
                        // type 4. Example: with fromUser A and toUser B, B's request arrives as
                        // fromid B, toid A, type 1, and tapping accept sends fromid A, toid B,
                        // type 3, which B then draws in the type 3 reverse-ids branch.
                        if (isSend) {// 同意   发送手机号码
                            Gson gson = new Gson();
                            CustomHelloMessage message = new CustomHelloMessage();
                            message.version = TUIKitConstants.version;
                            message.text = ("我的电话是：" + AppConstants.LoginPrefs.getUserInfo().getPhone());
                            message.fromid = AppConstants.fromUser;
                            message.toid = AppConstants.toUser;
                            message.type = 3;
                            MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(message));
                            // Sends through the layout field rather than a parameter, so
                            // customizeChatLayout must have run.
                            layout.sendMessage(info, false);
                        } else {//不同意
                            Gson gson = new Gson();
                            CustomHelloMessage message = new CustomHelloMessage();
                            message.version = TUIKitConstants.version;
                            message.text = ("我已拒绝向对方提供联系方式");
                            message.fromid = AppConstants.fromUser;
                            message.toid = AppConstants.toUser;
                            message.type = 4;
                            MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(message));
                            layout.sendMessage(info, false);
                        }
                    }
                });
                // 位置
            } else if (data != null && data.type == 21) {
                // Copied to a final local so the click listener can read it.
                final CustomHelloMessage finalData = data;
                //布局显示
                CustomLocationTIMUIController.onDraw(viewGroup, data, mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the location card opens LocationMAPActivity with the message's
                        // address text, title and coordinates as extras.
                        Intent intent = new Intent();
                        intent.setClass(mContext, LocationMAPActivity.class);
                        intent.putExtra("address", finalData.getText());
                        intent.putExtra("title", finalData.getTitle());
                        intent.putExtra("latitude", finalData.getLatitude());
                        intent.putExtra("longitude", finalData.getLongitude());
                        mContext.startActivity(intent);
                    }
                });
            } else if (data.toid.equals(AppConstants.fromUser) && data.fromid.equals(AppConstants.toUser) && data.type == 3) {
                // 对方同意发送联系方式
                CustomHelloTIMUIController2.onDraw(viewGroup, data);
            } else if (data.toid.equals(AppConstants.toUser) && data.fromid.equals(AppConstants.fromUser) && data.type == 3) {
                // 我的联系方式
                data.text = ("我的联系方式：" + AppConstants.LoginPrefs.getUserInfo().getPhone());
                // For the user's own type 3 message the shown text is rebuilt from the profile's
                // phone number, replacing what the message carried.
                CustomHelloTIMUIController2.onDraw(viewGroup, data);
            } else if (data.toid.equals(AppConstants.toUser) && data.fromid.equals(AppConstants.fromUser) && data.type == 4) {
                // 我已拒绝
                data.text = ("我已拒绝向对方提供联系方式");
                // Both type 4 branches replace the text with fixed wording chosen by direction:
                // the sender sees that they refused and the receiver sees that the other side
                // refused.
                CustomHelloTIMUIController2.onDraw(viewGroup, data);
            } else if (data.toid.equals(AppConstants.fromUser) && data.fromid.equals(AppConstants.toUser) && data.type == 4) {
                // 对方已拒绝
                data.text = ("对方已拒绝向您提供联系方式");
                CustomHelloTIMUIController2.onDraw(viewGroup, data);
            }

        }

    }

    /**
     * Its onBindViewHolder only defers to MessageListAdapter, so it behaves like its superclass.
     */
    public class ChatMessageListAdapter extends MessageListAdapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
        }
    }


    /**
     * Requests the logged-in user's profile from TIMFriendshipManager; nothing is done here with
     * the result of the call.
     */
    public void initImage() {
        TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser());
    }

    /**
     * Called from the incoming-request card with true when accept is tapped and false for decline.
     */
    public interface onSenMessage {
        void onMessageSend(boolean isSend);

    }

}
