/*
 * Shows the signed-in user's pets in a vertical list and keeps that list current. initData builds
 * the list and, when a user token is present, asks the presenter for the first page. The presenter
 * answers through showPetList, which replaces the rows when isSuccess is true and appends them
 * when it is false. Adding a pet and opening a pet's detail from a row both start activities with
 * request code 4, and a result code of 4 reloads the list and posts a RefreshInfoEvent. Sticky
 * RefreshListEvent and DeletePetEvent posts from other screens trigger a reload or a delete
 * confirmation dialog.
 */
package com.calmeno.mine.activity;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.widget.SpacesVetitalItemDecoration;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.common.entity.PetItemBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.common.entity.ServiceBean;
import com.calmeno.common.entity.UnreadCountBean;
import com.calmeno.common.entity.UserInfoBean;
import com.calmeno.common.event.DeletePetEvent;
import com.calmeno.common.event.RefreshInfoEvent;
import com.calmeno.common.event.RefreshListEvent;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.adapter.InquityAddPetAdapter;
import com.calmeno.mine.presenter.MineMainPresenter;
import com.calmeno.mine.view.MineHomeView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 我的宠物 我的宠物->我的宠物 我的宠物添加宠物列表页
 */
public class MinePetActivity extends BaseActivity<MineMainPresenter> implements MineHomeView, BaseActivity.RefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Filled in by MinePetActivity_ViewBinding before initData runs, so initRecyclerView can
     * configure it.
     */
    @BindView(R2.id.recyclerView)
    RecyclerView recycleView;

    /**
     * Created in initRecyclerView; showPetList, the click handlers and the delete dialog all read
     * its data, so it must exist before any of them run.
     */
    InquityAddPetAdapter petAdapter;

    /**
     * Page index sent with every loadPetList call. It starts at 1 and changes here only through
     * setPage.
     */
    int pageNum = 1;
    /**
     * Number of pets requested per page.
     */
    int pageSize = 10;


    /**
     * Needs petAdapter to exist already, which is why initData calls it after initRecyclerView.
     */
    private void bindChildClickListener() {
        petAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mime_pet;
    }

    /**
     * A null entity with isSuccess true clears the list. A null entity with isSuccess false leaves
     * the current rows as they are.
     */
    @Override
    public void showPetList(PetListResultsBean entity, boolean isSuccess) {
        if (entity != null) {
            if (isSuccess) {
                petAdapter.setNewData(entity.getPetItemBeanList());
            } else {
                petAdapter.addData(entity.getPetItemBeanList());
            }
        } else {
            if (isSuccess) {
                petAdapter.setNewData(new ArrayList<>());
            }
        }
        // Runs on every path, so the pull-to-refresh indicator stops even when no rows arrived.
        refreshLayout.finishRefresh();
    }

    /**
     * Reloads page pageNum with the replace flag set to true. Nothing is requested when the token
     * is null or empty.
     */
    @Override
    public void onRefresh() {
        if (LoginPrefs.getUserToken() != null && !LoginPrefs.getUserToken().isEmpty()) {
            presenter.loadPetList(IntentKeys.bitmapCache, "user_pet", LoginPrefs.getUserToken(), pageNum, pageSize, true);
        }
    }

    /**
     * Sends the same request as onRefresh but with the flag set to false, so the rows that come
     * back are appended.
     */
    @Override
    public void onLoadMore() {
        if (LoginPrefs.getUserToken() != null && !LoginPrefs.getUserToken().isEmpty()) {
            presenter.loadPetList(IntentKeys.bitmapCache, "user_pet", LoginPrefs.getUserToken(), pageNum, pageSize, false);
        }
    }

    @Override
    protected MineMainPresenter createPresenter() {
        return new MineMainPresenter(this);
    }


    /**
     * Sets up a vertical list with 15dp spacing between rows (converted to pixels) and an empty
     * adapter, then registers this activity as the refresh and load-more listener.
     */
    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        petAdapter = new InquityAddPetAdapter(new ArrayList<>());
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new SpacesVetitalItemDecoration(XPopupUtils.dp2px(this, 15)));
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(petAdapter);
        setupRefresh(this);
    }

    /**
     * The only writer of pageNum in this class.
     */
    @Override
    public void setPage(int page) {
        pageNum = page;
    }

    /**
     * The event bus is registered first so that pending sticky events are delivered, and the list
     * is built before the first load so that showPetList finds a non-null adapter.
     */
    @Override
    protected void initData() {
        registerEventBus();
        new TitleBuilder(this).setTitle(R.string.title_mine_pet);
        initRecyclerView();
        if (LoginPrefs.getUserToken() != null && !LoginPrefs.getUserToken().isEmpty()) {
            presenter.loadPetList(IntentKeys.bitmapCache, "user_pet", LoginPrefs.getUserToken(), pageNum, pageSize, true);
        }
        bindChildClickListener();
        setupRefresh(this);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    /**
     * Request code 4 is shared by the add-pet screen and the detail screen. Only a matching result
     * code of 4 reloads the list and tells other screens to refresh their info.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == 4) {
            onRefresh();
            EventBus.getDefault().post(new RefreshInfoEvent(true));
            Log.d("onActivityResult11", "REFRESH_PET_LIST_CODE");
        }
    }

    @OnClick({R2.id.title_leftIcon})
    public void onLeftIconClick(View v) {
        finish();
    }

    /**
     * Opens PetAddActivity with no extras, using request code 4, so a result of 4 on return
     * refreshes this list.
     */
    @OnClick({R2.id.ll_add_pet})
    public void onAddPetViewClick(View v) {
        startActivityWithBundleForResult(PetAddActivity.class, null, 4);
    }

    /**
     * The sticky event is removed before it is handled, so the same event is not delivered again
     * on a later registration. The list reloads only when isfresh is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRefreshListener(RefreshListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.isfresh) {
            onRefresh();

            EventBus.getDefault().post(new RefreshInfoEvent(true));
        }
    }

    /**
     * Removes the sticky event, then asks for confirmation in a dialog that is 80% of the screen
     * width. tv_ok is labelled as the delete action and tv_no as cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onDeletePetListener(DeletePetEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Log.d("onDeletePetListener", "onDeletePetListener");
        new RxDialog.Builder(this.getSupportFragmentManager())
                .setLayoutRes(R.layout.module_inquity_save_popup)
                .setScreenWidthAspect(this, 0.8f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        TextView leftView = bindViewHolder.getView(R.id.tv_ok);
                        TextView rightView = bindViewHolder.getView(R.id.tv_no);
                        TextView contentView = bindViewHolder.getView(R.id.tv_content);
                        contentView.setText("确定要删除该宠物吗？");
                        leftView.setText("删除");
                        rightView.setText("取消");

                    }
                }).addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder bindViewHolder, View view, final RxDialog dialog) {
                        int id = view.getId();
                        // The pet id is read from the adapter's current rows at event.position
                        // when the button is tapped, so that position must still be inside the
                        // list or get throws IndexOutOfBoundsException.
                        if (id == R.id.tv_ok) {
                            presenter.deletePet(IntentKeys.bitmapCache, "pet_del", LoginPrefs.getUserToken(), true, petAdapter.getData().get(event.position).getId());
                            dialog.dismiss();
                        } else if (id == R.id.tv_no) {
                            dialog.dismiss();
                        }

                    }
                }).create().show();
    }


    /**
     * Tapping a row opens its detail screen with request code 4, so a result of 4 on return
     * reloads the list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(MinePetActivity.this, PetDetailActivity.class);
        intent.putExtra(IntentKeys.id, petAdapter.getData().get(position).getId());
        startActivityForResult(intent, 4);
    }

    @Override
    public void showUnreadCount(UnreadCountBean entity) {

    }

    @Override
    public void showUserInfo(UserInfoBean entity) {

    }

    @Override
    public void showService(ServiceBean entity) {

    }

    /**
     * Only taps on the child view with id content are handled. Because startActivity is used
     * without a request code, returning from this path does not go through onActivityResult.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.content) {
            Intent intent = new Intent(MinePetActivity.this, PetDetailActivity.class);
            intent.putExtra(IntentKeys.id, petAdapter.getData().get(position).getId());
            startActivity(intent);
        }

    }

    /**
     * The argument is ignored. Each call reloads the list and posts RefreshInfoEvent, the same as
     * a result code of 4.
     */
    @Override
    public void setLoadingVisible(boolean isShowProgress) {
        onRefresh();
        EventBus.getDefault().post(new RefreshInfoEvent(true));

    }
}
