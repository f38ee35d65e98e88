/*
 * Shows the device's contacts as a letter-sorted, searchable list and returns the tapped contact
 * over EventBus before closing. initData asks for the read-contacts permission; on grant,
 * loadContacts fills sortList, setupList sorts it and builds the adapter, and initListener links
 * the letter sidebar and the list in both directions. Typing in the search box swaps the adapter's
 * data between a filtered copy of sortList and sortList itself, and the sidebar letter follows the
 * first shown entry. Nothing is wired until permission arrives, so search and the sidebar do
 * nothing before loadContacts has run.
 */
package com.calmeno.trial.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzj.sidebar.SideBarLayout;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.entity.SortBean;
import com.calmeno.base.utils.ContactsLoader;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.SortBeanComparator;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.SortAdaper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConnectActivity extends BaseActivity implements BaseActivity.RefreshListener, BaseQuickAdapter.OnItemClickListener, TextWatcher {

    @BindView(R2.id.title_leftIcon)
    ImageView titleLeftIcon;
    @BindView(R2.id.title_left_text)
    TextView titleLeftText;
    @BindView(R2.id.title_left_ll)
    LinearLayout titleLeftLl;
    @BindView(R2.id.title_text)
    TextView titleText;
    @BindView(R2.id.title_right_text)
    TextView titleRightText;
    @BindView(R2.id.title_rightIcon)
    ImageView titleRightIcon;
    @BindView(R2.id.title_right_ll)
    LinearLayout titleRightLl;
    @BindView(R2.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R2.id.edt_search)
    EditText edtSearch;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.sidebar)
    SideBarLayout sidebarView;
    /**
     * Holds whichever list is on screen: sortList itself, or a filtered copy while the search box
     * has text. Positions from clicks and scrolls index into this, not into sortList.
     */
    SortAdaper adapter;
    /**
     * Every loaded contact, kept in sorted order; each filter starts from this full list.
     */
    private List<SortBean> sortList;

    /**
     * -1 means no scroll-state change has been seen since the list last settled; onScrolled
     * updates the sidebar letter only while this is not -1.
     */
    private int scrollState = -1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    //请求读取联系人权限
    private void requestContactsPermission() {
        // The result arrives as a Boolean through an RxJava Observer. True goes straight to
        // loadContacts; false shows a dialog that offers the app settings or closes the screen.
        getDialogHelper().request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            loadContacts();
                        } else {
                            // On denial the list is never built, so the user either goes to
                            // settings or the cancel button finishes the screen.
                            new AlertDialog.Builder(ConnectActivity.this)
                                    .setTitle("提示")
                                    .setMessage("需要读取通讯录权限")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // A failure to open the settings screen is only
                                            // logged; the dialog closes and the activity stays
                                            // open with no list.
                                            try {
                                                openAppSettings();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                com.blankj.utilcode.util.LogUtils.e("跳转权限设置页面错误" + e);
                                            }
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.blankj.utilcode.util.LogUtils.d("onError_" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        com.blankj.utilcode.util.LogUtils.d("onComplete");
                    }
                });

    }

    private void setupList() {
        // Sorted in place. The adapter starts with this same list; the sidebar letter lookup and
        // the scroll sync read the adapter's current data.
        Collections.sort(sortList, new SortBeanComparator());
        adapter = new SortAdaper(R.layout.module_item_view_sort, sortList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
        // Reset so onScrolled ignores layout passes over the new data until a real scroll-state
        // change arrives.
        scrollState = -1;
        // The activity itself is the text watcher, and afterTextChanged does the filtering.
        edtSearch.addTextChangedListener(this);
    }

    /**
     * Starts this screen after copying the map's entries into the intent extras through
     * ImagePreviewHelper; nothing in this class reads them back.
     */
    public static <T> void launch(Context context, Map<String, T> map) {
        Intent intent = new Intent(context, ConnectActivity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }

    private void initListener() {
        // Sidebar to list: picking a letter scrolls to the first entry whose word equals that
        // letter. The adapter's current data is scanned in order, so while a filter is active only
        // filtered entries are found, and a letter with no entry leaves the list where it is.
        sidebarView.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
            @Override
            public void onSideBarScrollUpdateItem(String stringChar) {
                //滚动到侧边栏所选首字母对应的第一项
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (((SortBean) adapter.getData().get(i)).getWord().equals(stringChar)) {
                        recyclerView.smoothScrollToPosition(i);
                        break;
                    }
                }
            }
        });

        // List to sidebar: as the list scrolls, the sidebar shows the letter of the top visible
        // entry.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: a drag sets the state to 1, so each onScrolled updates the letter. When
                // the list settles the state becomes 0 (idle); the next onScrolled still updates
                // once and then resets to -1, so later onScrolled calls change nothing until the
                // state changes again.
                if (scrollState != -1) {
                    // Stays 0 when the layout manager is not linear, in which case the first
                    // entry's letter is always reported.
                    int postion = 0;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // 获取第一个可见item的pos
                        postion = linearLayoutManager.findFirstVisibleItemPosition();
                    }
                    sidebarView.OnItemScrollUpdateText(((SortBean) adapter.getData().get(postion)).getWord());
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollState = -1;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect;
    }

    @Override
    protected void initData() {
        // The title is set at once; the list appears only after permission is granted.
        new TitleBuilder(this).setTitle(getResources().getString(R.string.titile_connect));
        requestContactsPermission();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the shown data, which may be the filtered list, so the bean is read
        // from the adapter rather than from sortList.
        SortBean sortBean = (SortBean) this.adapter.getData().get(position);
        // The chosen contact is handed back by posting the bean itself on the default EventBus,
        // and then the screen closes.
        EventBus.getDefault().post(sortBean);
        finish();
    }

    @OnClick(R2.id.title_leftIcon)
    public void onViewClicked(View view) {
        // When checkDoubleClick returns false, the click counts as a repeat and is ignored.
        if (!checkDoubleClick(view.getId()))
            return;
        if (view.getId() == R.id.title_leftIcon) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh only switches to the content state, and load-more only to the retry state;
        // neither reloads contacts.
        showContent();
    }

    @Override
    public void onLoadMore() {
        showRetry();
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Does nothing until contacts have loaded, and also does nothing when the contact book is
        // empty.
        if (sortList != null && sortList.size() > 0) {
            String keyFilter = editable.toString();
            Log.i("test", "------------key=" + keyFilter);
            // Example: typing "li" keeps the entries whose word, pinyin, jianpin or name contains
            // "li" in any case, and the sidebar moves to the first kept entry's letter. If nothing
            // matches, the sidebar keeps its letter and the list goes empty.
            if (!keyFilter.equals("")) {
                if (filterSortBeans(keyFilter, sortList).size() > 0) {
                    sidebarView.OnItemScrollUpdateText(filterSortBeans(keyFilter, sortList).get(0).getWord());
                }
                adapter.setNewData(filterSortBeans(keyFilter, sortList));
                adapter.notifyDataSetChanged();
            } else {
                // Clearing the box puts the full sorted list back and moves the sidebar to its
                // first entry's letter; sortList is non-empty here, so get(0) is in range.
                sidebarView.OnItemScrollUpdateText(sortList.get(0).getWord());
                adapter.setNewData(sortList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns a new list, so filtering never changes sortList, and keeps the input order, so
     * results stay sorted. Pattern.quote makes the key a literal substring, so "." or "(" are not
     * regex syntax, and CASE_INSENSITIVE lets "ZH" match "zh". An empty key would match every
     * entry.
     */
    public List<SortBean> filterSortBeans(String keyIgnoreCase, List<SortBean> sortBeansList) {
        List<SortBean> interviewList = new ArrayList<>();
        String regular = keyIgnoreCase;
        Pattern p = Pattern.compile(Pattern.quote(regular), Pattern.CASE_INSENSITIVE);
        int count = sortBeansList.size();
        for (int i = 0; i < count; i++) {
            // All four matchers are built for each entry, but the find calls short-circuit in the
            // order word, pinyin, name, jianpin, stopping at the first hit.
            Matcher mWord = p.matcher(sortBeansList.get(i).getWord());
            Matcher mPinyin = p.matcher(sortBeansList.get(i).getPinyin());
            Matcher mJianpin = p.matcher(sortBeansList.get(i).getJianpin());
            Matcher mName = p.matcher(sortBeansList.get(i).getName());
            if (mWord.find() || mPinyin.find()
                    || mName.find() || mJianpin.find()
            ) {
                interviewList.add(sortBeansList.get(i));
            }
        }
        return interviewList;
    }

    public void loadContacts() {
        // A null or empty list is replaced by a new one; a non-empty one is cleared in place, so
        // the same list object the adapter may already hold is refilled.
        if (sortList == null || sortList.size() <= 0) {
            sortList = new ArrayList<>();
        } else {
            sortList.clear();
        }
        // Passed to the loader and not read again in this class.
        ArrayList<String> phoneNumberList = new ArrayList<>();
        List<SortBean> sortBeanList = ContactsLoader.getContacts(this, phoneNumberList);
        sortList.addAll(sortBeanList);
        // Builds the adapter and attaches the listeners from the freshly filled sortList, so this
        // must follow addAll.
        setupList();
        initListener();
    }
}
