/*
 * Shows a drawer of filter choices in a RecyclerView and reports what the user picked. Three
 * ShaiXuanResultBean rows feed InquityDrawRecycleAdapter. On submit, getData scans row 0 for a
 * level id, row 1 for a price type and row 2 for a best id. It then passes those values and the
 * row list to OnFilterConfirmListener and closes the drawer. Reset clears the selection flags and
 * the three fields. onCreate must bind the views first, then build the adapter, and only then
 * attach the click handlers.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.DrawerPopupView;
import com.calmeno.base.R;
import com.calmeno.base.R2;
import com.calmeno.base.adapter.InquityDrawRecycleAdapter;
import com.calmeno.common.entity.BestResultBean;
import com.calmeno.common.entity.PriceResultBean;
import com.calmeno.common.entity.ProfessionalResultBean;
import com.calmeno.common.entity.ShaiXuanResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: ${问诊筛选}
 */
public class FiltInquityDrawerPopupView extends DrawerPopupView {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays null until initAdapter runs from onCreate. getData, resetSelection and the submit
     * handler all read it, so none of them may run before the popup is created.
     */
    InquityDrawRecycleAdapter adapter = null;

    /**
     * Source lists for the default rows, together with bestList below. initAdapter reads them only
     * when no row list was passed in.
     */
    List<ProfessionalResultBean> professionalList = null;
    List<BestResultBean> bestList = null;

    /**
     * Used only to copy lists: each list is serialised to JSON and read back as new objects.
     */
    Gson gson = new Gson();

    OnFilterConfirmListener listener;
    Activity activity;
    /**
     * The row list shown by the adapter. When the caller passes null, initAdapter builds three
     * rows from the source lists.
     */
    List<ShaiXuanResultBean> shaiXuanList;

    @BindView(R2.id.ll_summit)
    LinearLayout ll_summit;
    @BindView(R2.id.ll_reset)
    LinearLayout ll_reset;

    public FiltInquityDrawerPopupView(@NonNull Activity context, List<ProfessionalResultBean> professionalResultBeans, List<BestResultBean> bestResultBeans, OnFilterConfirmListener listener,List<ShaiXuanResultBean> shaiXuanResultBeans) {
        super(context);
        this.listener = listener;
        this.activity = context;
        this.professionalList = professionalResultBeans;
        this.bestList = bestResultBeans;
        this.shaiXuanList = shaiXuanResultBeans;
    }

    /**
     * 返回筛选的三个参数
     */


    private String levelId = null;
    /**
     * Together with levelId and bestId, filled by getData and sent on submit. Each stays null when
     * its row has had no selected bean. priceType is "0" for a price of zero and "1" otherwise.
     */
    private String priceType = null;
    private String bestId = null;

