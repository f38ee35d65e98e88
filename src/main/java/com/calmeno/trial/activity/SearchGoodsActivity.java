/*
 * Search entry screen for the trial module: the user types a keyword or taps a saved one, and the
 * screen opens either the goods results screen or the trial report results screen, depending on
 * the type picked from a drop-down menu. Search history is held in memory as a SearchRecordBean,
 * saved to preferences as Gson JSON after each typed search, and read back by loadRecords, which
 * also redraws the history labels. initData sets the default type label, loads the history and
 * then attaches the keyboard search listener. The clear dialog writes an empty record and reloads,
 * which empties both the labels and the in-memory copy.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.toprightmenu.MenuItem;
import com.calmeno.base.widget.toprightmenu.TopRightMenu;
import com.calmeno.common.entity.SearchRecordBean;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/trial/SearchGoods")
public class SearchGoodsActivity extends BaseActivity {
    @BindView(R2.id.img_back)
    ImageView imgBack;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R2.id.edit_search)
    ClearEditText editSearch;
    @BindView(R2.id.labels_recent)
    LabelsView labelsRecent;
    @BindView(R2.id.ll_record)
    LinearLayout llRecord;
    @BindView(R2.id.ll_data)
    LinearLayout llData;

    /**
     * Last keyword the user typed or tapped; null after a search with empty text.
     */
    private String selectedKeyword = null;
    /**
     * 0 routes searches to the goods results screen and any other value to the report results
     * screen; it holds the position of the last menu item chosen.
     */
    int searchType = 0;
    /**
     * In-memory history that each typed search edits and then saves; loadRecords replaces it with
     * the saved copy whenever preferences return one.
     */
    SearchRecordBean searchRecord = new SearchRecordBean();

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actitivty_goods_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    //跳转到结果页,将关键字拼进去
    private void jumpToResult(String keyword) {
        // The keyword is the only extra passed on, so both result screens read it under the same
        // key.
        Map<String, Object> map = new HashMap<>();
        map.put(IntentKeys.keyword, keyword);
        if (searchType == 0) {
            //商品
            TrialSearchGoodsActivity.start(getContext(), map);
        } else {
            //试用报告
            TrialSearchReportActivity.start(getContext(), map);
        }
    }

    /**
     * Only the keyboard's search action is handled; typing by itself starts nothing.
     */
    public void setupSearchListener() {
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            Log.d("onEditorAction", "onEditorAction" + actionId);
            // Other editor actions fall through to the final return false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //跳转到结果页,将关键字拼进去
                String keywords = editSearch.getText().toString();
                // Empty text leaves history untouched and just switches the content area through
                // showDataOrEmpty(true).
                if (TextUtils.isEmpty(keywords)) {
                    selectedKeyword = null;
                    showDataOrEmpty(true);

                } else {
                    // Removing any earlier copy before inserting at index 0 keeps each keyword
                    // once, newest first: history [a, b, c] searched with "b" becomes [a, c], then
                    // [b, a, c].
                    selectedKeyword = keywords;
                    // move the keyword to the front of the search history
                    if (searchRecord.getRecord().contains(selectedKeyword)) {
                        searchRecord.getRecord().remove(selectedKeyword);
                    }
                    searchRecord.getRecord().add(0, selectedKeyword);
                    // The whole record is saved as JSON right away, so loadRecords below reads
                    // back the list that now includes this keyword.
                    SpUtils.put(AppConstants.StringKeys.searchRecord, new Gson().toJson(searchRecord));
                    loadRecords();

                    jumpToResult(selectedKeyword);
                }
                // Returning false tells the editor the action was not consumed, so its default
                // handling still runs after the jump.
                return false;

            }
            return false;
        });

    }

    /**
     * Starts from an empty list so the labels view is cleared when nothing is saved, for example
     * right after the clear dialog.
     */
    private void loadRecords() {
        List<String> record = new ArrayList<>();
        // The saved record is fetched again for the in-memory copy, so searchRecord is replaced by
        // a fresh instance rather than left as the one just edited.
        if (AppConstants.LoginPrefs.getSearchRecord() != null) {
            record = AppConstants.LoginPrefs.getSearchRecord().getRecord();
            searchRecord = AppConstants.LoginPrefs.getSearchRecord();
        }

        // The raw List cast lets the String list pass to the labels view's generic setter; each
        // label shows its string unchanged.
        labelsRecent.setLabels((List) record, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
        // This listener runs on both select and deselect, so the keyword is always copied into the
        // search box, but a search starts only on select.
        labelsRecent.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // The keyword comes from the label's displayed text, trimmed, not from the data
                // object.
                selectedKeyword = label.getText().toString().trim();
                editSearch.setText(selectedKeyword);
                LogUtils.log("keywords", selectedKeyword);
                if (isSelect) {
                    //跳转到结果页,将关键字拼进去
                    jumpToResult(selectedKeyword);
                }

            }
        });
    }

    /**
     * Every map entry is put on the intent as an extra by the helper before the screen starts.
     */
    public static <T> void launch(Context context, Map<String, T> dataMap) {
        Intent intent = new Intent(context, SearchGoodsActivity.class);
        ImagePreviewHelper.putExtras(intent, dataMap);
        context.startActivity(intent);
    }

    /**
     * A new menu with two items is built on each call; item position 0 is goods and 1 is reports,
     * which is the value stored in searchType.
     */
    public void showTypeMenu() {
        TopRightMenu mTopRightMenu = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("商品"));
        menuItems.add(new MenuItem("试用报告"));
        mTopRightMenu
                .setWidth(120)
                .showIcon(false)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.trm_anim_style)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // The header text is copied from the chosen item so the visible label
                        // always matches searchType.
                        searchType = position;
                        tvGoodsName.setText(menuItems.get(position).getText());
                    }
                })
                .show(llGoods, Gravity.TOP | Gravity.LEFT, 0, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData() {
        //选中第一个
        tvGoodsName.setText("商品");
        registerEventBus();
        // Loading history before the listener is set means the first typed search adds to the
        // saved list instead of to the empty bean built at field init.
        loadRecords();

        setupSearchListener();
    }

    @OnClick({R2.id.img_back, R2.id.ll_goods, R2.id.ll_delete})
    public void onViewClicked(View view) {
        // Repeated taps that checkDoubleClick rejects are dropped before any action runs.
        if (!checkDoubleClick(view.getId()))
            return;
        // Ids are compared with R values; R2 is used only in the binding annotations.
        int i = view.getId();
        if (i == R.id.img_back) {
            finish();
        } else if (i == R.id.ll_goods) {
            showTypeMenu();
        } else if (i == R.id.ll_delete) {
            //弹框删除确认
            showClearDialog();

        }
    }

    /**
     * 清除搜索记录的弹框
     */
    public void showClearDialog() {
        // Confirm dialog at 80% of screen width; only the confirm and cancel buttons get click
        // handling.
        RxDialog mRxDialog = new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.module_hint_popup)
                .setScreenWidthAspect(this, (float) 0.8)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        holder.setText(R.id.tv_title, "确定清空全部历史搜索记录吗？");
                        holder.setText(R.id.tv_no, "取消");
                        holder.setText(R.id.tv_ok, "确定");
                    }
                }).addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View v, RxDialog dialog) {
                        int id = v.getId();
                        if (id == R.id.tv_ok) {
                            // Saving an empty record and then reloading clears the labels and
                            // resets searchRecord, so later searches start a new history.
                            SpUtils.put(AppConstants.StringKeys.searchRecord, new Gson().toJson(new SearchRecordBean()));
                            loadRecords();

                            dialog.dismiss();
                        } else if (id == R.id.tv_no) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        mRxDialog.show();

    }


}
