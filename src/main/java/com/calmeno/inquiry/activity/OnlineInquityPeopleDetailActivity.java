/*
 * Shows one online inquiry's details: the pet profile, either an assigned-doctor card or an
 * unassigned price card, category tabs and their content, a reply list, a countdown, and the
 * rating and refund controls. Data is requested from the presenter through refreshDetail, which
 * runs only when an inquiry id and a non-empty user token exist. The view callbacks
 * (showInquiryDetailPage, showPrice, setRefreshing, showEmpty3, setSwipeEnabled) repaint the
 * screen or call refreshDetail again. The shared detail field is set in showInquiryDetailPage and
 * read by fillDetail, showCategoryNav, showCate and initAnswerList, so those must run after it is
 * assigned. Click handling depends on fields that a page load fills: lastAnswers, rating,
 * refundStatus, replaceNum, replaceDoctor and levelId.
 */
package com.calmeno.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.utils.ActivityStackManager;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.DigitalFontsTextView;
import com.calmeno.base.widget.GoTopScrollView;
import com.calmeno.base.widget.RatingBar;
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.entity.InquityDetaiItem;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.common.utils.DateUtils;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;
import com.calmeno.inquiry.adapter.InquityDetailAdapter;
import com.calmeno.inquiry.adapter.InquityDetailLabelsAdapter;
import com.calmeno.inquiry.adapter.InquityMyDetailLabelsAdapter;
import com.calmeno.inquiry.popupview.PublishMessagePopupView;
import com.calmeno.inquiry.presenter.QuestionPresenter;
import com.calmeno.inquiry.view.InquiryDetailExtView;
import com.scwang.wave.Util;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers this screen with ARouter under this path, so other modules can open it by path string
 * instead of by class.
 */
@Route(path = "/inquiry/OnlineInquityPeopleDetail")
public class OnlineInquityPeopleDetailActivity extends BaseActivity<QuestionPresenter> implements InquiryDetailExtView {

