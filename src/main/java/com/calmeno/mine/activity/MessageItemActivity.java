/*
 * Shows one category of messages as a paged list and opens the right page when a message is
 * tapped. initData reads the category and title from the intent, builds the list and asks the
 * presenter for the first page. Results and action outcomes come back through the MessageView
 * callbacks, which reload the list, refresh the unread total and post MessageEvent(6) on EventBus.
 * A tap on a row's content marks it read and switches on its msgtype. For type 23 with aurl_type
 * "0", the note and title are stored in fields first, because showNoMessages reads them to build
 * its web page link.
 */
package com.calmeno.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.R2;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.chat.ChatDialogueActivity;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.model.CountHolder;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.MessageBean;
import com.calmeno.common.entity.MessageNote;
import com.calmeno.common.entity.NewItemsBean;
import com.calmeno.common.entity.UnreadCountBean;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.mine.R;
import com.calmeno.mine.adapter.MessageAdapter;
import com.calmeno.mine.presenter.MessagePresenter;
import com.calmeno.mine.view.MessageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements MessageView so the presenter can hand results back, RefreshListener for
 * pull-to-refresh and load-more, and the child-click listener for the delete, top and content
 * views inside each row.
 */
public class MessageItemActivity extends BaseActivity<MessagePresenter> implements MessageView,
        BaseActivity.RefreshListener,
        BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.title_text)
    TextView mTitleView;
    /**
     * Message type from the intent extras, or 0 when absent. It is sent with every list request
     * and with the mark-all-read request.
     */
    int category = 0;
    List<MessageBean> messageList;
    MessageAdapter messageAdapter;
    /**
     * Every request passes this value unchanged. Only setPage changes it; this class never
     * advances it itself.
     */
    int page = 1;
    int pageSize = 12;
    String titleText = "";
    /**
     * Null until rememberNoteAndMarkRead sets it together with noteTitle. showNoMessages reads
     * both fields.
     */
    MessageNote messageNote;
    String noteTitle;

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_item;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initData() {
        // The right-hand text is the "all read" button, and onRightTextClick handles it.
        new TitleBuilder(this)
                .setTitle(R.string.title_message)
                .setRightText(R.string.all_read);
        Bundle b = getIntent().getExtras();
        if (null != b) {
            // A missing key falls back to 0 or "", so a bare intent shows category 0 with an empty
            // title.
            category = b.containsKey(IntentKeys.messageType) ? b.getInt(IntentKeys.messageType) : 0;
            titleText = b.containsKey(IntentKeys.title) ? b.getString(IntentKeys.title) : "";
        }
        mTitleView.setText(titleText);
        // Must run after titleText is read, because the adapter receives titleText when it is
        // constructed.
        setupRecyclerView();
        // The first load is a refresh, so its data replaces the adapter's list instead of being
        // appended.
        requestMessageList(true);
    }

    @Override
    public void onRefresh() {
        requestMessageList(true);
    }

    @Override
    public void onLoadMore() {
        requestMessageList(false);
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Builds a vertical list backed by messageList, with 5 dp spacing converted to pixels. A view
     * cache size of 0 means rows scrolled off screen are rebound when they come back.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        messageList = new ArrayList<>();
        messageAdapter = new MessageAdapter(messageList, titleText);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(this, 5.0F)));
        recyclerView.setItemViewCacheSize(0);

        // Passes this activity as the RefreshListener, so refresh and load-more gestures come back
        // to onRefresh and onLoadMore.
        setupRefresh(this);

        messageAdapter.setOnItemChildClickListener(this);
    }

    /**
     * isRefresh only chooses replace or append once the data arrives; category, page and pageSize
     * come from the fields.
     */
    private void requestMessageList(final boolean isRefresh) {
        presenter.loadMessages(category, page, pageSize, isRefresh);
    }

    /**
     * data must be non-null because it is iterated. Each result also asks for the total unread
     * count. Example: a refresh returning 12 items replaces the list, and a later load-more
     * returning 5 appends them to give 17 rows.
     */
    @Override
    public void showMessageList(List<MessageBean> data, boolean isRefresh) {
        for (MessageBean bean :
                data
                ) {
            Log.d("ruqestMsgListDa", bean.toString());
        }
        presenter.loadUnreadCount("get_total");
        if (isRefresh) {
            messageAdapter.setNewData(data);
        } else {
            messageAdapter.addData(data);
        }
    }

    @Override
    public void showMessageEmpty() {
        // An empty result is answered by requesting a fresh first page again.
        requestMessageList(true);
    }

    private void markAsRead(String id) {
        // Tells the presenter to run the "read_news" action for this message id.
        presenter.sendAction("read_news", id);
    }

    /**
     * Opens the web page with the stored note's linkid plus the logged-in user's id and token as
     * query parameters. The title is "" + noteTitle, so an unset title shows as the text "null".
     */
    @Override
    public void showNoMessages() {
        ARouter.getInstance().build("/web1/WebviewXieyi").withString(IntentKeys.url, UrlConstants.XIEYI_URL
                + "?id=" + messageNote.getParams().getLinkid()
                + "&userid=" + AppConstants.LoginPrefs.getUserId()
                + "&token=" + AppConstants.LoginPrefs.getUserToken()
                + "&device_number=" + IntentKeys.bitmapCache

        ).withString(IntentKeys.title, "" + noteTitle).navigation();
    }

    /**
     * Unread counts and new-item data are received but not used on this screen.
     */
    @Override
    public void showUnreadCount(UnreadCountBean bean) {
    }

    @Override
    public void showNewItems(NewItemsBean bean) {
    }

    /**
     * Reloads page data, refreshes the unread total and posts MessageEvent(6) so other EventBus
     * subscribers can update their counts.
     */
    @Override
    public void markAllRead() {
        requestMessageList(true);
        presenter.loadUnreadCount("get_total");
        EventBus.getDefault().post(new MessageEvent(6));
    }

    @Override
    public void clearMessages() {
        // Runs the same three steps as markAllRead, but posts the event first.
        EventBus.getDefault().post(new MessageEvent(6));
        presenter.loadUnreadCount("get_total");
        requestMessageList(true);
    }

    @Override
    public void refreshUnread() {
        // Only reloads the list; the unread total is not requested here.
        requestMessageList(true);
    }

    /**
     * position indexes the adapter's current data, which must still hold that row. Delete goes
     * through sendActionAndFinish and pin through submitAction, and a content tap opens the
     * message. Any other child view id is ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String id = messageAdapter.getData().get(position).getId();
        int viewId = view.getId();
        if (viewId == R.id.txt_delete) {
            presenter.sendActionAndFinish("del_news", id);
        } else if (viewId == R.id.txt_top) {
            presenter.submitAction("news_top", id);
        } else if (viewId == R.id.content) {
            MessageBean bean = messageAdapter.getData().get(position);
            handleMessageClick(bean);
        }
    }

    // Marks the message read, then opens the page that fits its message type.
    private void handleMessageClick(final MessageBean bean) {
        final String id = bean.getId();
        String type = bean.getMsgtype();
        String sid = bean.getSid();
        String note = bean.getNote();
        // This local shadows the field of the same name, so parsing a note here leaves
        // showNoMessages' note unchanged. Only case 23 stores one, through handleNoteNavigation.
        MessageNote messageNote;
        // Marking read happens before the switch, so every type is marked read, including types
        // that open nothing.
        markAsRead(id);
        // Switching on a String throws NullPointerException when msgtype is null, so the bean must
        // carry a type.
        switch (type) {
            case "1":
                ARouter.getInstance().build("/inquiry/OnlineInquityPeopleDetail")
                        .withString("inquityid", sid)
                        .navigation();
                break;
            case "2":
                ARouter.getInstance().build("/findpet/FindPetDetail").withString(IntentKeys.petId, sid).navigation();
                break;
            case "3":
            case "5":
                // The note is JSON that Gson maps onto MessageNote. Types 3 and 5 open the order
                // detail with its top_id and lost_id.
                messageNote = new Gson().fromJson(note, MessageNote.class);
                HashMap<String, Object> params = new HashMap<>();
                params.put(IntentKeys.id, messageNote.getParams().getTop_id());
                params.put(IntentKeys.lostId, messageNote.getParams().getLost_id());
                OrderDetailActivity.launch(MessageItemActivity.this.getContext(), params);
                break;
            case "4":
                ARouter.getInstance().build("/findpet/FindPetOwnerDetail").withString(IntentKeys.petId, sid).navigation();
                break;
            case "7":
                final Intent intent = new Intent();
                intent.putExtra(IntentKeys.petId, sid);
                Map<String, String> params1 = new HashMap<>();
                params1.put(IntentKeys.petId, sid);
                // getType "1" opens the lost-pet detail; any other value opens the owner-search
                // detail, both for sid.
                if (bean.getType().equals("1")) {
                    ARouter.getInstance().build("/findpet/FindPetDetail").withString(IntentKeys.petId, sid).navigation();
                } else {
                    ARouter.getInstance().build("/findpet/FindPetOwnerDetail").withString(IntentKeys.petId, sid).navigation();
                }
                break;
            case "8":
                ARouter.getInstance().build("/inquiry/InquityRequest").withString("inquityid", sid).navigation();
                break;
            case "9":
                // Chat opens only for a logged-in user, and only after loginIfEnabled reports
                // success. Otherwise the tap just marks the message read.
                if (AppConstants.LoginPrefs.isLogin()) {
                    loginIfEnabled("" + AppConstants.LoginPrefs.getUserInfo().getId(), true, new LoginCallback2() {
                        @Override
                        public void onLoginResult(boolean result) {
                            if (result) {
                                HashMap<String, Object> params = new HashMap<>();
                                // The chat peer's id, name and the user's phone go into static
                                // AppConstants fields before the chat screen starts; only the peer
                                // id is also passed in params.
                                AppConstants.chatUserId = bean.getPush_userid();
                                AppConstants.chatUserName = bean.getTitle();
                                AppConstants.chatUserPhone = AppConstants.LoginPrefs.getUserInfo().getPhone();
                                Log.d(IntentKeys.sendPhone, "0");
                                params.put(IntentKeys.toUser, AppConstants.chatUserId);
                                ChatDialogueActivity.start(MessageItemActivity.this.getContext(), params);
                            }
                        }
                    });

                }
                break;
            case "10":
                messageNote = new Gson().fromJson(note, MessageNote.class);
                String link = messageNote.getParams().getLink();
                ARouter.getInstance().build("/web1/ArcticleDetail").withString("Link", link).navigation();

                break;
            case "14":
                messageNote = new Gson().fromJson(note, MessageNote.class);
                HashMap<String, Object> petParams = new HashMap<>();
                petParams.put(IntentKeys.id, messageNote.getParams().getPet_id());
                // currentItem 1 asks the pet detail screen to open on its second tab.
                petParams.put(IntentKeys.currentItem, 1);
                PetDetailActivity.start(MessageItemActivity.this.getContext(), petParams);

                break;
            case "15":
                messageNote = new Gson().fromJson(note, MessageNote.class);
                //试用报告详情
                ARouter.getInstance().build("/web1/TrialReportDetail").withString(IntentKeys.productId, messageNote.getParams().getReport_id()).navigation();
                break;
            case "16":
            case "22":
            case "20":
            case "19":
                // All four of these types open the trial detail for the note's productid.
                messageNote = new Gson().fromJson(note, MessageNote.class);
                ARouter.getInstance().build("/trial/TrialDetail").withString(IntentKeys.productId, messageNote.getParams().getProductid()).navigation();
                break;
            case "17":
                messageNote = new Gson().fromJson(note, MessageNote.class);

                ARouter.getInstance().build("/trial/LogisticsInformation").withString(IntentKeys.orderSn, messageNote.getParams().getOrder_sn()).navigation();

                break;
            case "18":
                messageNote = new Gson().fromJson(note, MessageNote.class);
                // trial_status is parsed as an int, so a non-numeric value throws
                // NumberFormatException. A status of 1 opens the trial report; anything else opens
                // the trial order at index "0".
                if (Integer.parseInt(messageNote.getParams().getTrial_status()) == 1) {
                    //试用报告详情
                    ARouter.getInstance().build("/web1/TrialReportDetail").withString(IntentKeys.productId, messageNote.getParams().getReport_id()).navigation();
                } else {//试用订单详情
                    ARouter.getInstance().build("/trial/TrialOrder").withString(IntentKeys.orderId, messageNote.getParams().getOrder_id()).withString(IntentKeys.index, "0").navigation();
                }

                break;
            case "21":

                messageNote = new Gson().fromJson(note, MessageNote.class);
                ARouter.getInstance().build("/trial/TrialOrder").withString(IntentKeys.orderId, messageNote.getParams().getOrder_id()).withString(IntentKeys.index, "0").navigation();
                break;
            case "23":
                messageNote = new Gson().fromJson(note, MessageNote.class);
                handleNoteNavigation(bean, messageNote);
                break;
            // Unknown types open nothing but have already been marked read.
            default:
                break;
        }
    }

    // Keeps the note and title that showNoMessages uses to open the page.
    public void rememberNoteAndMarkRead(String id, MessageNote messageNote, String title) {
        this.messageNote = messageNote;
        this.noteTitle = title;
        // Sends the link id and the user id, turned into a String, to loadSystemNews.
        presenter.loadSystemNews(id, AppConstants.LoginPrefs.getUserId() + "");
    }

    // Opens the page given by the note's aurl_type and atwo_type.
    public void handleNoteNavigation(MessageBean bean, MessageNote note) {
        // Maps aurl_type "0" to "3" onto ints. Any other value leaves -1, which no case below
        // matches, so nothing opens.
        String aurlType = note.getParams().getAurl_type();
        int getAurlType = -1;
        switch (aurlType) {
            case "0":
                getAurlType = 0;
                break;
            case "1":
                getAurlType = 1;
                break;
            case "2":
                getAurlType = 2;
                break;
            case "3":
                getAurlType = 3;
                break;
        }

        switch (getAurlType) {
            case 0:
                // Type 0 does not navigate here; it stores the note and title and loads the system
                // news item for the link id.
                final String getLinkId = note.getParams().getLinkid();
                rememberNoteAndMarkRead(getLinkId, note, "" + bean.getTitle());
                break;
            case 1:
                final String atwo_type = note.getParams().getAtwo_type();
                int srcType = -1;
                // Remaps atwo_type: "0"→2 owner search, "1"→0 inquiry, "2"→1 lost pet, "8"→3
                // trial. Example: "2" gives srcType 1, which opens FindPetDetail for arelation_id.
                switch (atwo_type) {
                    case "0":
                        srcType = 2;
                        break;
                    case "1":
                        srcType = 0;
                        break;
                    case "2":
                        srcType = 1;
                        break;
                    case "8":
                        srcType = 3;
                        break;
                }
                switch (srcType) {
                    case 0:
                        String arelationId = note.getParams().getArelation_id();
                        // The inquiry detail needs a login; without one the re-login dialog is
                        // shown instead.
                        if (!AppConstants.LoginPrefs.isLogin()) {
                            this.showRepeatLoginDialog();
                        } else {
                            ARouter.getInstance().build("/inquiry/InquityDetail").withString("inquityid", arelationId).navigation();
                        }
                        break;
                    case 1:
                        String atwo_type_lost = note.getParams().getArelation_id();
                        ARouter.getInstance().build("/findpet/FindPetDetail").withString(IntentKeys.petId, atwo_type_lost).navigation();
                        break;
                    case 2:
                        String atwo_type_walesu = note.getParams().getArelation_id();
                        ARouter.getInstance().build("/findpet/FindPetOwnerDetail").withString(IntentKeys.petId, atwo_type_walesu).navigation();
                        break;
                    case 3:
                        String areation = note.getParams().getArelation_id();
                        ARouter.getInstance().build("/trial/TrialDetail").withString(IntentKeys.productId, areation).navigation();
                        break;
                }
                break;
            case 2:
                String aurl = note.getParams().getAurl();
                // An empty aurl opens nothing.
                if (!StringUtils.isEmpty(aurl))
                    ARouter.getInstance().build("/web1/WebviewXieyi")
                            .withString(IntentKeys.url, note.getParams().getAurl())
                            .navigation();
                break;
            case 3:
                final String atwo_typesdf = note.getParams().getAtwo_type();
                int tabId = -1;
                // Remaps atwo_type "3" to "9" onto tabId 0 to 6. Example: "9" gives tabId 6, which
                // closes this screen and posts CountHolder(2).
                switch (atwo_typesdf) {
                    case "3":
                        tabId = 0;
                        break;
                    case "4":
                        tabId = 1;
                        break;
                    case "5":
                        tabId = 2;
                        break;
                    case "6":
                        tabId = 3;
                        break;
                    case "7":
                        tabId = 4;
                        break;
                    case "8":
                        tabId = 5;
                        break;
                    case "9":
                        tabId = 6;
                        break;
                }
                switch (tabId) {
                    case 0:
                        // finish only schedules the close, so the post below still runs in this
                        // call and reaches subscribers such as the host screen.
                        finish();
                        EventBus.getDefault().post(new CountHolder(0));
                        break;
                    case 1:
                        finish();
                        EventBus.getDefault().post(new CountHolder(1));
                        break;
                    case 2:
                        ARouter.getInstance().build("/inquiry/OnlineDoctorActivity").navigation();
                        break;
                    case 4:
                        // The invite page needs a login, like the inquiry detail above.
                        if (AppConstants.LoginPrefs.isLogin()) {
                            ARouter.getInstance().build("/web1/InviteDetailActivity").navigation();
                        } else {
                            showRepeatLoginDialog();
                        }
                        break;
                    case 5:
                        String productid = note.getParams().getArelation_id();
                        ARouter.getInstance().build("/trial/TrialDetail").withString(IntentKeys.productId, productid).navigation();
                        break;
                    case 6:
                        finish();
                        EventBus.getDefault().post(new CountHolder(2));
                        break;
                }
                break;

        }
    }

    @OnClick(R2.id.title_leftIcon)
    public void onLeftIconClick(View v) {
        finish();
    }

    /**
     * Asks the presenter to mark every message in this screen's category as read.
     */
    @OnClick(R2.id.title_right_text)
    public void onRightTextClick(View v) {
        presenter.markTypeRead(category);
    }
}
