/*
 * Shows one pet's details: header fields filled from a PetDetailBean, plus a two-page pager for
 * the pet's history list and reminder list. initData reads the pet id and starting tab from the
 * launching Intent, wires the pull-to-refresh callbacks, builds the pager, then asks the presenter
 * for the pet's data. The presenter answers through the PetDetailView callbacks. Edit, delete,
 * add-reminder and refresh actions mostly talk to other screens by posting EventBus events. Every
 * step after initData depends on the petId field set there.
 */
package com.calmeno.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.common.entity.PetDetailBean;
import com.calmeno.common.event.RefreshInfoEvent;
import com.calmeno.common.event.RefreshListEvent;
import com.calmeno.common.event.RefreshPetEvent;
import com.calmeno.common.event.RemindAddEvent;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.presenter.PetListPresenter2;
import com.calmeno.mine.view.PetDetailView;
import com.calmeno.mine.fragment.PetTypeFragment;
import com.calmeno.mine.fragment.RemindFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * Reachable through the router path as well as through start. Either way initData expects the pet
 * id under IntentKeys.id and an optional tab index under IntentKeys.currentItem.
 */
@Route(path = "/mine/PetDetailActivity")
public class PetDetailActivity extends BaseActivity<PetListPresenter2> implements PetDetailView {
    /**
     * Request code for the edit screen; onActivityResult matches on it to decide whether to
     * reload.
     */
    public static final int REQUEST_CODE_EDIT = 105;

    /**
     * Copies each map entry into the Intent through ImagePreviewHelper before launching. The keys
     * must match what initData reads for the screen to know its pet and starting tab.
     */
    public static <T> void start(Context context, Map<String, T> data) {
        Intent intent = new Intent(context, PetDetailActivity.class);
        ImagePreviewHelper.putExtras(intent, data);
        context.startActivity(intent);
    }

