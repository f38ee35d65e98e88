/*
 * Opens a one-to-one chat screen with the chat UI kit. initData reads the sender and peer ids and
 * an optional title from the launch intent into static fields and AppConstants, then builds the
 * chat info, sets up the chat layout and title bar, and registers for EventBus. A sticky
 * SelectBean of type 5 posted later becomes a custom JSON message sent into the open chat. Because
 * the ids and title live in static fields, each launch overwrites what the previous one stored.
 */
package com.calmeno.base.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calmeno.base.R;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.chat.helper.ChatLayoutHelper;
import com.calmeno.base.chat.helper.CustomHelloMessage;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.SelectBean;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.UserInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatDialogueActivity extends BaseActivity {
    /**
     * Static, so the value is shared across instances; initData overwrites it from the sendphone
     * extra, with null if that extra is absent.
     */
    public static String sendPhone = "0";
    public static String phone = "";
    public static String placeholderPhone = "";
    public static String placeholderName = "";
    /**
     * Null or empty makes initTitleBar fall back to AppConstants.defaultTitle.
     */
    public static String chatTitle;
    ChatLayoutHelper layoutHelper;
    /**
     * Bound to the same chat_layout id that initView looks up for chatView, so both fields refer
     * to one view.
     */
    @BindView(R.id.chat_layout)
    ChatLayout chatLayout;
    private ChatLayout chatView;
    private ChatInfo chatInfo;
    private TitleBarLayout titleBar;

    /**
     * 创建单聊会话信息
     */
    private ChatInfo createChatInfo(String peer) {
        ChatInfo chatInfo = new ChatInfo();
        //设置会话类型为单聊会话
        chatInfo.setType(1);
        //单聊用户的ID
        chatInfo.setId(peer);
        //会话标题
        chatInfo.setChatName(peer);
        return chatInfo;
    }


    /**
     * The map's entries become intent extras through ImagePreviewHelper.putExtras; initData reads
     * the keys sendphone, phone, touser, fromuser and IntentKeys.toUserName.
     */
    public static <T> void start(Context context, Map<String, T> map) {
        Intent intent = new Intent(context, ChatDialogueActivity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_dialogue;
    }

    /**
     * API 23 is needed for the getColor(int, Theme) call below.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initTitleBar() {
        // Reads chatView, so this may run only after initView has found and initialised it.
        titleBar = chatView.getTitleBar();
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getRightGroup().setVisibility(View.GONE);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_white, null));
        if (StringUtils.isEmpty(chatTitle)) {
            titleBar.setTitle(AppConstants.defaultTitle, ITitleBarLayout.POSITION.MIDDLE);
        } else {
            titleBar.setTitle(chatTitle, ITitleBarLayout.POSITION.MIDDLE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setUserAndInit(String phone) {
        UserInfo.getInstance().setUserId(phone);
        chatInfo = createChatInfo(AppConstants.toUser);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        sendPhone = getIntent().getStringExtra("sendphone");
        phone = getIntent().getStringExtra("phone");
        // A missing touser extra keeps the earlier AppConstants.toUser value, while a missing
        // fromuser falls back to the logged-in IM user.
        if (getIntent().getStringExtra("touser") != null) {
            AppConstants.toUser = getIntent().getStringExtra("touser");
        }
        if (getIntent().getStringExtra("fromuser") != null) {
            AppConstants.fromUser = getIntent().getStringExtra("fromuser");
        } else {
            AppConstants.fromUser = V2TIMManager.getInstance().getLoginUser();
        }
        if (getIntent().getStringExtra(IntentKeys.toUserName) != null) {
            chatTitle = getIntent().getStringExtra(IntentKeys.toUserName);
        } else {
            // Reset so a title from an earlier launch does not carry over through the static
            // field.
            chatTitle = null;
        }
        Log.d("initData", phone + "   " + AppConstants.fromUser + "  " + AppConstants.toUser);
        // The sender id must be resolved above before it is passed here.
        setUserAndInit(AppConstants.fromUser);
        loadMessages();
        registerEventBus();
    }

    /**
     * 初始化相关
     */

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        // 从布局文件中获取聊天面板组件
        chatView = findViewById(R.id.chat_layout);
        //单聊组件的默认UI和交互初始化
        chatView.initDefault();

        // 传入会话信息
        chatView.setChatInfo(chatInfo);

        //设置头像圆角
        MessageLayout messageLayout = chatView.getMessageLayout();
        messageLayout.setAvatarRadius(10);

        initTitleBar();

        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                //弹出消息操作菜单
                chatView.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(messageInfo.getFromUser());
            }
        });
        // Runs after initDefault and setChatInfo, so its changes are applied on top of the default
        // setup.
        layoutHelper = new ChatLayoutHelper(this);
        layoutHelper.customizeChatLayout(chatView);
    }

    public void initListeners() {

    }

    public void loadMessages() {

    }

    /**
     * Sticky delivery means a SelectBean posted before this activity registered still arrives, on
     * the main thread.
     */
    @Subscribe(sticky = true,
            threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onSelectListener(SelectBean bean) {
        // Removing the sticky event keeps it from being delivered again to a later subscriber and
        // sending the message twice.
        EventBus.getDefault()
           .removeStickyEvent(bean);
        Log.d("onSelectListener", bean.toString());

        // Only type 5 beans produce a message; every other type is logged and ignored.
        if (bean.type == 5) {
            String text = bean.address;
            String title = bean.title;

            String imageUrl = bean.image;
            double latitude = bean.getmLatitude();
            double longitude = bean.getmLongitude();
            LogUtils.info("Location",
                          title + "\n" + text + "\nlongitude:" + longitude + "  latitude:" + latitude);
            Gson gson = new Gson();
            CustomHelloMessage info = new CustomHelloMessage();
            info.setVersion(TUIKitConstants.version);
            info.setText(text);
            info.setTitle(title);
            // Coordinates travel as strings, e.g. 31.5 becomes "31.5".
            info.setLatitude("" + latitude);
            info.setLongitude("" + longitude);
            info.setImage(imageUrl);
            info.setFromid(AppConstants.fromUser);
            info.setToid(AppConstants.toUser);
            info.setType(21);
            String data = gson.toJson(info);
            MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(data);
            // chatView is set in initData before registerEventBus, so it exists when events
            // arrive.
            chatView.sendMessage(messageInfo, false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }


}
