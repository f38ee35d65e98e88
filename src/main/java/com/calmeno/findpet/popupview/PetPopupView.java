/*
 * Drop-down popup with two linked lists: a main list of categories, and a second list showing the
 * options under the chosen main entry. If no main list is supplied, initViews builds a default
 * tree of three entries: the first has an empty sub-list and the other two have three options
 * each. The preset indices from the constructor mark the starting selection. Clicks then update
 * the isselected flags and the name and index fields, report through CitySelectListener, and
 * dismiss. Tapping main entry 0 reports at once; any other main entry only swaps the second list
 * and waits for a second-level tap.
 */
package com.calmeno.findpet.popupview;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.calmeno.common.entity.MainCityBean;
import com.calmeno.common.entity.MoreCityBean;
import com.calmeno.findpet.R;
import com.calmeno.findpet.R2;
import com.calmeno.findpet.adapter.AreaMainRecycleAdapter;
import com.calmeno.findpet.adapter.AreaMoreRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class PetPopupView extends PartShadowPopupView {

    Activity activity;
    @BindView(R2.id.classify_mainlist)
    RecyclerView classify_mainlist;
    @BindView(R2.id.classify_morelist)
    RecyclerView classify_morelist;
    @BindView(R2.id.view_null)
    View nullView;
    /**
     * Called with no null check, so callers must pass a non-null listener.
     */
    CitySelectListener listener;
    AreaMainRecycleAdapter mainAdapter;
    AreaMoreRecycleAdapter moreAdapter;
    /**
     * Left null by the caller to request the built-in default tree in initViews.
     */
    List<MainCityBean> mainCities=null;
    /**
     * Assigned only when the default tree is built; otherwise it stays null until a main entry is
     * tapped.
     */
    List<MoreCityBean> moreCities=null;

    /**
     * -1 means nothing is chosen at that level; these fields are the index values passed to the
     * callback.
     */
    private int mainIndex=-1;
    private int moreIndex=-1;
    private String mainName=null;
    private String moreName=null;

    /**
     * The last two arguments are the main index and the second-level index, with -1 for no
     * second-level choice.
     */
    public interface CitySelectListener {
        // 声明回调的方法签名
         void onCitySelected( String mianName, String moreName,List<MainCityBean> mainCities, int index,int position);
    }
    public PetPopupView(@NonNull Activity context, CitySelectListener listener, List<MainCityBean> mainCities,
                        int mainIndex, int moreIndex) {
        super(context);
        this.activity = context;
        this.listener = listener;
        this.mainCities=mainCities;
        this.mainIndex = mainIndex;
        this.moreIndex = moreIndex;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.module_pop_area;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Must follow bind, because initViews reads the bound RecyclerViews and nullView.
        initViews();
    }


    /**
     * 设置监听
     */
    public void setListeners() {
        // Handles main-list taps: marks the tapped entry, shows its sub-list, and reports only for
        // entry 0.
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MainCityBean> cityBeanlist = mainAdapter.getData();
                // Clears every other flag so exactly one main entry is marked, and records the
                // tapped entry's name and index.
                for (int i = 0; i < cityBeanlist.size(); i++) {
                    if (i == position) {

                        cityBeanlist.get(i).isselected = true;
                        mainName=cityBeanlist.get(i).name;
                        mainIndex=i;
                    } else {
                        cityBeanlist.get(i).isselected = false;
                    }
                }
                mainAdapter.setNewData(cityBeanlist);
                mainAdapter.notifyDataSetChanged();


                // Replaces the second list with the tapped entry's own sub-list; for the default
                // entry 0 this list is empty.
                moreAdapter.setNewData(mainAdapter.getData().get(position).moreCityBeans);
                moreAdapter.notifyDataSetChanged();



                // Entry 0 has no second-level choice, so it reports straight away. For example,
                // tapping it calls back with (entry 0's name, null, list, 0, -1).
                if (position == 0) {
                    mainIndex=0;
                    moreIndex=-1;
                    moreName=null;
                    listener.onCitySelected(mainName,moreName,cityBeanlist,mainIndex,moreIndex);
                    dismiss();
                }

            }
        });
        // Handles second-level taps. The reported main name and index come from the last main tap,
        // or from the constructor preset if there was none.
        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MoreCityBean> cityBeans = moreAdapter.getData();
                // Same single-selection pass as the main list, applied within the currently shown
                // sub-list.
                for (int i = 0; i < cityBeans.size(); i++) {
                    if (i == position) {
                        cityBeans.get(i).isselected = true;
                        moreName=cityBeans.get(i).cityname;
                        moreIndex=i;
                    } else {
                        cityBeans.get(i).isselected = false;
                    }
                }
                moreAdapter.notifyDataSetChanged();
                listener.onCitySelected(mainName,moreName,mainCities,mainIndex,moreIndex);
                dismiss();
            }
        });

    }

    /**
     * Builds data and adapters, then applies the preset selection. Listeners are attached last
     * because setListeners dereferences both adapters.
     */
    public void initViews() {

        // The empty area outside the lists closes the popup without reporting.
        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        if(mainCities==null){
            mainCities=new ArrayList<>();
            MainCityBean mainCityBean=new MainCityBean(false,null,"全部");
            moreCities=new ArrayList<>();
            // The first entry's sub-list is moreCities itself, so the second list starts out
            // empty.
            mainCityBean.moreCityBeans=moreCities;
            mainCities.add(mainCityBean);



            MainCityBean mcBean2=new MainCityBean(false,null,"寻宠");
            List<MoreCityBean> moreCityBeans2=new ArrayList<>();

            MoreCityBean smorecbean=new MoreCityBean(false,"全部");
            MoreCityBean moreb1=new MoreCityBean(false,"寻宠中");
            MoreCityBean moreb2=new MoreCityBean(false,"已找回");
            moreCityBeans2.add(smorecbean);
            moreCityBeans2.add(moreb1);
            moreCityBeans2.add(moreb2);
            mcBean2.moreCityBeans=moreCityBeans2;
            mainCities.add(mcBean2);


            MainCityBean mcBean3=new MainCityBean(false,null,"寻主");
            List<MoreCityBean> moreCityBeans3=new ArrayList<>();
            MoreCityBean smorecbean2=new MoreCityBean(false,"全部");
            MoreCityBean moreb3=new MoreCityBean(false,"寻主中");
            MoreCityBean moreb4=new MoreCityBean(false,"已找回");
            moreCityBeans3.add(smorecbean2);
            moreCityBeans3.add(moreb3);
            moreCityBeans3.add(moreb4);
            mcBean3.moreCityBeans=moreCityBeans3;
            mainCities.add(mcBean3);
        }
        // mainIndex must be a valid position in mainCities, or get throws.
        if(mainIndex!=-1){
            mainCities.get(mainIndex).isselected=true;
            mainName=mainCities.get(mainIndex).name;
        }
        // With both presets set, moreIndex must be valid in that entry's sub-list. For example,
        // with the default tree, (1, 2) marks entry 1 and its third option.
        if(mainIndex!=-1&&moreIndex!=-1){
            mainCities.get(mainIndex).isselected=true;
            mainName=mainCities.get(mainIndex).name;
            mainCities.get(mainIndex).moreCityBeans.get(moreIndex).isselected=true;
            moreName=mainCities.get(mainIndex).moreCityBeans.get(moreIndex).cityname;
        }
        mainAdapter = new AreaMainRecycleAdapter(mainCities, activity);
        classify_mainlist.setLayoutManager(layoutManager);
        classify_mainlist.setAdapter(mainAdapter);

        LinearLayoutManager childLayoutManager = new LinearLayoutManager(activity);
        moreAdapter = new AreaMoreRecycleAdapter(moreCities, activity);
        classify_morelist.setLayoutManager(childLayoutManager);
        classify_morelist.setAdapter(moreAdapter);
        // A moreIndex other than -1 requires a valid mainIndex, because it is used to pick which
        // sub-list to show.
        if(moreIndex!=-1){
            moreAdapter.setNewData(mainAdapter.getData().get(mainIndex).moreCityBeans);
            moreAdapter.notifyDataSetChanged();
        }
        setListeners();
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }


}