    @BindView(R2.id.title_bar)
    RelativeLayout titleBar;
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
    @BindView(R2.id.id_head)
    CircleImageView idHead;
    @BindView(R2.id.tv_old)
    TextView tvOld;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.rl_nan)
    RelativeLayout rlNan;
    @BindView(R2.id.rl_nv)
    RelativeLayout rlNv;
    @BindView(R2.id.tv_remark)
    TextView tvRemark;

    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.btn_add_remind)
    Button btn_add_remind;
    /**
     * Filled in setupViewPager; its order fixes the page indices (0 = history, 1 = reminders) that
     * the add-reminder button logic relies on.
     */
    List<String> tabTitles;
    /**
     * Pager page shown first; comes from the Intent and defaults to 0 when the extra is absent.
     */
    int initialTab = 0;
    /**
     * Set in initData before the fragments are built or data is requested; both pass it along.
     */
    String petId;

    /**
     * The isRefresh flag is ignored; every delivery simply rebinds the header views.
     */
    @Override
    public void showPetDetail(PetDetailBean data, boolean isRefresh) {
        bindPetDetail(data);
    }

    /**
     * 设置“刷新/加载更多”
     */
    public void setupTitleActions() {
        // Refresh and load-more are not handled here. Each posts a RefreshPetEvent carrying the
        // current pager index (0 or 1), so the event names the page the gesture was made on.
        setupRefresh(new RefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new RefreshPetEvent(true, false, viewPager.getCurrentItem()));
            }

            @Override
            public void onLoadMore() {
                EventBus.getDefault().post(new RefreshPetEvent(false, true, viewPager.getCurrentItem()));
            }
        });
    }

    private void loadPetInfo() {
        // Always requests with page 1, size 10 and the refresh flag true, with the pet id passed
        // last. The reply arrives via showPetDetail.
        presenter.loadPetList(IntentKeys.bitmapCache, "pet_info", AppConstants.LoginPrefs.getUserToken(), null, 1, 10, true, petId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pet_detail;
    }

    public void bindPetDetail(PetDetailBean petDetailBean) {
        // The thumb path is appended to the image base URL; a placeholder shows while loading and
        // an error image if the load fails.
        Glide.with(this).load(ApiConfig.IMAGE_BASE_URL + petDetailBean.getThumb())
                .error(R.mipmap.icon_error).placeholder(R.mipmap.icon_moren)
                .into(idHead);
        // Appending "" turns any value into text, so an age of 3 shows "3" and a null field shows
        // the literal "null".
        tvOld.setText(petDetailBean.getAge()+"");
        tvName.setText(petDetailBean.getNickname()+"");
        tvRemark.setText(petDetailBean.getRemarks()+"");
        // Only the exact string "1" shows rlNan and hides rlNv; any other value shows rlNv. A null
        // sex throws NullPointerException here.
        if(petDetailBean.getSex().equals("1")){
            rlNan.setVisibility(View.VISIBLE);
            rlNv.setVisibility(View.GONE);
        }else{
            rlNan.setVisibility(View.GONE);
            rlNv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected PetListPresenter2 createPresenter() {
        return new PetListPresenter2(this);
    }

    public void setupViewPager() {
        tabTitles = new ArrayList<>();
        tabTitles.add("问诊病史");
        tabTitles.add("提醒项目");

        // The list is captured by the adapter below, which hands back these same two instances by
        // position instead of creating fragments on demand.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(PetTypeFragment.newInstance(tabTitles.get(0), petId));
        fragments.add(RemindFragment.newInstance(tabTitles.get(1), petId));

        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);

        // Links the tab strip to the titles and the pager so tab taps and swipes stay in step.
        AppInstallUtils.initMagicIndicator(this, tabTitles, magicIndicator, 70, viewPager);
        // Two pages fit within this limit, so both fragments stay attached while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);
        // This runs before the page listener is attached, so selecting the starting tab here never
        // reaches onPageSelected.
        viewPager.setCurrentItem(initialTab);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The add-reminder button belongs to the reminders page only, so it is hidden on
                // page 0 and shown on page 1.
                if(position==0){
                    btn_add_remind.setVisibility(View.GONE);
                }else{
                    btn_add_remind.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the button for the starting tab by hand, because the listener above only reacts to
        // later page changes.
        if(initialTab==1){
            btn_add_remind.setVisibility(View.VISIBLE);
        }else{
            btn_add_remind.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle("宠物详情");
        // Must come before setupViewPager and loadPetInfo, which both pass petId on; a missing
        // extra leaves it null.
        petId = getIntent().getStringExtra(IntentKeys.id);
        initialTab = getIntent().getIntExtra(IntentKeys.currentItem, 0);
        setupTitleActions();
        setupViewPager();
        loadPetInfo();
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or any other request code, changes nothing. A saved edit reloads this
        // screen's header and posts RefreshListEvent so list screens can refresh too.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT) {
                loadPetInfo();
                EventBus.getDefault().post(new RefreshListEvent(true));
            }
        }
    }

    @OnClick(R2.id.title_leftIcon)
    public void onLeftIconClick(View view) {
        finish();
    }

    @OnClick(R2.id.iv_edit)
    public void onEditClick(View view) {
        Intent intent = new Intent(this, PetAddActivity.class);
        // The edit screen gets the pet id under the plain key "id", not IntentKeys.id.
        intent.putExtra("id", petId);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    @OnClick(R2.id.iv_delete)
    public void onDeleteClick(View view) {
        // Confirmation dialog at 80% of the screen width that reuses a shared layout, relabelling
        // its text and two buttons.
        new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.module_inquity_save_popup)
                .setWidthRatio(this, 0.8f)
                .setBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        TextView btnOk = (TextView) holder.getView(R.id.tv_ok);
                        TextView btnNo = (TextView) holder.getView(R.id.tv_no);
                        TextView title = (TextView) holder.getView(R.id.tv_content);
                        title.setText("确定要删除该宠物吗？");
                        btnOk.setText("删除");
                        btnNo.setText("取消");
                    }
                })
                .addClickViews(R.id.tv_no, R.id.tv_ok)
                .setViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View view, final RxDialog dialog) {
                        int id = view.getId();
                        if (id == R.id.tv_ok) {
                            // The delete request is sent and the dialog closes at once without
                            // waiting for the reply. The screen itself closes later, in
                            // setLoadingVisible.
                            presenter.deletePet(IntentKeys.bitmapCache, "pet_del", AppConstants.LoginPrefs.getUserToken(), true, petId);

                            dialog.dismiss();
                        } else if (id == R.id.tv_no) {
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .show();
    }

    @OnClick(R2.id.btn_add_remind)
    public void onbtn_add_remindClick(View view) {
        // The screen does not add the reminder itself; it posts RemindAddEvent for whatever is
        // subscribed, such as the reminders page.
        EventBus.getDefault().post(new RemindAddEvent());
    }

    /**
     * Ignores show. Any call posts refresh events for the list and info screens and then finishes
     * this activity, which is how it closes after a delete.
     */
    @Override
    public void setLoadingVisible(boolean show) {
        EventBus.getDefault().post(new RefreshListEvent(true));
        EventBus.getDefault().post(new RefreshInfoEvent(true));
        finish();
    }

    /**
     * Paging codes are not used by this screen, so this callback does nothing.
     */
    @Override
    public void setNextPage(int code) {

    }
}
