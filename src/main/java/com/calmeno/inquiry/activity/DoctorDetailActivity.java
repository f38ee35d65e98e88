/*
 * Shows one doctor's profile with a paged list of that doctor's answered questions, and lets the
 * user follow the doctor or start an inquiry. initData reads the doctor id from the intent and
 * requests the first page. The presenter then calls back into showDoctorInfoPage, showDoctorInfo
 * and showFollowResult to fill the header, list and follow label. pageIndex, doctorBean and
 * levelId are shared between these callbacks and the click handler. The request-inquiry click does
 * nothing until a detail response has set doctorBean. Refresh and load-more both go through
 * requestDoctorDetail, so paging, follow state and the header stay in step.
 */
package com.calmeno.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.DigitalFontsTextView;
import com.calmeno.base.widget.GoTopScrollView;
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.DoctorDetailBean;
import com.calmeno.common.entity.DoctorDetailQuestionBean;
import com.calmeno.common.entity.GuanzhuBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.adapter.DoctorDetailRecycleAdapter;
import com.calmeno.inquiry.presenter.DoctorDetailPresenter;
import com.calmeno.inquiry.view.DoctorDetailView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 医生详情页
 */
public class DoctorDetailActivity extends BaseActivity<DoctorDetailPresenter> implements DoctorDetailView, BaseActivity.RefreshListener {
    /**
     * Set in initData before initRecycleView, which needs it for its layout manager.
     */
    WeakReference<Context> weakContext;
    @BindView(R.id.recyclerView)
    RecyclerView recycleView;
    /**
     * Replaced in initData by the intent extra, which is null if the caller passed no doctor id;
     * it is sent with every detail, follow-state and follow request.
     */
    String doctorId = "0";
    private DoctorDetailRecycleAdapter questionAdapter;
    /**
     * Backing list handed to the adapter; later updates go through setNewData and addData rather
     * than this reference.
     */
    private ArrayList<DoctorDetailQuestionBean> questionList;
    private String searchKeyword = "";
    @BindView(R.id.ll_expand)
    LinearLayout ll_expand;
    @BindView(R.id.tv_expand)
    TextView tv_expand;
    @BindView(R.id.tv_guangzhu)
    TextView tv_guangzhu;
    @BindView(R.id.iv_jiantou)
    ImageView iv_jiantou;
    @BindView(R.id.tv_wenzhen)
    TextView tvWenzhen;
    /**
     * Starts as the intent's "level_id" and is overwritten by the doctor's level on each refresh;
     * it is forwarded when starting an inquiry.
     */
    String levelId = "";
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_more)
    LinearLayout iv_more;
    @BindView(R.id.nestedScrollView)
    GoTopScrollView nestedScrollView;
    @BindView(R.id.views)
    LinearLayout views;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.avatar_cimg)
    RoundImageView avatar_cimg;
    @BindView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_dept_professional)
    TextView tv_dept_professional;
    @BindView(R.id.tv_helper)
    DigitalFontsTextView tv_helper;
    @BindView(R.id.tv_point)
    DigitalFontsTextView tv_point;
    @BindView(R.id.tv_friends)
    DigitalFontsTextView tv_friends;
    @BindView(R.id.tv_best)
    TextView tv_best;
    @BindView(R.id.tv_hospital_intro)
    TextView tv_hospital_intro;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_hospital_telephone)
    TextView tv_hospital_telephone;
    /**
     * Paging for the question list, sent with every request; pageIndex is changed only through
     * setPage.
     */
    int pageIndex = 1;
    int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }

    /**
     * Pull-to-refresh reloads from scratch, so the header is rebound, follow state is re-fetched,
     * and the question list is replaced.
     */
    @Override
    public void onRefresh() {
        requestDoctorDetail(true);
    }


    /**
     * Load-more fetches with refresh=false, so only questions are appended and the header stays as
     * it is.
     */
    @Override
    public void onLoadMore() {
        requestDoctorDetail(false);
    }


    /**
     * Supplies the skeleton layout resource, and getSkeletonTargetView names views as the area it
     * covers until hideViewSkeleton runs.
     */
    @Override
    public int getSkeletonShimmerAngle() {
        return R.layout.module_doctor_detail_head_skeleton;
    }

    @Override
    public View getSkeletonTargetView() {
        return views;
    }


    @Override
    public void setPage(int page) {
        pageIndex = page;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected DoctorDetailPresenter createPresenter() {
        return new DoctorDetailPresenter(this);
    }

    /**
     * Builds an empty question list with zero item spacing, and opens InquityDetailActivity for
     * the tapped question.
     */
    public void initRecycleView() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(weakContext.get());
        questionList = new ArrayList<DoctorDetailQuestionBean>();
        questionAdapter = new DoctorDetailRecycleAdapter(questionList);
        recycleView.setLayoutManager(layoutManager1);
        recycleView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(this, 0)));
        recycleView.setAdapter(questionAdapter);
        // Keeps the list from taking focus in touch mode, which can make the enclosing scroll view
        // jump to it.
        recycleView.setFocusableInTouchMode(false);
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> params = new HashMap<>();
                // The adapter's current data is read at click time, so positions stay valid after
                // load-more appends.
                params.put("inquityid", ((DoctorDetailQuestionBean)questionAdapter.getData().get(position)).getId());
                InquityDetailActivity.start(DoctorDetailActivity.this, params);
            }
        });

    }

    public void initScrollView() {
        nestedScrollView.setImgeViewOnClickGoToFirst(ivTop);
        // Index 1 of the screen size is the height, which the scroll view is given along with the
        // go-to-top button.
        int screenHeight = ScreenUtil.getScreenSize()[1];
        nestedScrollView.setScreenHeight(screenHeight);
    }

    @Override
    protected void initData() {
        // Order matters here. The skeleton shows first. The bus is registered before any sticky
        // event can be missed. weakContext must exist before initRecycleView. setupRefresh(this)
        // links the refresh callbacks before the first request, which uses refresh=true.
        showViewSkeleton();
        registerEventBus();
        initView();
        weakContext = new WeakReference<Context>(this);
        doctorId = getIntent().getStringExtra(IntentKeys.doctorId);
        levelId = getIntent().getStringExtra("level_id");


        initRecycleView();
        // Applies the collapsed two-line state before any intro text is set; the pre-draw listener
        // corrects the button visibility once text is laid out.
        setIntroExpanded(expanded);
        setupRefresh(this);
        initScrollView();
        requestDoctorDetail(true);
    }

    // 根据简介行数显示或隐藏展开按钮
    public void initView() {
        // The pre-draw callback runs before every frame. Line counts are only known after layout,
        // so the expand button is shown or hidden here: an intro of 0 or 1 lines hides it, and 2
        // or more shows it. Returning true lets the frame draw.
        tv_hospital_intro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                if (tv_hospital_intro.getLineCount() < 2) {
                    tv_expand.setVisibility(View.GONE);
                    iv_jiantou.setVisibility(View.GONE);
                } else {
                    tv_expand.setVisibility(View.VISIBLE);
                    iv_jiantou.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

    }

    /**
     * Whether the intro shows in full; false keeps it at two lines with an ellipsis.
     */
    boolean expanded = false;

    /**
     * Toggles the intro between unlimited lines and two lines with a trailing ellipsis, sets the
     * button text, and turns the arrow 180° or back to 0°.
     */
    private void setIntroExpanded(boolean expanded) {
        if (expanded) {
            tv_expand.setText("收起全文");
            this.expanded = true;
            tv_hospital_intro.setMaxLines(Integer.MAX_VALUE);
            iv_jiantou.animate().rotation(180);
        } else {
            tv_expand.setText("展开全文");
            this.expanded = false;
            tv_hospital_intro.setMaxLines(2);
            tv_hospital_intro.setEllipsize(TextUtils.TruncateAt.END);
            iv_jiantou.animate().rotation(0);
        }

        // 简介不超过一行时隐藏展开按钮
        if (tv_hospital_intro.getLineCount() <= 1) {
            tv_expand.setVisibility(View.GONE);
            iv_jiantou.setVisibility(View.GONE);
        } else {
            iv_jiantou.setVisibility(View.VISIBLE);
            tv_expand.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFollowResult(GuanzhuBean bean) {
        // Re-requests the first page, which also re-fetches the follow state so the label matches
        // the server; attention 1 means now followed, and any other value means unfollowed.
        requestDoctorDetail(true);
        if (bean.getAttention() == 1) {
            ToastUtils.show("关注成功！");
        } else {
            ToastUtils.show("已取消关注！");
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEvent(MessageEvent event) {
        // The event is sticky, so it is delivered again on each registration; removing it first
        // keeps it from being handled again later.
        EventBus.getDefault().removeStickyEvent(event);
        Log.d("onEvent", "onEvent" + event.getId());
        switch (event.getId()) {
            // Only event id 5 is handled. When logged in, it re-fetches the follow state with the
            // current paging.
            case 5:
                if (AppConstants.LoginPrefs.isLogin()) {
                    presenter.reloadDoctorDetail(IntentKeys.bitmapCache, "is_friend", AppConstants.LoginPrefs.getUserToken(), doctorId, pageIndex, pageSize, true);
                }
                break;
        }
    }

    @OnClick({R.id.ll_expand, R.id.ll_request_inquity, R.id.img_back, R.id.ll_guanzhu, R.id.iv_more, R.id.iv_top})
    public void onViewClicked(View view) {
        // When checkDoubleClick returns false, the click is dropped.
        if (!checkDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_expand:
                setIntroExpanded(!expanded);
                break;
            case R.id.iv_top:
                nestedScrollView.scrollTo(0, 0);
                // Hides the go-to-top button straight after jumping to the top.
                ivTop.setVisibility(View.GONE);
                break;
            case R.id.iv_more:
                setupTopRightMenu(iv_more);
                break;
            case R.id.ll_guanzhu:
                if (!AppConstants.LoginPrefs.isLogin()) {
                    showRepeatLoginDialog();
                } else {
                    // The presenter answers through showFollowResult.
                    presenter.loadFollowState(IntentKeys.bitmapCache, "add_attention", AppConstants.LoginPrefs.getUserToken(), doctorId);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_request_inquity:
                if (!AppConstants.LoginPrefs.isLogin()) {
                    showRepeatLoginDialog();
                } else {
                    // The doctor detail has not arrived yet, or the response was null; the tap is
                    // ignored.
                    if (doctorBean == null) {
                        return;
                    }
                    // is_online "0" blocks the inquiry, while null or any other value lets it go
                    // ahead.
                    if (doctorBean.getIs_online() != null && doctorBean.getIs_online().equals("0")) {
                        ToastUtils.show("该医师正在忙碌中，请更换其他医师！");
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        params.put(IntentKeys.typeKey, 1);
                        params.put("level_id", levelId);
                        // With no "PETINFO" extra, the user goes to the screen for adding a pet.
                        // Otherwise the pet info is passed on to the request screen. Both get the
                        // type 1, level, doctor JSON and doctor id, and this screen finishes.
                        if (getIntent().getStringExtra("PETINFO") == null) {
                            if (doctorBean != null) {
                                params.put(IntentKeys.doctor, new Gson().toJson(doctorBean));
                            }
                            params.put(IntentKeys.doctorId, doctorBean.getId());
                            InquityForAddPetActivity.start(DoctorDetailActivity.this, params);
                        } else {
                            params.put("PETINFO", getIntent().getStringExtra("PETINFO"));
                            if (doctorBean != null) {
                                params.put(IntentKeys.doctor, new Gson().toJson(doctorBean));
                            }
                            params.put(IntentKeys.doctorId, doctorBean.getId());
                            InquityRequestActivity.startWithParams(DoctorDetailActivity.this, params);
                        }
                        finish();
                    }

                }
                break;
        }
    }

    /**
     * Callers supply the doctor id under IntentKeys.doctorId, and optionally "level_id" and
     * "PETINFO", which initData and the inquiry click read back.
     */
    public static <T> void start(Context context, Map<String, T> params) {
        Intent intent = new Intent(context, DoctorDetailActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }

    /**
     * Null until the first showDoctorInfoPage callback; the inquiry click depends on it.
     */
    DoctorDetailBean doctorBean = null;

    /**
     * Only the follow label comes from this callback: attention 0 shows "关注" and any other value
     * shows "已关注".
     */
    @Override
    public void showDoctorInfo(DoctorDetailBean doctorDetailBean) {
        if (doctorDetailBean.getAttention() == 0) {
            tv_guangzhu.setText("关注");
        } else {
            tv_guangzhu.setText("已关注");
        }
    }

    /**
     * The detail page is always requested. The follow state ("is_friend") is fetched only on a
     * refresh while logged in, so load-more does not re-query it.
     */
    private void requestDoctorDetail(boolean refresh) {
        presenter.loadDoctorDetail(IntentKeys.bitmapCache, "doctor_detail", AppConstants.LoginPrefs.getUserToken(), doctorId, pageIndex, pageSize, refresh);
        if (!refresh) return;
        // 已登录时获取是否关注
        if (!AppConstants.LoginPrefs.isLogin()) return;
        presenter.reloadDoctorDetail(IntentKeys.bitmapCache, "is_friend", AppConstants.LoginPrefs.getUserToken(), doctorId, pageIndex, pageSize, refresh);
    }

    @Override
    public void showDoctorInfoPage(DoctorDetailBean bean, boolean isRefresh) {
        // Stored even when null, which leaves the inquiry button inert until a later response
        // arrives.
        doctorBean = bean;
        if (bean != null)
            bindDoctorDetail(bean, isRefresh);
        // Runs whether or not the bean was null, so a failed load does not leave the skeleton up.
        hideViewSkeleton();
    }

    private void bindDoctorDetail(DoctorDetailBean bean, boolean isRefresh) {
        {
            // Header fields change only on a refresh; load-more pages carry questions for the list
            // only.
            if (isRefresh) {
                // Copies name into truename, which drives the name label below and goes into the
                // doctor JSON that the inquiry click passes on.
                bean.setTruename(bean.getName());

                // level_id 在发起问诊时传递
                levelId = bean.getLevel();
                if (StringUtils.isEmpty(bean.getHospital_telephone())) {
                    tv_hospital_telephone.setVisibility(View.GONE);
                } else {
                    tv_hospital_telephone.setText(StringUtils.isEmpty(bean.getHospital_telephone()) ? "" : bean.getHospital_telephone());
                    tv_hospital_telephone.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isEmpty(bean.getHospital())) {
                    tv_hospital.setVisibility(View.GONE);
                } else {
                    tv_hospital.setText(bean.getHospital());
                    tv_hospital.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isEmpty(bean.getIntro())) tv_intro.setVisibility(View.GONE);
                else {
                    tv_intro.setText((bean.getIntro() == null ? "" : "" + bean.getIntro()));
                    tv_intro.setVisibility(View.VISIBLE);
                }
                // Without a code, the label is shown with nothing after the colon.
                if (StringUtils.isBlank(bean.getCode())) {
                    tv_code.setText("执业兽医师编号:");
                } else {
                    tv_code.setText("执业兽医师编号:" + bean.getCode());
                }
                ImageLoader.getInstance().loadImage(this, bean.getThumb(), avatar_cimg);
                //判断字符串是否相等
                if (StringUtils.equals("1", bean.getIs_online())) {
                    //在线
                    avatar_cimg.setBgcolor(ContextCompat.getColor(getContext(), R.color.light_green));
                    avatar_cimg.setText("在线");
                } else {
                    //离线
                    avatar_cimg.setBgcolor(ContextCompat.getColor(getContext(), R.color.light_gray));
                    avatar_cimg.setText("离线");
                }
                if (StringUtils.isEmpty(bean.getTruename())) tv_doctor_name.setVisibility(View.GONE);
                else {
                    tv_doctor_name.setText(bean.getTruename());
                    tv_doctor_name.setVisibility(View.VISIBLE);
                }
                // For example, year "5" gives "从业5年", and an empty year gives "从业0年".
                tv_year.setText("从业" + (StringUtils.isEmpty(bean.getYear()) ? "0" : bean.getYear()) + "年");
                // For example, dept "外科", professional "A" and city "B" give "外科|A|B"; an empty
                // dept drops its own segment and separator.
                tv_dept_professional.setText(
                        (StringUtils.isEmpty(bean.getDept()) ? "" : bean.getDept() + "|") + bean.getProfessional() + "|" + bean.getCityName()
                );
                // Missing helper and friend counts show "0" rather than an empty field.
                tv_helper.setText(StringUtils.isEmpty(bean.getHelper()) ? "0" : bean.getHelper());
                tv_point.setText(!StringUtils.isEmpty(String.valueOf(bean.getPoint())) ? "" + bean.getPoint() : "");
                tv_friends.setText(StringUtils.isEmpty(bean.getFriends()) ? "0" : bean.getFriends());
                if (StringUtils.isEmpty(bean.getBest())) tv_best.setVisibility(View.GONE);
                else {
                    tv_best.setText(bean.getBest());
                    tv_best.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isEmpty(bean.getHospital_intro()))
                    tv_hospital_intro.setVisibility(View.GONE);
                else {
                    tv_hospital_intro.setText(bean.getHospital_intro());
                    tv_hospital_intro.setVisibility(View.VISIBLE);
                }
                // An empty price shows the label alone. Otherwise getPrice must parse as a number, or
                // this throws. A parsed value of 0 shows "免费", and anything else shows the raw
                // string with a ¥ sign.
                if (StringUtils.isEmpty(bean.getPrice())) {
                    tvWenzhen.setText("我要问诊");
                } else {
                    tvWenzhen.setText("我要问诊（" + (Double.parseDouble(bean.getPrice()) == 0d ? "免费" : "¥" + bean.getPrice()) + "）");
                }

            }
            // A refresh replaces the question list with this page, and load-more appends it after
            // the rows already shown.
            if (isRefresh) {
                questionAdapter.setNewData(bean.getQuestion());
            } else {
                questionAdapter.addData(bean.getQuestion());
            }
        }
    }
}
