/*
 * Shows a searchable, letter-indexed list of subsets taken from a VatietyResultBean passed as JSON
 * in the fragment arguments, and hands the tapped entry back over EventBus. initData parses the
 * arguments, builds the sorted full list and its adapter, wires the side letter bar and scroll
 * tracking, and then tells the host SelectVarietyActivity it is ready. Two lists coexist: sortList
 * always holds every entry, while the adapter's data is either that list or a filtered copy made
 * by afterTextChanged. The side bar, scroll tracking and item clicks all read the adapter's data,
 * so their positions refer to what is on screen.
 */
package com.calmeno.findpet.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzj.sidebar.SideBarLayout;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.entity.SelectBean;
import com.calmeno.base.entity.SortBean;
import com.calmeno.base.entity.VatietyResultBean;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.SortBeanComparator;
import com.calmeno.findpet.R;
import com.calmeno.findpet.R2;
import com.calmeno.findpet.activity.SelectVarietyActivity;
import com.calmeno.findpet.adapter.SortAdaper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/findpet/SelectVarietyFragment")
public class SelectVarietyFragment extends BaseFragment implements TextWatcher, BaseQuickAdapter.OnItemClickListener {


    private int tabIndex = -1;
    @BindView(R2.id.edt_search)
    EditText edtSearch;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    SortAdaper adapter;
    List<SortBean> sortList;
    @BindView(R2.id.sidebar)
    SideBarLayout sidebarView;
    /**
     * Parsed from the IntentKeys.beanJson argument in initData; its subsets are the only source of
     * list entries.
     */
    VatietyResultBean varietyResult;

    /**
     * -1 means no scroll state change has been seen since the last idle update, and onScrolled
     * then does nothing. Otherwise it holds the latest RecyclerView scroll state, where 0 is idle.
     */
    private int scrollState = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_variety_viewpage;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void initListeners() {

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData() {
        tabIndex = getArguments().getInt("tab");
        varietyResult = new Gson().fromJson(getArguments().getString(IntentKeys.beanJson), VatietyResultBean.class);
        scrollState = -1;
        // The watcher is attached before initAdapter fills sortList; afterTextChanged checks
        // sortList for null and emptiness, so any text event arriving in between is ignored.
        edtSearch.addTextChangedListener(this);
        initAdapter();
        bindListeners();

        ((SelectVarietyActivity) getActivity()).onFragmentReady();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        sortList = new ArrayList<>();
        for (VatietyResultBean.SubsetBean subset : varietyResult.getSubset()) {
            // Each entry keeps a reference to its subset bean so that a click can hand the bean
            // back along with the name.
            sortList.add(new SortBean(subset.getName(), subset));
        }
        // Sorting once here fixes the order that filtering preserves and that the side bar relies
        // on when it looks for the first entry of a letter.
        Collections.sort(sortList, new SortBeanComparator());
        adapter = new SortAdaper(R.layout.module_item_view_sort, sortList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 根据key在sortList中过滤出相应的数据
     */
    public List<SortBean> filterSortList(String key, List<SortBean> sortList) {
        // Returns a new list, in input order, of the entries whose word, pinyin, jianpin or name
        // contains key anywhere, ignoring case; the input list is left unchanged.
        List<SortBean> sortBeanList = new ArrayList<>();
        // Pattern.quote makes the key literal, so "a.b" matches only the text "a.b" and not "axb";
        // CASE_INSENSITIVE lets "ab" match "AB".
        Pattern p = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < sortList.size(); i++) {

            Matcher pinyinMatcher = p.matcher(sortList.get(i).getWord());
            Matcher pinyinMatcher2 = p.matcher(sortList.get(i).getPinyin());
            Matcher pinyinMatcher3 = p.matcher(sortList.get(i).getJianpin());
            Matcher pinyinMatcher4 = p.matcher(sortList.get(i).getName());
            // The four fields are alternatives, so a hit in any one of them keeps the entry.
            if (pinyinMatcher.find() || pinyinMatcher2.find() || pinyinMatcher4.find()||pinyinMatcher3.find()) {
                sortBeanList.add(sortList.get(i));
            }
        }
        return sortBeanList;
    }

    private void bindListeners() {
        // Choosing a letter scrolls to the first displayed entry whose word equals that letter
        // exactly; if no entry matches, the list does not move.
        sidebarView.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
            @Override
            public void onSideBarScrollUpdateItem(String letter) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getWord().equals(letter)) {
                        recyclerView.smoothScrollToPosition(i);
                        break;
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recording any state change arms onScrolled; see scrollState.
                scrollState = newState;
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll callbacks that arrive with no state change since the last idle update are
                // skipped, so they do not move the side bar letter.
                if (scrollState==-1){
                    return;
                }
                LinearLayoutManager linearLayoutManager = null;
                int position = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // With any other layout manager, position stays 0 and the first entry's letter
                    // is shown.
                    position = linearLayoutManager.findFirstVisibleItemPosition();
                }
                // findFirstVisibleItemPosition returns -1 when no row is visible, for example
                // after a filter empties the list. The get then throws, the exception is
                // swallowed, and the letter stays as it was.
                try {
                    sidebarView.OnItemScrollUpdateText(adapter.getData().get(position).getWord());
                    // When the last recorded state is idle (0), this update disarms the tracker
                    // again. Later callbacks are then ignored until the next state change.
                    if (scrollState==0){
                        scrollState=-1;
                    }
                }catch (Exception e){

                }



            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Nothing happens until initAdapter has built a non-empty list, so typing against a
        // variety result with no subsets changes nothing.
        if (sortList != null && sortList.size() > 0) {
            String key = editable.toString();
            Log.i("test", "------------key=" + key);
            // A non-empty key narrows the list. For key "ha", an entry is kept if any of its four
            // fields contains "ha" or "HA", and the side bar jumps to the word of the first kept
            // entry. With no match, the adapter gets an empty list and the side bar keeps its
            // letter.
            if (!key.equals("")) {
                if (filterSortList(key, sortList).size() > 0) {

                    sidebarView.OnItemScrollUpdateText(filterSortList(key, sortList).get(0).getWord());
                }
                adapter.setNewData(filterSortList(key, sortList));
                adapter.notifyDataSetChanged();

            } else {
                // Clearing the box restores the full sorted list and resets the side bar to the
                // word of its first entry.
                sidebarView.OnItemScrollUpdateText(sortList.get(0).getWord());
                adapter.setNewData(sortList);
                adapter.notifyDataSetChanged();

            }

        }
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onProgress(int progressPercent) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //返回上一级
        String text = this.adapter.getData().get(position).getName();
        // The name and bean come from the adapter's current data, which may be filtered, so
        // position 2 after a search means the third match and not the third entry of sortList. The
        // hosting activity is finished right after posting.
        EventBus.getDefault().post(new SelectBean(1, text, this.adapter.getData().get(position).getSubsetBean()));
        getActivity().finish();

    }
}
