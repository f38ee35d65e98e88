/*
 * Lists the logged-in user's pets for selection before an inquiry and can show a doctor card.
 * initData reads the type, doctor id and "level_id" extras, then requestPets(true) asks
 * PetPresenter for the pet page and, when a doctor id is present, for the doctor's details. The
 * presenter answers through showPetItems and showDoctorData. The selection lives in the iselect
 * flag of the adapter's PetItemBean items. The next button packs the selected pet as JSON, the
 * level id and the doctor into a map and opens InquitySelectActivity or InquityRequestActivity,
 * depending on whether a doctor id is present. Sticky EventBus events trigger a refresh or a pet
 * deletion.
 */
package com.calmeno.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.DigitalFontsTextView;
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.base.widget.SpacesVetitalItemDecoration;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.InquiryDoctorDataBean;
import com.calmeno.common.entity.PetItemBean;
import com.calmeno.common.event.DeletePetEvent;
import com.calmeno.common.event.RefreshInfoEvent;
import com.calmeno.common.event.RefreshListEvent;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.adapter.InquityAddPetAdapter;
import com.calmeno.inquiry.presenter.PetPresenter;
import com.calmeno.inquiry.view.InquiryDoctorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InquityForAddPetActivity extends BaseActivity<PetPresenter> implements InquiryDoctorView, BaseActivity.RefreshListener, BaseQuickAdapter.OnItemChildClickListener {
  
  /**
   * Read from IntentKeys.typeKey in initData, with -1 when the extra is absent; only the value 1
   * shows the doctor panel.
   */
  public int type = -1;
  
  /**
   * A null value means no doctor was chosen: doctor info is not loaded, and the next button goes
   * to InquitySelectActivity.
   */
  String doctorId = null;
  
  /**
   * Set by fillDoctorInfo and serialised into the next screen's extras only when doctorId is also
   * non-null.
   */
  InquiryDoctorDataBean doctor;
  
  /**
   * The presenter updates pageNum through setPage; pageSize stays 10 for every request.
   */
  int pageNum = 1;
  
  int pageSize = 10;
  
  /**
   * Starts as "" but is replaced by the "level_id" extra, which is null if that extra is absent,
   * and again by the doctor's level when doctor info arrives.
   */
  String levelId = "";
  
  /**
   * Hands the map to ImagePreviewHelper.putExtras before launching; initData reads
   * IntentKeys.typeKey, IntentKeys.doctorId and "level_id" back from the intent.
   */
  public static <T> void start(Context context, Map<String, T> map) {
    Intent intent = new Intent(context, InquityForAddPetActivity.class);
    ImagePreviewHelper.putExtras(intent, map);
    context.startActivity(intent);
  }
  
  InquityAddPetAdapter adapter = null;
  
  @BindView(4080)
  RoundImageView avatar_cimg;
  
  /**
   * A null bean leaves the previous doctor, level and labels unchanged. A non-null bean replaces
   * levelId, so the level sent on the next screen follows the loaded doctor.
   */
  private void fillDoctorInfo(InquiryDoctorDataBean bean) {
    if (bean != null) {
      this.doctor = bean;
      this.levelId = bean.getLevel();
      this.tv_doctor_name.setText(bean.getName());
      this.tv_year.setText("从业" + bean.getYear() + "年");
      this.tv_answer_count.setText(bean.getHelper());
      this.tv_professional.setText(bean.getDept() + " | " + bean.getProfessional() + " | " + bean.getCityName());
      this.tv_best.setText("擅长:" + bean.getBest());
      // Appending "" makes a String, so setText shows the value as text; an int argument would go
      // to setText(int), which reads it as a string resource id.
      this.tv_point.setText(bean.getPoint() + "");
      this.tv_friends.setText(bean.getFriends() + "");
      TextView textView = this.tv_hospital;
      String str;
      // A missing hospital shows an empty label instead of the text "null".
      if (bean.getHospital() == null) {
        str = "";
      } else {
        str = "" + bean.getHospital();
      } 
      textView.setText(str);
      ImageLoader.getInstance().loadImage(this, bean.getThumb(), this.avatar_cimg);
      // Only the exact string "1" counts as online; any other value, null included, gives the gray
      // offline badge.
      if (StringUtils.equals("1", bean.getIs_online())) {
        this.avatar_cimg.setBgcolor(ContextCompat.getColor(getContext(), R.color.light_green));
        this.avatar_cimg.setText("在线");
      } else {
        this.avatar_cimg.setBgcolor(ContextCompat.getColor(getContext(), R.color.light_gray));
        this.avatar_cimg.setText("离线");
      } 
    } 
  }
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_inquity_add_pet;
  }
  
  @Override
  public void showDoctorData(InquiryDoctorDataBean bean) {
    fillDoctorInfo(bean);
  }
  
  @Override
  public void onRefresh() {
    requestPets(true);
  }
  
  @Override
  public void onLoadMore() {
    requestPets(false);
  }
  
  @BindView(4946)
  RecyclerView recycleView;
  
  @Override
  protected PetPresenter createPresenter() {
    return new PetPresenter(this);
  }
  
  /**
   * Returns the first item flagged iselect, or null when none is flagged or the list is empty; the
   * adapter must already exist.
   */
  public PetItemBean getSelectedPet() {
    for (PetItemBean petItemBean : this.adapter.getData()) {
      if (petItemBean.iselect)
        return petItemBean; 
    } 
    return null;
  }
  
  /**
   * Does nothing when the login token is null or empty. Otherwise it always loads pets with the
   * current pageNum, and it loads doctor info only on a refresh with a doctor id. Example:
   * onLoadMore calls requestPets(false), which calls only loadUserPets(pageNum, 10, false).
   */
  public void requestPets(boolean refresh) {
    if (AppConstants.LoginPrefs.getUserToken() == null || AppConstants.LoginPrefs.getUserToken().isEmpty())
      return; 
    presenter.loadUserPets(this.pageNum, this.pageSize, refresh);
    if (!refresh)
      return; 
    if (this.doctorId == null)
      return; 
    presenter.loadDoctorInfo(this.doctorId);
  }
  
  @BindView(5346)
  TextView tvPetAdd;
  
  @BindView(5245)
  DigitalFontsTextView tv_answer_count;
  
  @BindView(5250)
  TextView tv_best;
  
  @BindView(5289)
  TextView tv_doctor_name;
  
  @BindView(5299)
  DigitalFontsTextView tv_friends;
  
  @BindView(5308)
  TextView tv_hospital;
  
  @BindView(5351)
  DigitalFontsTextView tv_point;
  
  @BindView(5363)
  TextView tv_professional;
  
  @BindView(5411)
  TextView tv_year;

  /**
   * The null guard makes a repeat call a no-op. The adapter starts empty, with a vertical list,
   * 15dp spacing between items, and this activity as its child click listener.
   */
  public void initAdapter() {
      if (this.adapter != null)
          return;
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
      this.adapter = new InquityAddPetAdapter(new ArrayList<>());
      this.recycleView.setLayoutManager(linearLayoutManager);
      this.recycleView.addItemDecoration(new SpacesVetitalItemDecoration(XPopupUtils.dp2px(this, 15.0F)));
      this.recycleView.setAdapter(this.adapter);
      this.adapter.setOnItemChildClickListener(this);
  }
  
  @Override
  public void setPage(int page) {
    this.pageNum = page;
  }
  
  /**
   * On a refresh, a non-empty list has its first item preselected and replaces the data, and a
   * null list clears it. On load-more, the items are appended and the current selection stays; a
   * null list is ignored.
   */
  public void showPets(List<PetItemBean> list, boolean refresh) {
    if (list != null) {
      if (refresh) {
        if (!list.isEmpty()) list.get(0).iselect = true;
        this.adapter.setNewData(list);
      } else {
        this.adapter.addData(list);
      } 
    } else if (refresh) {
      this.adapter.setNewData(new ArrayList<>());
    } 
  }
  
  @BindView(4709)
  LinearLayout ll_next;
  
  @Override
  protected void initData() {
      // The adapter must exist before registering, because sticky events are delivered during
      // registration and their handlers read it.
      initAdapter();
      registerEventBus();
      this.type = getIntent().getIntExtra(IntentKeys.typeKey, -1);
      this.doctorId = getIntent().getStringExtra(IntentKeys.doctorId);
      this.levelId = getIntent().getStringExtra("level_id");
      // The doctor panel is shown only for type 1; any other value, including the default -1,
      // hides it.
      if (this.type == 1) {
          this.ll_doctor.setVisibility(View.VISIBLE);
      } else {
          this.ll_doctor.setVisibility(View.GONE);
      }
      // Registers this activity as the refresh listener, so pull-to-refresh and load-more reach
      // onRefresh and onLoadMore.
      setupRefresh(this);
      // The adapter already exists by now, so this call returns at once.
      initAdapter();
      requestPets(true);
  }
  
  @BindView(4686)
  LinearLayout ll_doctor;
  
  @Override
  public void showPetItems(List<PetItemBean> list, boolean refresh) {
    showPets(list, refresh);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 4 matches the navigation to the pet-add screen in onViewClicked, and the result
    // code must also be 4. The pets are reloaded with the current pageNum, and a RefreshInfoEvent
    // is posted.
    if (requestCode == 4 && resultCode == 4) {
      presenter.loadUserPets(this.pageNum, this.pageSize, true);
      EventBus.getDefault().post(new RefreshInfoEvent(true));
    } 
  }
  
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void onDeletePetListener(DeletePetEvent event) {
    // Removing the sticky event stops it from being delivered again the next time a subscriber
    // registers; event.position indexes the adapter's current data.
    EventBus.getDefault().removeStickyEvent(event);
    Log.d("onDeletePetListener", "onDeletePetListener");
    presenter.deletePet(((PetItemBean)this.adapter.getData().get(event.position)).getId());
  }
  
  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Sets iselect only on the tapped row and clears it on all the others. Example: tapping
    // position 2 of 4 items gives false, false, true, false; the whole list is then redrawn.
    if (view.getId() == R.id.content) {
      for (int i = 0; i < this.adapter.getData().size(); i++) {
        if (i == position) {
          ((PetItemBean)this.adapter.getData().get(i)).iselect = true;
        } else {
          ((PetItemBean)this.adapter.getData().get(i)).iselect = false;
        } 
      } 
      this.adapter.notifyDataSetChanged();
    } 
  }
  
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void onRefreshListener(RefreshListEvent event) {
    // The sticky event is removed whether or not it asks for a refresh; only isfresh true reloads
    // the first page and doctor info.
    EventBus.getDefault().removeStickyEvent(event);
    if (event.isfresh)
      onRefresh(); 
  }
  
  @OnClick({4534, 4683, 4667, 4709})
  public void onViewClicked(View view) {
      // When checkDoubleClick returns false the click is dropped, before any branch runs.
      if (!checkDoubleClick(view.getId()))
          return;
      int id = view.getId();
      if (id == R.id.img_back) {
          this.finish();
      } else if (id == R.id.ll_delete) {
          this.finish();
      } else if (id == R.id.ll_add_pet) {
          // Opens the route with request code 4, and onActivityResult picks up the result.
          ARouter.getInstance().build("/mine/PetAddActivity").navigation(this, 4);
      } else if (id == R.id.ll_next) {
          PetItemBean petItemBean = this.getSelectedPet();
          if (petItemBean == null) {
              ToastUtils.show("请选中宠物");
              return;
          }
          // Keys sent on: "PETINFO" holds the selected pet as Gson JSON and "level_id" holds the
          // current levelId. The doctor id is added only when one was given, and the doctor JSON
          // only once doctor info has loaded.
          HashMap<String, Object> hashMap = new HashMap<String, Object>();
          hashMap.put("PETINFO", (new Gson()).toJson(petItemBean));
          hashMap.put("level_id", this.levelId);
          if (this.doctorId != null) {
              hashMap.put(IntentKeys.doctorId, this.doctorId);
              if (this.doctor != null) {
                  // Copies the name into truename before the doctor bean is serialised.
                  this.doctor.setTruename(this.doctor.getName());
                  hashMap.put(IntentKeys.doctor, (new Gson()).toJson(this.doctor));
              }
          }
          // Without a doctor this screen stays open under InquitySelectActivity; with a doctor it
          // opens InquityRequestActivity and finishes.
          if (this.doctorId == null) {
              InquitySelectActivity.start(this, hashMap);
          } else {
              InquityRequestActivity.startWithParams(this, hashMap);
              this.finish();
          }
      }
  }

  @Override
  public void setHasMore(boolean hasMore) {
    // Whatever the hasMore value, this starts a full refresh and posts a RefreshInfoEvent.
    requestPets(true);
    EventBus.getDefault().post(new RefreshInfoEvent(true));
  }

  @Override
  protected boolean isImmersionBarNeeded() {
    return true;
  }
}
