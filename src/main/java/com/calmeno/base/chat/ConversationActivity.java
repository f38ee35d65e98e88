/*
 * Shows the conversation list with the chat UI kit and opens a chat when an entry is tapped.
 * initData first sets up a RecyclerView with a MessageAdapter over an empty list, then initialises
 * the conversation layout and its title bar. Tapping a conversation stores its id in
 * AppConstants.toUser and starts ChatDialogueActivity with that id as the touser extra.
 */
package com.calmeno.base.chat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.R;
import com.calmeno.base.adapter.MessageAdapter;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.SlideRecyclerView;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.common.entity.MessageBean;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title_leftIcon)
    ImageView titleLeftIcon;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.title_left_ll)
    LinearLayout titleLeftLl;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_rightIcon)
    ImageView titleRightIcon;
    @BindView(R.id.title_right_ll)
    LinearLayout titleRightLl;
    private MessageAdapter adapter;
    private ArrayList<MessageBean> messages;
    private ConversationLayout conversationView;
    private PopupWindow popupWindow;
    private PopDialogAdapter popAdapter;
    private List<PopMenuAction> popMenuActions = new ArrayList<>();
    private View emptyView;
    private ListView listView;

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        messages = new ArrayList<>();
        adapter = new MessageAdapter(messages);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Item spacing is given as 5 dp and converted through DensityUtils.dp2px before being
        // handed to the decoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(this, 5.0F)));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * As in ChatDialogueActivity.start, the map's entries become extras through
     * ImagePreviewHelper.putExtras.
     */
    public static <T> void start(Context context, Map<String, T> map) {
        Intent intent = new Intent(context, ConversationActivity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initData() {
        // The recycler and the conversation panel are set up independently; neither call reads
        // state the other creates.
        initRecycler();
        initView();
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    /**
     * Registered on the adapter in initRecycler, but no action is taken on a click.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void openChat(ConversationInfo info) {
        // The id is set here and also passed as touser; ChatDialogueActivity reads that extra and
        // writes the same id into toUser again.
        AppConstants.toUser = info.getId();
        Log.d("Constant", AppConstants.fromUser + "   " + AppConstants.toUser);
        HashMap<String, String> map = new HashMap<>();
        // No fromuser, phone or title extra is passed, so the chat screen falls back to the
        // logged-in user and to AppConstants.defaultTitle; sendphone is always "0".
        map.put("sendphone", "0");
        map.put("touser", info.getId());

        ChatDialogueActivity.start(this, map);
    }

    private void initView() {
        // 从布局文件中获取会话列表面板
        conversationView = findViewById(R.id.conversation_layout);
        // 初始化会话面板
        conversationView.initDefault();
        // Each tap hands the tapped ConversationInfo straight to openChat.
        conversationView.getConversationList()
                .setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                        openChat(messageInfo);
                    }
                });

        // Looked up inside the conversation layout, so conversation_title names a child of that
        // view, not the activity's own title_bar.
        TitleBarLayout topBar = conversationView.findViewById(R.id.conversation_title);
        topBar.setTitle(getResources().getString(R.string.conversation_title), ITitleBarLayout.POSITION.MIDDLE);
        topBar.getLeftGroup().setVisibility(View.VISIBLE);
        topBar.setLeftIcon(R.mipmap.icon_left);
        topBar.setRightIcon(R.drawable.conversation_more);
        // The right group is hidden, so the right icon set above is not visible; only the left
        // icon and middle title show.
        topBar.getRightGroup().setVisibility(View.GONE);
    }

}
