/*
 * Lists the user's saved addresses and lets one be picked: tapping an item child returns that
 * address to the caller as the activity result and closes the screen. Requests go through
 * MyAddressPresenter. Its callbacks either fill the adapter or, after a default or delete
 * operation, show the message and reload with the refresh flag set. Sticky EventBus events from
 * other screens start those operations or a reload. The add row opens AddMyAddressActivity with no
 * address.
 */
package com.calmeno.trial.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.widget.RecycleViewDivider;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.MyAddressListBean;
import com.calmeno.common.event.AddressEditEvent;
import com.calmeno.common.event.RefreshAddressEvent;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.MyAddressAdapter;
import com.calmeno.trial.presenter.MyAddressPresenter;
import com.calmeno.trial.view.MyAddressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/trial/MyAddress")
public class MyAddressActivity extends BaseActivity<MyAddressPresenter> implements BaseActivity.RefreshListener,MyAddressView {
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


    @BindView(R2.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R2.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    MyAddressAdapter adapter=null;
    /**
     * Page number sent with each list request, starting at 1; pageSize asks for 10 entries per
     * page.
     */
    int pageNum=1;
    int pageSize=10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @OnClick({R2.id.title_leftIcon, R2.id.ll_add_address})
    public void onViewClicked(View view) {
        // A rejected repeat tap on the same id ends here.
        if(!checkDoubleClick(view.getId())){
            return;
        }
        int id = view.getId();
        if (id == R.id.title_leftIcon) {
            finish();
        } else if (id == R.id.ll_add_address) {
            // Passes null in place of an existing address.
            AddMyAddressActivity.start(this,null);
        }
    }
    @Override
    public void onRefresh() {
        loadAddresses(true);
    }

    public void loadAddresses(boolean isRefresh){
        // Sends the stored login token with the current pageNum and pageSize, and forwards the
        // isRefresh flag to the presenter.
        presenter.loadAddressList(IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken(),pageNum,pageSize,isRefresh);

    }
    @Override
    public void onLoadMore() {
        showRetry();
    }
    @Override
    protected MyAddressPresenter createPresenter() {
        return new MyAddressPresenter(this);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void showUpdateResult(String text) {
        // Both operation callbacks show the returned text and then reload with isRefresh true, so
        // the list shows the change.
        ToastUtils.showShort(text);
        loadAddresses(true);
    }
    @Override
    public void showDeleteResult(String text) {
        ToastUtils.showShort(text);
        loadAddresses(true);
    }
    @Override
    public void showError(int errorCode) {
        this.pageNum=errorCode;
    }

    @Override
    public void showAddresses(List<MyAddressListBean> list, boolean isRefresh) {
        // A null list leaves both the adapter and the empty/list switch untouched.
        if(list==null){
            return;
        }
        // A refresh replaces the adapter data; otherwise the batch is appended.
        if (isRefresh) {
            adapter.setNewData(list);
        }else{
            adapter.addData(list);
        }
        // The choice uses this batch's size, not the adapter's total, so an appended batch of 0
        // items passes false even when earlier rows are on screen.
        if(list.size()<=0){
            showRecyclerOrEmpty(false);
        }else{
            showRecyclerOrEmpty(true);
        }
    }

    @Override
    protected void initData() {
        // Registering first lets sticky events that were posted before this screen opened reach
        // the subscribers below.
        registerEventBus();
        new TitleBuilder(this).setTitle(getResources().getString(R.string.my_address));
        // The adapter must exist before loadAddresses, because its results go straight into it.
        setupRecyclerView();
        loadAddresses(true);
        setupRefresh(this);
    }
    public void setupRecyclerView() {
        // The divider height is 10dp converted to pixels for this screen's density.
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 10f), getResources().getColor(R.color.color_rec_line)));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        List<MyAddressListBean> list = new ArrayList<>();
        adapter = new MyAddressAdapter(list);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's own adapter field rather than the callback argument,
                // using position as the index into getData.
                MyAddressListBean bean=(MyAddressListBean)MyAddressActivity.this.adapter.getData().get(position);
                Intent intent=new Intent();
                intent.putExtra(IntentKeys.myAddressListBean,bean);
                // Returns the chosen address under IntentKeys.myAddressListBean with RESULT_OK,
                // for a caller that started this screen for a result.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onAddressEditListener(AddressEditEvent event) {
        // Removing the sticky copy stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        // isDefault is checked first, so an event with both flags set only makes the address the
        // default; with neither flag nothing is sent. operateAddress receives 1 for default and 0
        // for delete.
        if(event.isDefault){
            presenter.operateAddress(event.addressid,1);
        }else if(event.isDelete){
            presenter.operateAddress(event.addressid,0);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRefreshDataListener(RefreshAddressEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Always reloads with the refresh flag, so the result replaces the current list.
        loadAddresses(true);
    }
}
