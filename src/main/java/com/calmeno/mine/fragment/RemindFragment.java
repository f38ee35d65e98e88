/*
 * Shows the reminder list for one pet and keeps it in step with the hosting activity through
 * presenter callbacks and sticky EventBus events. initData builds the list, registers for events
 * and asks ReminderListPresenter for the first page. The presenter answers through showRemindList,
 * which either replaces or appends rows, and through showContent/showRetry, which are forwarded to
 * PetDetailActivity. Sticky events from elsewhere trigger reloads or open RemindAddActivity. Taps
 * on a row open it for editing, and taps on its delete view ask the presenter to delete it by id.
 */
package com.calmeno.mine.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.widget.SlideRecyclerView;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.common.entity.RemindBean;
import com.calmeno.common.event.RefreshPetEvent;
import com.calmeno.common.event.RemindAddEvent;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.activity.PetDetailActivity;
import com.calmeno.mine.activity.RemindAddActivity;
import com.calmeno.mine.adapter.RemindListAdapter;
import com.calmeno.mine.presenter.ReminderListPresenter;
import com.calmeno.mine.view.RemindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//提醒列表

public class RemindFragment extends BaseFragment<ReminderListPresenter> implements RemindView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Filled from the arguments in onCreate. mParam2 is sent as the pet id with every load request
     * and with every intent to RemindAddActivity.
     */
    private String mParam1;
    private String mParam2;
    @BindView(R2.id.recyclerView)
    SlideRecyclerView recyclerView;
    RemindListAdapter listAdapter;

    /**
     * Passed unchanged to every loadReminders call. onError writes the presenter's failed page
     * number back so the next request uses it.
     */
    private int page = 1;
    private int pageSize = 12;
    /**
     * Starts the adapter on an empty list. It must run before any presenter callback, because
     * showRemindList and the click handlers dereference listAdapter; initData calls it before the
     * first load.
     */
    private void initRecyclerView(){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        List<RemindBean> dataList = new ArrayList<>();
        listAdapter = new RemindListAdapter(dataList);
        recyclerView.setLayoutManager(manager);
        // Converts 3 dp to pixels with the screen density for the gap between rows.
        recyclerView.addItemDecoration(
                new SpacesItemDecoration(XPopupUtils.dp2px(getActivity(),3)));
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnItemClickListener(this);
    }

    public RemindFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings as fragment arguments, so they are restored by the framework when the
     * fragment is recreated, unlike constructor fields.
     */
    public static RemindFragment newInstance(String param1, String param2) {
        RemindFragment fragment = new RemindFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showRemindList(List<RemindBean> list, boolean isFresh) {
        // true replaces all rows with the new list (first page or a refresh); false appends them
        // for load-more, as requested by the ismore branch of onRefreshDataListener.
        if(isFresh) {
            listAdapter.setNewData(list);
        }else{
            listAdapter.addData(list);
        }
    }

    @Override
    public void showContent() {
        // Works only when hosted by PetDetailActivity; any other host, or a detached fragment with
        // no activity, throws inside the try and is just logged.
        try {
            ((PetDetailActivity)getActivity()).showContent();
        }catch (Exception e){
            Log.d("onRefreshFinish",e.toString());
        }
    }

    @Override
    protected ReminderListPresenter createPresenter() {
        return new ReminderListPresenter(this);
    }

    @Override
    public void showRetry() {
        try {
            ((PetDetailActivity)getActivity()).showRetry();
        }catch (Exception e){
            Log.d("onRefreshFinish",e.toString());
        }
    }

    @Override
    public void onError(int errorPage) {
        // Called by the presenter with the page that failed to load.
        this.page = errorPage;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remind;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }
    @Override
    protected void initData() {
        // Order matters: the adapter must exist before events or results can arrive, and
        // registering before loading lets already-posted sticky events be delivered.
        initRecyclerView();
        registerEventBus();
        this.presenter.loadReminders("remind_list",mParam2,page,pageSize, true);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor; both params
        // then stay null and loads go out without a pet id.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEventMessage(MessageEvent message){
        // Removing the sticky event stops it from being delivered again the next time any
        // subscriber registers. Only id 7 triggers a fresh reload of the current page.
        EventBus.getDefault().removeStickyEvent(message);
        if(message.getId()==7){

            this.presenter.loadReminders("remind_list",mParam2,page,pageSize, true);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFinish2() {

    }



    @Override
    public void showRemindEmpty() {
        // Posts a plain (non-sticky) MessageEvent with id 7, so only subscribers registered at
        // this moment receive it.
        EventBus.getDefault().post(new MessageEvent(7));
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();

        // Only the delete view is handled; the row's id is read from the adapter's data at the
        // tapped position and passed to the presenter.
        if(viewId == R.id.txt_delete){
            RemindBean remindBean = (RemindBean)listAdapter.getData().get(position);

            String id = remindBean.getId();
            this.presenter.deleteReminder("del_remind",id);
        }
    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RemindBean remindBean = listAdapter.getItem(position);

        // Opens the add screen in edit mode by passing the tapped RemindBean along with the pet
        // id.
        Intent intent = new Intent(getActivity(), RemindAddActivity.class);
        intent.putExtra(IntentKeys.petIdKey,mParam2);
        intent.putExtra(IntentKeys.remindBean,remindBean);
        startActivity(intent);
    }

    //刷新宠物详情
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onRefreshDataListener(RefreshPetEvent event){
        // Only events for page 1 are handled. isfresh wins over ismore: a fresh event reloads with
        // replacement, a more event loads with appending, and an event with neither flag does
        // nothing.
        EventBus.getDefault().removeStickyEvent(event);
        if(event.isfresh){
            if(1==event.page) {
                this.presenter.loadReminders("remind_list",mParam2,page,pageSize, true);
            }
        }else if(event.ismore){
            if(1==event.page) {
                this.presenter.loadReminders("remind_list",mParam2,page,pageSize, false);
            }
        }

    }

    //add
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onRemindAddListener(RemindAddEvent event){
        // Opens the same add screen as the add button, with the pet id but no RemindBean.
        EventBus.getDefault().removeStickyEvent(event);




        Intent intent = new Intent(getActivity(), RemindAddActivity.class);
        intent.putExtra(IntentKeys.petIdKey,mParam2);
        startActivity(intent);
    }

    @OnClick(R2.id.btn_add_remind)
    public void onbAddRemindClick(View v){
        Intent intent = new Intent(getActivity(), RemindAddActivity.class);
        intent.putExtra(IntentKeys.petIdKey,mParam2);
        startActivity(intent);
    }
}