    /**
     * Scans the adapter rows by position: row 0 supplies level_id, row 1 a price type and row 2 an
     * id; any further rows are ignored. If several beans in a row are selected, the last one in
     * list order wins, because each match overwrites the field. The fields are not cleared first,
     * so a row with no selection keeps the value from an earlier call or null after a reset.
     */
    public void getData() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (i == 0) {
                for (ProfessionalResultBean bean : adapter.getData().get(i).getProfessionalResultBeans()) {
                    if (bean.isIsselect()) {
                        levelId = bean.getLevel_id();
                    }
                }
            }
            if (i == 1) {
                for (PriceResultBean bean : adapter.getData().get(i).getPriceResultBeans()) {
                    if (bean.isIsselect()) {
                        // Only zero versus non-zero matters: a price of "0" or "0.00" gives "0",
                        // while "25" gives "1". A price string that is null or not a number makes
                        // parseFloat throw.
                        if (Float.parseFloat(bean.getPrice()) == 0) {
                            priceType = "0";
                        } else {
                            priceType = "1";
                        }

                    }
                }
            }
            if (i == 2) {
                for (BestResultBean bean : adapter.getData().get(i).getBestResultBeans()) {
                    if (bean.isIsselect()) {
                        bestId = bean.getId();
                    }
                }
            }
        }
        Log.d("getData",levelId+"   "+priceType+"   "+bestId);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.module_pop_select_inquity_condition;
    }

    /**
     * Builds the adapter from shaiXuanList, creating three default rows first when none was
     * supplied. A non-null list is used as is, so a row list received earlier through
     * OnFilterConfirmListener can be passed back to show the same beans again.
     */
    public void initAdapter() {
        if (null == shaiXuanList) {
            shaiXuanList = new ArrayList<>();
            // Each argument is a Gson round trip into a fresh list. The three rows therefore hold
            // distinct bean objects, and flags set in one row touch neither the other rows nor the
            // caller's lists.
            shaiXuanList.add(new ShaiXuanResultBean(gson.fromJson(gson.toJson(professionalList),
                    new TypeToken<List<ProfessionalResultBean>>() {
                    }.getType()),gson.fromJson(gson.toJson(bestList),
                    new TypeToken<List<BestResultBean>>() {
                    }.getType()),gson.fromJson(gson.toJson(professionalList),
                    new TypeToken<List<PriceResultBean>>() {
                    }.getType())));

            shaiXuanList.add(new ShaiXuanResultBean(gson.fromJson(gson.toJson(professionalList),
                    new TypeToken<List<ProfessionalResultBean>>() {
                    }.getType()),gson.fromJson(gson.toJson(bestList),
                    new TypeToken<List<BestResultBean>>() {
                    }.getType()),gson.fromJson(gson.toJson(professionalList),
                    new TypeToken<List<PriceResultBean>>() {
                    }.getType())));
            shaiXuanList.add(new ShaiXuanResultBean(gson.fromJson(gson.toJson(professionalList),
                    new TypeToken<List<ProfessionalResultBean>>() {
                    }.getType()),gson.fromJson(gson.toJson(bestList),
                    new TypeToken<List<BestResultBean>>() {
                    }.getType()),gson.fromJson(gson.toJson(professionalList),
                    new TypeToken<List<PriceResultBean>>() {
                    }.getType())));
        }

        LinearLayoutManager llm = new LinearLayoutManager(activity);
        adapter = new InquityDrawRecycleAdapter(shaiXuanList);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the three result fields and every selection flag of all three bean kinds in every
     * row, not only in the row each kind is read from. It then redraws the list so the views show
     * no selection.
     */
    public void resetSelection() {
        levelId = null;
        priceType = null;
        bestId = null;
        for (int i = 0; i < adapter.getData().size(); i++) {
            for (ProfessionalResultBean bean : adapter.getData().get(i).getProfessionalResultBeans()) {
                bean.setIsselect(false);
            }
            for (BestResultBean bean : adapter.getData().get(i).getBestResultBeans()) {
                bean.setIsselect(false);
            }
            for (PriceResultBean bean : adapter.getData().get(i).getPriceResultBeans()) {
                bean.setIsselect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives the level id, price type and best id, each possibly null, plus the adapter's row
     * list, which the caller can keep and pass back to the constructor.
     */
    public interface OnFilterConfirmListener {
        void onFilterConfirm(String selectone, String priceType, String bestidType,List<ShaiXuanResultBean> shaiXuanResultBeans);
    }

    public void bindListeners(){
        ll_reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection();
            }
        });
        ll_summit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
                // getData must run first so the fields reflect the current flags. The drawer
                // closes only after the listener returns.
                listener.onFilterConfirm(levelId, priceType, bestId,adapter.getData());
                dismiss();
            }
        });
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first: initAdapter uses recyclerView and bindListeners uses the two
        // buttons, and all three stay null until ButterKnife fills them.
        ButterKnife.bind(this);

        initAdapter();
        bindListeners();

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    @Override
    protected void onShow() {
        super.onShow();

    }
}
