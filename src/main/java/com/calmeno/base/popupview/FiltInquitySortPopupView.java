/*
 * Shows a list of SortBean options in a partial-shadow popup and reports the one tapped. onCreate
 * calls initViews, which finds the list and a background view by id, builds
 * InquityFiltSortRecycleAdapter over the caller's list and installs the item click handler.
 * Tapping an item marks it as the only selected bean, calls SortSelectListener and closes the
 * popup. Tapping the background view just closes it.
 */
package com.calmeno.base.popupview;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.calmeno.common.R;
import com.calmeno.common.adapter.InquityFiltSortRecycleAdapter;
import com.calmeno.common.entity.SortBean;

import java.util.ArrayList;
import java.util.List;

public class FiltInquitySortPopupView extends PartShadowPopupView {

    SortSelectListener callback;
    View nullView;
    Activity activity;
    InquityFiltSortRecycleAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Replaced by the constructor with the caller's list, so selection flags set here change the
     * caller's beans.
     */
    List<SortBean> dataList = new ArrayList<>();

    public FiltInquitySortPopupView(@NonNull Activity activity, List<SortBean> dataList, SortSelectListener listener) {
        super(activity);
        this.activity = activity;
        this.callback = listener;
        this.dataList = dataList;
    }

    public void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Example with three options and a tap at i = 1: the flags become false, true,
                // false.
                for (int j = 0; j < dataList.size(); j++) {
                    if(j==i){
                        dataList.get(j).setIsselect(true);
                    }else{
                        dataList.get(j).setIsselect(false);
                    }
                }
                // The listener gets the adapter's bean at the tapped position together with that
                // position, before the popup closes.
                callback.onSortSelected(FiltInquitySortPopupView.this.adapter.getData().get(i), i);
                dismiss();
            }
        });
    }

    public void initViews() {
        // Views are looked up by hand here, without ButterKnife, so this must run from onCreate or
        // later.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        nullView = findViewById(R.id.view_null);
        nullView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        LinearLayoutManager llm = new LinearLayoutManager(activity);
        adapter = new InquityFiltSortRecycleAdapter(dataList, activity);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        setItemClickListener();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.module_pop_single;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();


    }

    public interface SortSelectListener {
        void onSortSelected(SortBean bean, int pos);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");

    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }
}
