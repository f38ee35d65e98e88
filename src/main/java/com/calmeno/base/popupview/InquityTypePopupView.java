/*
 * Shows a list of InquityDiseaseItemBean types in a partial-shadow popup and reports the one
 * tapped. onCreate binds the views with ButterKnife and caps the list container's height when
 * there are many items. initViews then builds InquityTypeRecycleAdapter over the caller's list and
 * installs the click handlers. A tap marks that item as the only selected one, calls
 * TypeSelectListener and closes the popup; tapping the background view only closes it.
 */
package com.calmeno.base.popupview;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.calmeno.base.R;
import com.calmeno.base.R2;
import com.calmeno.base.adapter.InquityTypeRecycleAdapter;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.common.entity.InquityDiseaseItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: ${问诊类型}
 */
public class InquityTypePopupView extends PartShadowPopupView {

    @BindView(R2.id.view_null)
    View nullView;

    TypeSelectListener callback;
    Activity activity;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    InquityTypeRecycleAdapter adapter;
    /**
     * Overwritten by the constructor with the caller's list, so flag changes made on a tap reach
     * the caller's beans. Its size decides the container height.
     */
    List<InquityDiseaseItemBean> items = new ArrayList<>();
    @BindView(R2.id.ll_view)
    LinearLayout ll_view;

    public InquityTypePopupView(@NonNull Activity activity, List<InquityDiseaseItemBean> items, TypeSelectListener listener) {
        super(activity);
        this.activity = activity;
        this.callback = listener;
        this.items = items;
    }

    public void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Only the tapped index ends up selected: with five items and i = 3, only item 3
                // has its flag set.
                for (int j = 0; j < items.size(); j++) {
                    if(j==i){
                        items.get(j).setIsselect(true);
                    }else{
                        items.get(j).setIsselect(false);
                    }
                }

                // The bean comes from the adapter's data at the tapped position; the popup closes
                // afterwards.
                callback.onTypeSelected(InquityTypePopupView.this.adapter.getData().get(i));
                dismiss();
            }
        });
    }

    public void initViews() {

        nullView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        LinearLayoutManager llm = new LinearLayoutManager(activity);
        adapter = new InquityTypeRecycleAdapter(items, activity);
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
        ButterKnife.bind(this);
        // More than six items fixes the container at 200 dp, converted to pixels through
        // DensityUtils, so the list scrolls inside it. Six or fewer lets the container wrap its
        // content. For example, seven items give the fixed 200 dp box and six give the wrapped
        // height.
        if(items.size()>6){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 200));
            ll_view.setOrientation(LinearLayout.VERTICAL);
            ll_view.setLayoutParams(layoutParams);
        }else{
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll_view.setOrientation(LinearLayout.VERTICAL);
            ll_view.setLayoutParams(layoutParams);
        }
        // Runs after ButterKnife.bind, because initViews uses nullView and recyclerView.
        initViews();


    }

    public interface TypeSelectListener {
        void onTypeSelected(InquityDiseaseItemBean bean);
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
