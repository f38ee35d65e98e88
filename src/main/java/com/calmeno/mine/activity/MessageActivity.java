package com.calmeno.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.chat.ConversationActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.ConversationEvent;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.MessageBean;
import com.calmeno.common.entity.NewItemsBean;
import com.calmeno.common.entity.UnreadCountBean;
import com.calmeno.mine.R;
import com.calmeno.mine.presenter.MessagePresenter;
import com.calmeno.mine.view.MessageView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

/**
 * The message centre: one row per message category with its unread count (get_total) and, for
 * inquiries and find-pet, the newest message (getNewsFrist). A row opens MessageItemActivity with
 * the category as messageType and the row's title. The chat row opens the IM conversation list and
 * counts its unread messages.
 */
@Route(path = "/mine/Message")
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView, View.OnClickListener {
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_INQUIRY = 2;
    public static final int TYPE_FINDPET = 3;
    public static final int TYPE_TRIAL = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle(R.string.title_message);
        findViewById(R.id.title_leftIcon).setOnClickListener(this);
        for (int id : new int[]{R.id.rl_msg_system, R.id.rl_msg_inquiry, R.id.rl_msg_findpet, R.id.rl_msg_trial, R.id.rl_msg_baike, R.id.rl_msg_chat}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadUnreadCount("get_total");
        presenter.loadFirstNews();
        loadConversations();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_leftIcon) {
            finish();
        } else if (id == R.id.rl_msg_system) {
            openCategory(TYPE_SYSTEM, "系统通知");
        } else if (id == R.id.rl_msg_inquiry) {
            openCategory(TYPE_INQUIRY, "问诊消息");
        } else if (id == R.id.rl_msg_findpet) {
            openCategory(TYPE_FINDPET, "寻宠消息");
        } else if (id == R.id.rl_msg_trial) {
            openCategory(TYPE_TRIAL, "试用消息");
        } else if (id == R.id.rl_msg_baike) {
            startActivity(new Intent(this, BaikeActivity.class));
        } else if (id == R.id.rl_msg_chat) {
            ConversationActivity.start(this, new HashMap<String, String>());
        }
    }

    private void openCategory(int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.messageType, type);
        bundle.putString(IntentKeys.title, title);
        startActivityWithBundle(MessageItemActivity.class, bundle);
    }

    private void showCount(int viewId, int count) {
        TextView view = findViewById(viewId);
        view.setText(String.valueOf(count));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUnreadCount(UnreadCountBean unreadCount) {
        if (unreadCount == null) {
            return;
        }
        showCount(R.id.tv_system_count, unreadCount.getXt());
        showCount(R.id.tv_inquiry_count, unreadCount.getWz());
        showCount(R.id.tv_findpet_count, unreadCount.getXc());
        showCount(R.id.tv_trial_count, unreadCount.getSy());
        showCount(R.id.tv_baike_count, unreadCount.getXbk());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversations(ConversationEvent event) {
        int count = 0;
        for (ConversationInfo info : event.getConversationProvider().getDataSource()) {
            count += info.getUnRead();
        }
        showCount(R.id.tv_chat_count, count);
    }

    @Override
    public void showNewItems(NewItemsBean items) {
        if (items == null) {
            return;
        }
        if (items.getWz() != null) {
            ((TextView) findViewById(R.id.tv_inquiry_content)).setText(items.getWz().getTitle());
        }
        if (items.getXc() != null) {
            ((TextView) findViewById(R.id.tv_findpet_content)).setText(items.getXc().getTitle());
        }
    }

    @Override
    public void showMessageList(List<MessageBean> list, boolean isRefresh) {
    }

    @Override
    public void setPage(int page) {
    }

    @Override
    public void showNoMessages() {
    }

    @Override
    public void clearMessages() {
    }

    @Override
    public void markAllRead() {
    }

    @Override
    public void showMessageEmpty() {
    }

    @Override
    public void refreshUnread() {
    }
}