    @BindView(R2.id.img_back)
    ImageView imgBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R2.id.iv_more)
    LinearLayout iv_more;
    /**
     * Holds the dialog last built by showRefundDialog or showTips; setRefreshing dismisses
     * whichever one is stored here.
     */
    RxDialog dialog;

    @BindView(R2.id.tv_guanzhu)
    DigitalFontsTextView tvGuanzhu;
    @BindView(R2.id.tv_jieda)
    DigitalFontsTextView tvJieda;
    @BindView(R2.id.tv_pinfen)
    DigitalFontsTextView tvPinfen;
    @BindView(R2.id.tv_price2)
    DigitalFontsTextView tvPrice2;
    //资料
    @BindView(R2.id.tv_pet_name)
    TextView tvPetName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_sex)
    TextView tvSex;
    @BindView(R2.id.tv_pinzhong)
    TextView tvPinzhong;
    @BindView(R2.id.tv_jueyun)
    TextView tvJueyun;
    @BindView(R2.id.tv_quchong)
    TextView tvQuchong;
    @BindView(R2.id.tv_yimiao)
    TextView tvYimiao;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.tv_birthday)
    TextView tvBirthday;


    @BindView(4342)
    TextView etRemark;
    @BindView(5414)
    TextView tvYuanyin;
    @BindView(R2.id.ll_doctor)
    LinearLayout ll_doctor;
    @BindView(R2.id.ll_jibing)
    FrameLayout ll_jibing;
    @BindView(R2.id.avatar_cimg)
    RoundImageView avatarCimg;
    //医生信息
    @BindView(R2.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R2.id.tv_hospital)
    TextView tvHospital;
    @BindView(R2.id.tv_shanchang)
    TextView tvShanchang;
    @BindView(R2.id.tv_year)
    TextView tvYear;
    @BindView(R2.id.tv_best)
    TextView tvBest;
    @BindView(5337)
    TextView tvName;

    @BindView(R2.id.fab)
    LinearLayout fab;

    @BindView(R2.id.select_rb)
    RatingBar select_rb;//评论星级评分
    @BindView(R2.id.tv_explain)
    TextView tv_explain;//注释
    @BindView(R2.id.ll_ask_question)
    LinearLayout ll_ask_question;
    @BindView(R2.id.view1)
    ShadowLayout view1;
    @BindView(R2.id.view2)
    TextView view2;
    @BindView(R2.id.ll_cuicui)
    LinearLayout llCuicui;
    @BindView(5400)
    TextView tvTishi;
    @BindView(4994)
    TextView rtComment;
    @BindView(4970)
    LinearLayout rlAdd;
    @BindView(R2.id.rv_labels)
    RecyclerView rvLabels;
    @BindView(4739)
    LinearLayout llTime;
    @BindView(R2.id.rl_time)
    RelativeLayout rlTime;
    @BindView(4738)
    LinearLayout llText;
    @BindView(R2.id.ll_pinfen)
    LinearLayout llPingfen;
    @BindView(R2.id.ll_summit)
    LinearLayout llSummit;
    @BindView(R2.id.ll_pingfens)
    LinearLayout llPingfens;
    @BindView(R2.id.ll_nav)
    LinearLayout llNav;
    @BindView(R2.id.iv_top)
    ImageView ivTop;
    @BindView(R2.id.ll_pinlun)
    LinearLayout llPinlun;
    @BindView(R2.id.tv_price)
    TextView tvPrice;

    @BindView(R2.id.ll_commit)
    LinearLayout ll_commit;//评分
    @BindView(R2.id.nestedScrollView)
    GoTopScrollView nestedScrollView;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    //免费未绑定医生
    @BindView(R2.id.ll_doctor2)
    ShadowLayout ll_doctor2;
    @BindView(R2.id.tv_price_name)
    TextView tv_price_name;
    @BindView(R2.id.tv_price_unit)
    TextView tv_price_unit;
    @BindView(R2.id.tv_price3)
    TextView tv_price3;
    @BindView(R2.id.tv_price_name2)
    TextView tv_price_name2;
    @BindView(R2.id.tv_refund2)
    TextView tv_refund2;
    @BindView(R2.id.tv_refund_status2)
    TextView tv_refund_status2;
    @BindView(R2.id.shadow_refund)
    ShadowLayout shadow_refund;

    @BindView(R2.id.tv_price8)
    DigitalFontsTextView tv_price8;
    @BindView(R2.id.tv_price9)
    TextView tv_price9;
    @BindView(R2.id.tv_change_doctor)
    TextView tv_change_doctor;

    /**
     * Adapter for categories of type 3 or 6 whose first child is not plain text; showCate rebuilds
     * it on every call.
     */
    InquityMyDetailLabelsAdapter myLabelsAdapter;
    /**
     * Adapter for every other category type; showCate gives it a one-element list holding the
     * selected category.
     */
    InquityDetailLabelsAdapter labelsAdapter;
    /**
     * Comes from the "inquityid" intent extra. refreshDetail does nothing while it is null, and
     * every presenter call here sends it.
     */
    String inquiryId;

    /**
     * Current star value. A value of 0 means not yet rated, and ll_commit refuses to submit in
     * that case. The rating bar listener and setRating both write it.
     */
    float rating;
    /**
     * Comes from the "Intent_Type" extra and defaults to 0. A value of 8 makes the back button
     * open the main tab screen before finishing.
     */
    int type = 0;
    /**
     * Remaining seconds as a string, taken from getLast_time. startCountdown parses it, so it must
     * hold a whole number.
     */
    private String lastTime;
    /**
     * At most one timer is kept; showInquiryDetailPage cancels the previous one before starting a
     * new one, and onDestroy cancels it.
     */
    CountDownTimer countDownTimer = null;
    /**
     * Copied from the detail's level id and passed as "level" when launching the change-doctor
     * screen.
     */
    String levelId = "";
    int replaceNum = 0;//已更换次数
    int replaceDoctor = 0;//允许更换次数
    /**
     * Copy of getIs_refund from the last load; showRefundDialog acts only on 1 and 2.
     */
    private int refundStatus;//退款状态
    /**
     * Null until the first page load. The click handlers for the doctor card and for changing
     * doctor read it without a null check.
     */
    InquityDetailResultBean detail;
    /**
     * Bound when the refund dialog's view is created and read when its submit button is clicked.
     */
    EditText reasonEdit;
    /**
     * Remaining follow-up count as a string, parsed as an integer before the follow-up popup
     * opens.
     */
    String lastAnswers;

    /**
     * Shows the category at index 0; showCate itself returns early when there are no categories.
     */
    private void showFirstCate() {
        showCate(0);


    }

    /**
     * Picks the layout for one category tab by its type. Type 1 shows plain text in llText. Types
     * 3 and 6 build a vertical list with myLabelsAdapter, or switch to text mode when their first
     * child is of type 1. Any other type hands the whole category to labelsAdapter. tabPos must be
     * a valid index into getCates(); showCategoryNav supplies positions that match the category
     * indices.
     */
    private void showCate(int tabPos) {
        // With no categories the method leaves all views as they were.
        if (detail.getCates() == null || detail.getCates().size() == 0) {
            return;
        }
        if (detail.getCates().get(tabPos).getType() == 6 || detail.getCates().get(tabPos).getType() == 3 || detail.getCates().get(tabPos).getType() == 1) {
            if (detail.getCates().get(tabPos).getType() == 1) {
                rvLabels.setVisibility(View.GONE);
                llText.setVisibility(View.VISIBLE);
                etRemark.setText("" + detail.getCates().get(tabPos).getText());
                rlTime.setVisibility(View.GONE);
                // For plain-text categories the category's own name labels the text block.
                tvYuanyin.setText(detail.getCates().get(tabPos).getName());
            } else {
                // A fresh layout manager and adapter are set on every call, so switching tabs
                // discards the previous list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvLabels.setLayoutManager(layoutManager);
                myLabelsAdapter = new InquityMyDetailLabelsAdapter(new ArrayList<>());
                rvLabels.setAdapter(myLabelsAdapter);
                // An empty child list returns here after the new empty adapter is installed, so
                // the label list shows nothing for that tab.
                if (detail.getCates().get(tabPos).getChild().size() != 0) {
                    if (detail.getCates().get(tabPos).getChild().get(0).getType() == 1) {
                        rvLabels.setVisibility(View.GONE);
                        llText.setVisibility(View.VISIBLE);
                        rlTime.setVisibility(View.VISIBLE);
                        // In text mode the screen title becomes the category name followed by a
                        // fixed suffix, and the first child supplies the label and the body text.
                        tvTitle.setText(detail.getCates().get(tabPos).getName() + "事件");
                        tvYuanyin.setText("" + detail.getCates().get(tabPos).getChild().get(0).getName());
                        //有第二项时显示其时间
                        if (detail.getCates().get(tabPos).getChild().size() > 1) {
                            String endText = detail.getCates().get(tabPos).getChild().get(1).getText();
                            // An empty end text shows as an empty string, so an empty time is
                            // never displayed as text.
                            String text = StringUtils.isEmpty(endText) ? "" : "" + detail.getCates().get(tabPos).getChild().get(1).getText();
                            tvTime.setText(text);
                        }
                        etRemark.setText("" + detail.getCates().get(tabPos).getChild().get(0).getText());
                    } else {
                        rvLabels.setVisibility(View.VISIBLE);
                        llText.setVisibility(View.GONE);
                        List<InquityDetailResultBean.CatesBean.ChildBeanX> labelDatas = new ArrayList<>();
                        for (InquityDetailResultBean.CatesBean.ChildBeanX child : detail.getCates().get(tabPos).getChild()) {
                            // Keeps only the children of type 3 or 4 that carry their own child
                            // list. For example, children of types [3, 1, 4], all with child
                            // lists, yield the first and third.
                            if (child.getChild() != null && (child.getType() == 3 || child.getType() == 4)) {
                                labelDatas.add(child);
                            }
                        }
                        myLabelsAdapter.setNewData(labelDatas);
                    }
                } else {
                    return;
                }

                Log.d("remark", detail.getCates().toString());
            }
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvLabels.setLayoutManager(layoutManager);
            labelsAdapter = new InquityDetailLabelsAdapter(new ArrayList<>());
            rvLabels.setAdapter(labelsAdapter);
            rvLabels.setVisibility(View.VISIBLE);
            llText.setVisibility(View.GONE);
            // labelsAdapter always receives a single-item list, namely the category at tabPos.
            List<InquityDetailResultBean.CatesBean> data = new ArrayList<>();
            data.add(detail.getCates().get(tabPos));
            labelsAdapter.setNewData(data);
        }
    }

    /**
     * Refund status 1 only shows a toast, status 2 opens a dialog with a reason input, and any
     * other value does nothing. The dialog cannot be closed by tapping outside it.
     */
    private void showRefundDialog() {
        if (refundStatus == 1) {
            com.calmeno.base.utils.ToastUtils.show("问诊时间未满3小时，无法申请退款");
        } else if (refundStatus == 2) {
            dialog = new RxDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(com.calmeno.base.R.layout.dialog_textarea_layout)
                    .setScreenWidthAspect(getContext(), 0.98f)
                    .setCancelableOutside(false)
                    .addOnClickListener(R.id.iv_close, R.id.tv_submit)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder holder) {
                            // The reason field is captured here because the click listener
                            // receives the holder but reads this field instead.
                            reasonEdit = (EditText) holder.getView(R.id.et_reason);
                        }
                    })
                    .setOnViewClickListener(new DialogClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder holder, View view, RxDialog dialog) {
                            if (view.getId() == R.id.iv_close) {
                                dialog.dismiss();
                            } else if (view.getId() == R.id.tv_submit) {
                                // The trimmed reason may be empty and is still sent. Submitting
                                // does not close the dialog; setRefreshing dismisses it through
                                // the dialog field.
                                String reason = reasonEdit.getText().toString().trim();
                                presenter.refundAndNotify(inquiryId, reason);
                            }
                        }
                    }).create().show();
        }
    }

    /**
     * One-button information dialog. The button text is fixed, the message comes from s, and only
     * that button closes it.
     */
    private void showTips(String s) {
        dialog = new RxDialog.Builder(getSupportFragmentManager()).setLayoutRes(com.calmeno.base.R.layout.dialog_tips_layout).setScreenWidthAspect(getContext(), 0.9f).setCancelableOutside(false).addOnClickListener(R.id.positiveButton).setOnBindViewListener(new OnBindViewListener() {
            @Override
            public void bindView(BindViewHolder holder) {
                holder.setText(R.id.dialog_content, s);
                holder.setText(R.id.positiveButton, "我已了解");


            }
        }).setOnViewClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(BindViewHolder holder, View view, RxDialog dialog) {
                if (view.getId() == R.id.positiveButton) {
                    dialog.dismiss();
                }
            }
        }).create().show();
    }

    /**
     * Called after a rating is accepted. It shows a thanks toast and reloads without rebuilding
     * the category tabs.
     */
    @Override
    public void showPrice(float price) {
        com.calmeno.base.utils.ToastUtils.show("评分成功！感谢您的评价！");
        refreshDetail(false);
    }

    /**
     * When the flag is true (a refund request has succeeded), shows a toast and does a full reload
     * including the tabs. The stored dialog is dismissed whether the flag is true or false.
     */
    @Override
    public void setRefreshing(boolean b) {
        if (b == true) {
            showToast("申请成功");
            refreshDetail(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Copies the map into intent extras through ImagePreviewHelper. initData reads "inquityid" and
     * "Intent_Type", so callers should put those keys in the map.
     */
    public static <T> void start3(Context context, Map<String, T> maps) {
        Intent starter = new Intent(context, OnlineInquityPeopleDetailActivity.class);
        ImagePreviewHelper.putExtras(starter, maps);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_inquity_people_detail;
    }

    /**
     * A true flag triggers a full reload that also rebuilds the tabs; false does nothing.
     */
    @Override
    public void setSwipeEnabled(boolean b) {
        if (b) {
            refreshDetail(true);
        }

    }

    /**
     * Returns the skeleton placeholder layout shown while loading; showInquiryDetailPage hides it
     * when data arrives.
     */
    @Override
    public int getSkeletonShimmerAngle() {
        return R.layout.activity_inquity_detail_skeleton;
    }

    /**
     * The skeleton covers the whole scroll view.
     */
    @Override
    public View getSkeletonTargetView() {
        return nestedScrollView;
    }


    @Override
    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }


    /**
     * Maps code "0" and "1" to their labels and returns null for any other code. A null status
     * throws from the switch, which is why fillDetail checks for emptiness first.
     */
    public String getNeuterStatusText(String status) {
        switch (status) {
            case "0":
                return "未绝育";
            case "1":
                return "已绝育";
            default:
                return null;
        }
    }

    /**
     * Same code scheme as the neuter lookup: "0" and "1" have labels, anything else gives null.
     */
    public String getDisinfestationText(String status) {
        switch (status) {
            case "0":
                return "否";
            case "1":
                return "是";
            default:
                return null;
        }
    }

    /**
     * When rating is enabled, the bar is clickable and the submit button is shown only while the
     * score is 0. For example, enabled with 4.5 shows 4.5 stars, locks the bar and hides
     * ll_commit. When rating is disabled, the bar is always locked and the submit button hidden.
     */
    public void setRating(boolean ratingEnable, float rating) {
        if (ratingEnable) {
            this.rating = rating;//总评分
            select_rb.setStar(rating);
            if (rating == 0) {
                select_rb.setClickable(true);
            } else {
                select_rb.setClickable(false);
            }
            select_rb.setVisibility(View.VISIBLE);
            if (this.rating != 0) {
                ll_commit.setVisibility(View.GONE);
            } else {
                ll_commit.setVisibility(View.VISIBLE);
            }
        } else {
            this.rating = rating;//总评分
            select_rb.setStar(rating);
            select_rb.setClickable(false);
            ll_commit.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here. fillDetail writes tvTime and the refund button first. showFirstCate can
     * then overwrite tvTime with a category time, and the is_refund switch and pay_status check
     * below then override the refund button that fillDetail styled. needLowerCate decides whether
     * the tab bar is rebuilt.
     */
    @Override
    public void showInquiryDetailPage(InquityDetailResultBean inquiryDetailBean, boolean needLowerCate) {
        hideViewSkeleton();
        detail = inquiryDetailBean;
        // Modes "1", "2" and "3" each set a fixed visibility for the comment, rating, note, ask
        // and urge areas. Any other value leaves those views as they were.
        switch (detail.getIs_question()) {
            case "1":
                llPinlun.setVisibility(View.VISIBLE);
                llPingfens.setVisibility(View.GONE);
                tv_explain.setVisibility(View.VISIBLE);
                ll_ask_question.setVisibility(View.GONE);
                llCuicui.setVisibility(View.VISIBLE);
                break;
            case "2":
                llPinlun.setVisibility(View.VISIBLE);
                llPingfens.setVisibility(View.GONE);
                tv_explain.setVisibility(View.VISIBLE);
                ll_ask_question.setVisibility(View.VISIBLE);
                llCuicui.setVisibility(View.VISIBLE);
                break;
            case "3":
                llPinlun.setVisibility(View.VISIBLE);
                llPingfens.setVisibility(View.VISIBLE);
                tv_explain.setVisibility(View.GONE);
                ll_ask_question.setVisibility(View.GONE);
                llCuicui.setVisibility(View.GONE);
                break;
        }

        levelId = inquiryDetailBean.getLevel_id();

        tv_refund_status2.setText(inquiryDetailBean.getRefundStatusName());
        // The note shows the remaining reply count taken straight from the detail.
        tv_explain.setText("注：单次问诊的回复次数为 " + inquiryDetailBean.getLast_answers() + " 次，为避免浪费次数，请尽量详细描述清楚问题哦，若不能解决您的问题请及时追问~");
        fillDetail();
        // Must run before showFirstCate's tab clicks are used, because the listeners capture
        // indices into the categories this call lays out.
        showCategoryNav(needLowerCate);//刷新分类导航栏

        //初始顶部分类
        showFirstCate();
        //初始回复列表
        initAnswerList();
        // Scoring is enabled only in mode 3. An empty score counts as 0, meaning not yet rated.
        setRating(inquiryDetailBean.getIs_question().equals("3"), StringUtils.isEmpty(inquiryDetailBean.getScore()) ? 0 : Float.parseFloat(inquiryDetailBean.getScore()));

        // A last time of "0" hides the countdown. Otherwise the old timer is cancelled before a
        // new one starts, so two timers never write the tip at once. The explicit onFinish call
        // runs the empty finish handler.
        if (inquiryDetailBean.getLast_time().equals("0")) {
            llTime.setVisibility(View.GONE);
        } else {

            llTime.setVisibility(View.VISIBLE);
            lastTime = inquiryDetailBean.getLast_time();

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
            startCountdown();
        }

        // Status 2 is the only status that makes the button orange and clickable. Statuses 1 and 2
        // are the only ones that make it clickable, and showRefundDialog tells these two apart.
        refundStatus = inquiryDetailBean.getIs_refund();
        switch (inquiryDetailBean.getIs_refund()) {
            case 0:
                tv_refund2.setVisibility(View.GONE);
                tv_refund2.setClickable(false);
                tv_refund2.setBackgroundResource(R.drawable.common_round_light_gray);
                tv_refund2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_8C8C8C));

                break;
            case 1:
                tv_refund2.setVisibility(View.VISIBLE);
                tv_refund2.setClickable(true);
                tv_refund2.setBackgroundResource(R.drawable.common_round_light_gray);
                tv_refund2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_8C8C8C));
                break;
            case 2://申请退款
                tv_refund2.setVisibility(View.VISIBLE);
                tv_refund2.setClickable(true);
                tv_refund2.setBackgroundResource(R.drawable.bg_round_orange);
                tv_refund2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_orange));//橙色
                break;
            case 3:
                tv_refund2.setVisibility(View.VISIBLE);
                tv_refund2.setClickable(false);
                tv_refund2.setBackgroundResource(R.drawable.common_round_light_gray);
                tv_refund2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_8C8C8C));
                break;
            default:
                tv_refund2.setVisibility(View.VISIBLE);
                tv_refund2.setClickable(false);
                tv_refund2.setBackgroundResource(R.drawable.common_round_light_gray);
                tv_refund2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_8C8C8C));
                break;
        }

        // An unpaid order always ends with a gray, non-clickable refund button, whatever the
        // status switch set.
        if (StringUtils.isEqual("0", inquiryDetailBean.getPay_status())) {//未支付状态
            tv_refund2.setVisibility(View.VISIBLE);
            tv_refund2.setClickable(false);
            tv_refund2.setBackgroundResource(R.drawable.common_round_light_gray);
            tv_refund2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_8C8C8C));
        }


        //已有评分时显示评分区域
        if (StringUtils.isNotEmpty(inquiryDetailBean.getScore()) && Double.valueOf(inquiryDetailBean.getScore()) > 0) {
            llPingfens.setVisibility(View.VISIBLE);
        } else {
            // With no score yet, the rating area appears only in mode "3" when refund status is 0.
            // This block overrides the rating-area visibility set by the mode switch.
            if (StringUtils.isEqual(inquiryDetailBean.getIs_question(), "3") && inquiryDetailBean.getRefund_status() == 0) {//未申请退款时可评分
                llPingfens.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(inquiryDetailBean.getScore()) && Double.valueOf(inquiryDetailBean.getScore()) > 0) {//有过评分 不显示
                    llPingfens.setVisibility(View.GONE);
                }
            } else {
                llPingfens.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any code other than "1", "2" or "3" falls back to the same text used for empty fields.
     */
    public String getSexText(String sex) {
        switch (sex) {
            case "1":
                return "弟弟";
            case "2":
                return "妹妹";
            case "3":
                return "未知";
            default:
                return "无";
        }
    }

    /**
     * Only "0" and "1" have labels; other codes give null.
     */
    public String getVaccineText(String status) {
        switch (status) {
            case "0":
                return "否";
            case "1":
                return "是";
            default:
                return null;
        }
    }

    /**
     * Builds the reply list as one header item of kind 1, then one item per answer: kind 3 when
     * the answer has a u_num, kind 2 otherwise. For example, answers [u_num null, u_num "1"] give
     * kinds [1, 2, 3]. Each item carries the whole detail, and a new adapter replaces the old one
     * on each call.
     */
    public void initAnswerList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        List<InquityDetaiItem> data = new ArrayList<>();
        data.add(new InquityDetaiItem(1, detail));
        if (detail.getAnswers() != null) {
            for (InquityDetailResultBean.AnswersBean answersBean : detail.getAnswers()) {
                if (answersBean.getU_num() != null) {
                    data.add(new InquityDetaiItem(3, detail));
                } else {
                    data.add(new InquityDetaiItem(2, detail));
                }
            }
        }
        InquityDetailAdapter adapter = new InquityDetailAdapter(data);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // A spacing decoration is added on the first call only.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(this, 5.0F)));
        }
    }

    /**
     * With needLowerCate false the existing tabs and their highlight are kept. This is how rating,
     * follow-up and the other partial reloads avoid resetting the selected tab.
     */
    public void showCategoryNav(boolean needLowerCate) {
        if (!needLowerCate) {
            return;
        }
        // No categories hides the whole tab area.
        if (detail.getCates() == null || detail.getCates().size() == 0) {
            ll_jibing.setVisibility(View.GONE);
            return;
        } else {
            ll_jibing.setVisibility(View.VISIBLE);
        }
        // Keeps the layout's one tab (dropping those of an earlier load) and adds one per category
        // after the first, so that the child count matches the number of categories. The loop
        // below indexes getCates() by child position.
        llNav.removeViews(1, llNav.getChildCount() - 1);
        // Adds one inflated tab for each category after the first. For three categories, two are
        // added next to the layout's own tab.
        for (int i = 1; i < detail.getCates().size(); i++) {
            FrameLayout nav2 = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_nav2, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The negative left margin makes each tab overlap the one before it by 14dp.
            layoutParams.setMargins(Util.dp2px(-14), 0, 0, 0);
            nav2.setLayoutParams(layoutParams);
            llNav.addView(nav2);

        }
        //添加了所有二级导航子项,给每个二级导航子项设置分类名称和点击事件
        for (int i = 0; i < llNav.getChildCount(); i++) {
            FrameLayout navView = (FrameLayout) llNav.getChildAt(i);
            TextView tv_name = navView.findViewById(R.id.tv_name);
            TextView view2 = navView.findViewById(R.id.view2);

            tv_name.setText(detail.getCates().get(i).getName());
            view2.setText(detail.getCates().get(i).getName());
            // The loop index is copied into a final local so each listener keeps its own tab
            // position.
            final int position = i;
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a tab first switches the highlight and then redraws the content
                    // area for that category.
                    highlightNav(position);
                    showCate(position);
                }
            });

        }

    }

    /**
     * Called after a follow-up is posted. It shows a toast and reloads without rebuilding the
     * tabs.
     */
    @Override
    public void showEmpty3() {
        ToastUtils.show("追问成功");
        refreshDetail(false);
    }

    /**
     * Reads the inquiry id and entry type from the intent, then starts the first full load.
     * Listeners are attached after the load has been requested.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {

        inquiryId = getIntent().getStringExtra("inquityid");
        type = getIntent().getIntExtra("Intent_Type", 0);

        refreshDetail(true);
        initListener();
        tv_explain.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the rating field in step with the bar, so ll_commit submits the last value the user
     * picked.
     */
    public void initListener() {
        select_rb.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                rating = ratingCount;
            }
        });

        initScrollView();
    }

    /**
     * lastTime is read in seconds and converted to milliseconds, with one tick per second. Each
     * tick splits the remainder into days, hours, minutes and seconds; days are omitted when zero.
     * For example, "90061" gives 90,061,000 ms, which shows as 1天1小时1分钟1秒.
     */
    public void startCountdown() {
        countDownTimer = new CountDownTimer(Long.parseLong(lastTime) * 1000, 1000) {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive while the activity is finishing are skipped, so the tip is not
                // updated on a screen that is going away.
                if (!isFinishing()) {
                    long millis = millisUntilFinished;

                    // 计算天、小时、分钟和秒数
                    long days = millis / (24 * 60 * 60 * 1000);
                    long remainingMillis = millis - (days * 24 * 60 * 60 * 1000);

                    long hours = remainingMillis / (60 * 60 * 1000);
                    remainingMillis -= hours * 60 * 60 * 1000;

                    long minutes = remainingMillis / (60 * 1000);
                    remainingMillis -= minutes * 60 * 1000;

                    long seconds = remainingMillis / 1000;
                    // 格式化输出
                    String formattedTime = String.format((days > 0 ? days + "天" : "") + hours + "小时" + minutes + "分钟" + seconds + "秒");
                    showCountdownTip(formattedTime);

                }
            }

            @Override
            public void onFinish() {
                //计时完毕时触发
            }
        };
        countDownTimer.start();
    }

    /**
     * Lets the scroll view control the back-to-top image and gives it the screen height taken from
     * the screen size array.
     */
    public void initScrollView() {
        //设置回到顶部按钮
        nestedScrollView.setImgeViewOnClickGoToFirst(ivTop);
        //设置屏幕高度
        int screenHeight = ScreenUtil.getScreenSize()[1];
        nestedScrollView.setScreenHeight(screenHeight);
    }

    /**
     * Empty fields show "无". Coded fields go through the lookup helpers, which return null for
     * codes they do not know (the sex lookup returns "无").
     */
    public void fillDetail() {
        // Each profile field shows "无" when the value is empty.
        tvPetName.setText(StringUtils.isEmpty(detail.getNick_name()) ? "无" : "" + detail.getNick_name());
        tvTime.setText(StringUtils.isEmpty(detail.getBirthday()) ? "无" : "" + detail.getBirthday());
        tvSex.setText(StringUtils.isEmpty(detail.getSex()) ? "无" : "" + getSexText(detail.getSex()));
        tvPinzhong.setText(StringUtils.isEmpty(detail.getBread_small_name()) ? "无" : "" + detail.getBread_small_name());
        tvJueyun.setText(StringUtils.isEmpty(detail.getIs_sterilization()) ? "无" : "" + getNeuterStatusText(detail.getIs_sterilization()));
        tvQuchong.setText(StringUtils.isEmpty(detail.getDisinfestation()) ? "无" : "" + getDisinfestationText(detail.getDisinfestation()));
        tvYimiao.setText(StringUtils.isEmpty(detail.getVaccine()) ? "无" : "" + getVaccineText(detail.getVaccine()));


        tvCity.setText(StringUtils.isEmpty(detail.getCityname()) ? "无" : "" + detail.getCityname());
        replaceNum = detail.getReplace_num();
        replaceDoctor = detail.getReplace_doctor();
        // The change-doctor label is black while changes remain and gray once they are used up.
        // For example, 1 used of 2 shows black with "(1/2)", and 2 of 2 shows gray.
        if (replaceNum < replaceDoctor) {
            tv_change_doctor.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black_normal));//黑色
        } else {
            tv_change_doctor.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black_water));//灰色
        }
        tv_change_doctor.setText("更换医生(" + replaceNum + "/" + replaceDoctor + ")");
        //格式转换
        if ("0".equals(detail.getBirthday())) {
            tvBirthday.setText("无");
        } else {
            tvBirthday.setText(StringUtils.isEmpty(detail.getBirthday()) ? "无" : TimeFormatter.formatDate(Long.parseLong(detail.getBirthday())));
        }

        //评论框显示次数
        lastAnswers = detail.getLast_answers();
        rtComment.setText("请输入追问内容（剩余" + lastAnswers + "次机会）");
        // With a doctor assigned, the doctor card is shown and the unassigned card hidden.
        // Otherwise the reverse happens and the urge button is hidden.
        if (detail.getDoctor_info() != null) {//分配了医生的卡片
            InquityDetailResultBean.DoctorInfoBean doctorInfoBean = detail.getDoctor_info();
            ll_doctor.setVisibility(View.VISIBLE);
            ll_doctor2.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImage(this, doctorInfoBean.getThumb(), avatarCimg);
            if (StringUtils.isEqual("1", detail.getDoctor_info().getIs_online())) {//在线

                avatarCimg.setBgcolor(ContextCompat.getColor(getContext(), R.color.light_green));
                avatarCimg.setText("在线");
            } else {//离线

                avatarCimg.setBgcolor(ContextCompat.getColor(getContext(), R.color.light_gray));
                avatarCimg.setText("离线");
            }
            tvDoctorName.setText(StringUtils.isEmpty(doctorInfoBean.getName()) ? "无" : "" + doctorInfoBean.getName());
            tvHospital.setText("所在医院：" + (StringUtils.isEmpty(doctorInfoBean.getHospital()) ? "无" : doctorInfoBean.getHospital()));

            tvShanchang.setText("擅长：" + (StringUtils.isEmpty(doctorInfoBean.getBest()) ? "无" : "" + doctorInfoBean.getBest()));

            tvYear.setText("从业" + (StringUtils.isEmpty(doctorInfoBean.getYear()) ? "0" : doctorInfoBean.getYear()) + "年");

            tvJieda.setText(StringUtils.isEmpty(doctorInfoBean.getHelper()) ? "0" : "" + doctorInfoBean.getHelper());
            tvPinfen.setText(StringUtils.isEmpty(String.valueOf(doctorInfoBean.getPoint())) ? "0" : "" + doctorInfoBean.getPoint());
            tvGuanzhu.setText(StringUtils.isEmpty(String.valueOf(doctorInfoBean.getFriends())) ? "0" : "" + doctorInfoBean.getFriends());
            // An empty price, or one that parses to 0, shows the free label. The next check reads
            // that label back to decide which price views are visible.
            tvPrice2.setText(StringUtils.isEmpty(doctorInfoBean.getPrice()) || Double.parseDouble(doctorInfoBean.getPrice()) == 0.00 ? "免费" : "" + doctorInfoBean.getPrice());
            if (tvPrice2.getText().toString().equals("免费")) {
                tv_price_name.setVisibility(View.GONE);
                tv_price3.setVisibility(View.VISIBLE);
                tvPrice2.setVisibility(View.GONE);
            } else {
                tv_price_name.setVisibility(View.VISIBLE);
                tv_price3.setVisibility(View.GONE);
                tvPrice2.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isEqual("3", detail.getIs_question()) || (detail.getAnswers() != null && detail.getAnswers().size() != 0)) {//免费问答与有过回复时隐藏催促
                llCuicui.setVisibility(View.GONE);
            } else {
                llCuicui.setVisibility(View.VISIBLE);
            }

        } else {//未绑定的卡片
            ll_doctor.setVisibility(View.GONE);
            llCuicui.setVisibility(View.GONE);
            ll_doctor2.setVisibility(View.VISIBLE);
            String levelPrice = detail.getLevel_price();
            // The unassigned card shows the level price only when it is positive; otherwise it
            // shows the alternative view tv_price9.
            if (StringUtils.isNotEmpty(levelPrice) && Double.valueOf(levelPrice) > 0) {
                tv_price8.setText(levelPrice);
                tv_price8.setVisibility(View.VISIBLE);
                tv_price_unit.setVisibility(View.VISIBLE);
                tv_price9.setVisibility(View.GONE);
            } else {
                tv_price8.setVisibility(View.GONE);
                tv_price_unit.setVisibility(View.GONE);
                tv_price9.setVisibility(View.VISIBLE);
            }
        }
        //通用
        String pay_price = detail.getPay_price();
        // A positive paid price enables the refund button in orange, and anything else leaves it
        // gray and inactive. showInquiryDetailPage then restyles this button by refund and pay
        // status.
        if (StringUtils.isNotEmpty(pay_price) && Double.valueOf(pay_price) > 0) {
            tv_price_name2.setText(pay_price + "元");
            tv_refund2.setVisibility(View.VISIBLE);
            tv_refund2.setClickable(true);
            tv_refund2.setBackgroundResource(R.drawable.bg_round_orange);
            tv_refund2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_orange));//橙色
        } else {
            tv_price_name2.setText("0元");
            tv_refund2.setVisibility(View.VISIBLE);
            tv_refund2.setClickable(false);
            tv_refund2.setBackgroundResource(R.drawable.common_round_light_gray);
            tv_refund2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_8C8C8C));//灰色
        }
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }


    /**
     * The selected tab shows view1 and hides view2, and every other tab is the reverse. The click
     * listener sits on view2, so the selected tab cannot be clicked again until another tab is
     * chosen.
     */
    public void highlightNav(int position) {
        for (int i = 0; i < llNav.getChildCount(); i++) {
            if (i == position) {//选中项
                FrameLayout frameBox = (FrameLayout) llNav.getChildAt(i);
                View view1 = frameBox.findViewById(R.id.view1);
                View view2 = frameBox.findViewById(R.id.view2);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
            } else {
                FrameLayout frameBox = (FrameLayout) llNav.getChildAt(i);
                View view1 = frameBox.findViewById(R.id.view1);
                View view2 = frameBox.findViewById(R.id.view2);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Without an inquiry id or a non-empty login token nothing is requested. The flag tells the
     * load whether the tab bar should be rebuilt.
     */
    public void refreshDetail(boolean needLowerCate) {
        if (inquiryId != null && AppConstants.LoginPrefs.getUserToken() != null && !AppConstants.LoginPrefs.getUserToken().isEmpty()) {
            presenter.loadDetail(inquiryId, needLowerCate);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and cleared so it stops ticking after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        // Event id 19 reports a completed doctor change and triggers a full reload that also
        // rebuilds the tabs.
        if (messageEvent.getId() == 19) {
            ToastUtils.show("更换成功");
            refreshDetail(true);
        }
    }

    @OnClick({R2.id.ll_summit, R2.id.img_back, R2.id.ll_cuicui, R2.id.iv_more, R2.id.iv_top, R2.id.ll_commit, R2.id.tv_refund2, R2.id.tv_change_doctor, R2.id.ll_doctor})
    public void onViewClick(View v) {
        // Every click first passes the double-click check for its view id; repeated taps are
        // ignored.
        if (checkDoubleClick(v.getId())) {
            int i = v.getId();
            if (i == R.id.ll_summit) {
                // Opens the follow-up popup only when the remaining count is a number above 0; "0"
                // or an empty value shows a toast instead.
                if (StringUtils.isNotEmpty(lastAnswers) && Integer.valueOf(lastAnswers) > 0) {
                    showPublishPopup();
                } else {
                    ToastUtils.show("您已用完追问次数");
                }

            } else if (i == R.id.img_back) {
                // When the entry type is 8 and the stack manager is not disabled, the main tab
                // screen opens before this one finishes.
                if (type == 8 && !ActivityStackManager.getInstance().isDisabled()) {
                    ARouter.getInstance().build("/base/TabMain").navigation();
                }
                finish();
            } else if (i == R.id.ll_commit) {
                // A rating of 0 is rejected. A nonzero rating is sent only when a detail is loaded
                // and its mode is "3".
                if (rating == 0.0) {
                    ToastUtils.show("请先进行评分再提交！");
                    return;
                }
                if (detail != null) {
                    if (detail.getIs_question().equals("3")) {
                        presenter.score(inquiryId, rating);
                    }
                }
            } else if (i == R.id.ll_cuicui) {
                presenter.urge(inquiryId);

            } else if (i == R.id.iv_more) {
                setupTopRightMenu(iv_more);

            } else if (i == R.id.iv_top) {
                // Scrolls the page back to the top and hides the back-to-top image.
                nestedScrollView.scrollTo(0, 0);
                ivTop.setVisibility(View.GONE);

            } else if (i == R.id.tv_refund2) {
                showRefundDialog();
            } else if (i == R.id.tv_change_doctor) {

                // Doctor changes are allowed only while replaceNum is below replaceDoctor;
                // otherwise the click does nothing. For the first change (replace time 0), the
                // request is refused while DateUtils.minutesBetween from the input time is below
                // 30. Every request is refused while the minutes since the replace time are below
                // 10.
                if (replaceNum < replaceDoctor) {
                    if (detail.getReplace_time() == 0 && DateUtils.minutesBetween(Integer.valueOf(detail.getInputtime()), Integer.valueOf(DateUtils.getCurrentTime())) < 30) {
                        showTips("当前医生可能正在分析病因，请耐心等待喔，若超30分钟无回复可更换医生。");
                        return;
                    }
                    if (DateUtils.minutesBetween(Integer.valueOf(detail.getReplace_time()), Integer.valueOf(DateUtils.getCurrentTime())) < 10) {
                        showTips("距上次更换医生时间过短，请10分钟后在试试吧!");
                        return;
                    }
                    // The change-doctor screen receives the inquiry id, the consult id and the
                    // level id.
                    HashMap map = new HashMap<>();
                    map.put("inquityid", inquiryId);
                    map.put(IntentKeys.consultId, detail.getId());
                    map.put("level", levelId);
                    OnlineDoctorActivity.launch(getContext(), map);
                }

            } else if (i == R.id.ll_doctor) {
                // Opens the doctor profile with type 1, the doctor id and the consult id.
                HashMap map = new HashMap<>();
                map.put(IntentKeys.typeKey, 1);
                map.put(IntentKeys.doctorId, detail.getDoctor_id());
                map.put(IntentKeys.consultId, detail.getId());
                DoctorDetailActivity.start(OnlineInquityPeopleDetailActivity.this, map);

            }
        }
    }

    /**
     * Styles the tip in three spans: the fixed four-character prefix in white, the countdown in
     * orange and the rest in white, all at 11dp. For example, "1小时5分钟3秒" has 8 characters, so the
     * orange span covers indices 4 to 12.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showCountdownTip(String countDown) {
        // 创建一个SpannableString对象，将其设置为TextView的文本
        SpannableString spannableString = new SpannableString("问题将在" + countDown + "后自动结束,如需追问，请及时提交");
        // 定义前四个字文本和其他字文本的大小
        AbsoluteSizeSpan sizeSpanStart = new AbsoluteSizeSpan(11, true);
        AbsoluteSizeSpan sizeSpanMiddle = new AbsoluteSizeSpan(11, true);
        AbsoluteSizeSpan sizeSpanEnd = new AbsoluteSizeSpan(11, true);

        // 将大小应用到前四个字文本和其他字文本
        spannableString.setSpan(sizeSpanStart, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpanMiddle, 4, countDown.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpanEnd, countDown.length() + 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 定义前四个字文本和其他字文本的颜色
        ForegroundColorSpan colorSpanStart = new ForegroundColorSpan(getResources().getColor(R.color.white, null));
        ForegroundColorSpan colorSpanMiddle = new ForegroundColorSpan(getResources().getColor(R.color.color_orange, null));
        ForegroundColorSpan colorSpanEnd = new ForegroundColorSpan(getResources().getColor(R.color.white, null));


        // 将颜色应用到前四个字文本和其他字文本
        spannableString.setSpan(colorSpanStart, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpanMiddle, 4, countDown.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpanEnd, countDown.length() + 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 将SpannableString设置为TextView的文本
        tvTishi.setText(spannableString);

    }

    /**
     * The hint shows the remaining count from the detail. Submitting passes the text and the
     * attachment url to presenter.addComment, and the popup opens with the soft keyboard up.
     */
    public void showPublishPopup() {
        PublishMessagePopupView popupFeedbackView = new PublishMessagePopupView(this, new PublishMessagePopupView.FeedbackSubmitListener() {
            @Override
            public void onSubmit(String content, String url) {
                presenter.addComment(inquiryId, content, url);
            }
        }, "请输入追问内容（剩余" + detail.getLast_answers() + "次机会）", "发布追问");
        new XPopup.Builder(this)
                .autoOpenSoftInput(Boolean.TRUE)
                .setPopupCallback(new SimpleCallback() {
                })
                .asCustom(popupFeedbackView)
                .show();
    }

    /**
     * Shows the toast confirming that the doctor has been urged.
     */
    @Override
    public void showNoNetwork() {
        com.calmeno.base.utils.ToastUtils.show("已催促医师进行解答");
    }

    /**
     * Location results are ignored on this screen.
     */
    @Override
    public void showLocation(LocationResultBean locationResultBean) {
    }
}
