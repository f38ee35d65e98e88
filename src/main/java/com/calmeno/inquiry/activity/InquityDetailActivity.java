/*
 * Shows the details of one inquiry: the owner and pet, the doctor, the categories of the inquiry
 * and the answer list. initData shows a loading skeleton and sends the inquityid extra to the
 * presenter. The presenter calls back showInquiryDetail, which stores the result in the detail
 * field and then fills each section from it. Every fill method, the tab listeners and the click
 * handler read that shared detail field, so they may run only after the callback. onNewIntent
 * reloads the same screen for a new inquiry id. Tapping a category tab highlights it with
 * highlightNav and redraws the category area with showCate.
 */
package com.calmeno.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.donkingliang.labels.LabelsView;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.DigitalFontsTextView;
import com.calmeno.base.widget.GoTopScrollView;
import com.calmeno.base.widget.RatingBar;
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.InquityDetaiItem;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;
import com.calmeno.inquiry.adapter.InquityDetailAdapter;
import com.calmeno.inquiry.adapter.InquityDetailLabelsAdapter;
import com.calmeno.inquiry.adapter.InquityMyDetailLabelsAdapter;
import com.calmeno.inquiry.presenter.InquiryDetailPresenter;
import com.calmeno.inquiry.view.InquiryDetailView;
import com.scwang.wave.Util;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//问诊详情
@Route(path = "/inquiry/InquityDetail")
public class InquityDetailActivity extends BaseActivity<InquiryDetailPresenter> implements InquiryDetailView {

    /**
     * Id of the inquiry being shown; loadInquiry sets it again from the current intent before
     * every load.
     */
    String inquityId;
    @BindView(R2.id.img_back)
    ImageView imgBack;
    @BindView(R2.id.ll_doctor)
    LinearLayout ll_doctor;
    @BindView(R2.id.ll_request_inquity)
    LinearLayout llRequestInquity;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.et_remark)
    TextView etRemark;
    @BindView(R2.id.ll_text)
    LinearLayout llText;
    @BindView(R2.id.tv_username)
    TextView tv_user_name;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_pet_name)
    TextView tvPetName;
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
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R2.id.tv_best)
    TextView tvBest;
    @BindView(R2.id.tv_hospital)
    TextView tvHospital;
    @BindView(R2.id.tv_shanchang)
    TextView tvShanchang;
    @BindView(R2.id.tv_year)
    TextView tvYear;
    @BindView(R2.id.rb1)
    RatingBar rb1;
    @BindView(R2.id.tv_jieda)
    DigitalFontsTextView tvJieda;
    @BindView(R2.id.tv_pinfen)
    DigitalFontsTextView tvPinfen;
    @BindView(R2.id.ll_pingfens)
    LinearLayout llPingfens;
    @BindView(R2.id.tv_guanzhu)
    DigitalFontsTextView tvGuanzhu;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.ll_pinfen)
    LinearLayout llPinfen;
    @BindView(R2.id.iv_head2)
    CircleImageView ivHead2;
    @BindView(R2.id.tv_times)
    TextView tvTimes;
    /**
     * Bound by a plain numeric id rather than an R2 constant; the code shown never reads this
     * field.
     */
    @BindView(4999)
    RecyclerView recyclerViewKis;
    @BindView(R2.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_yuanyin)
    TextView tvYuanyin;
    @BindView(R2.id.rv_labels)
    RecyclerView rv_labels;
    @BindView(R2.id.label1)
    LabelsView label1;
    @BindView(R2.id.label2)
    LabelsView label2;
    @BindView(R2.id.iv_top)
    ImageView ivTop;
    @BindView(R2.id.ll_nav)
    LinearLayout ll_nav;
    @BindView(R2.id.iv_more)
    LinearLayout iv_more;
    @BindView(R2.id.view2)
    TextView view2;
    @BindView(R2.id.view1)
    ShadowLayout view1;
    @BindView(R2.id.ll_jibing)
    FrameLayout ll_jibing;
    @BindView(R2.id.fab)
    LinearLayout fab;
    @BindView(R2.id.avatar_cimg)
    RoundImageView avatarCimg;
    @BindView(R2.id.tv_price_name)
    TextView tv_price_name;
    @BindView(R2.id.tv_price3)
    TextView tvPrice3;
    @BindView(R2.id.tv_price2)
    DigitalFontsTextView tvPrice2;
    @BindView(R2.id.nestedScrollView)
    GoTopScrollView nestedScrollView;
    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R2.id.ll_top_id)
    RelativeLayout llTopId;
    @BindView(R2.id.sl_id)
    ShadowLayout slId;

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    /**
     * Both adapters are created anew on every showCate call, so each field holds only the adapter
     * of the last category shown.
     */
    InquityDetailLabelsAdapter labelsAdapter;
    InquityMyDetailLabelsAdapter myLabelsAdapter;

    private void showFirstCate() {
        // Shows the first category when data arrives; initNav leaves the first tab in its layout's
        // default highlight state.
        showCate(0);
    }

    private void showCate(int pos) {
        // Empty or absent categories leave the category area as the layout defines it.
        if (detail.getCates() == null || detail.getCates().size() == 0) return;

        // Types 1, 3 and 6 are drawn by this screen as text or as a filtered child list. Any other
        // type is passed whole to InquityDetailLabelsAdapter. Example: categories of types [1, 3,
        // 5] give a text block for tab 0, the child list for tab 1 and the labels adapter for tab
        // 2.
        if (detail.getCates().get(pos).getType() == 6 || detail.getCates().get(pos).getType() == 3 || detail.getCates().get(pos).getType() == 1) {
            // Type 1 is free text: the category name becomes the reason line, its text fills the
            // remark, and the time row is hidden.
            if (detail.getCates().get(pos).getType() == 1) {
                rv_labels.setVisibility(View.GONE);
                llText.setVisibility(View.VISIBLE);
                etRemark.setText("" + detail.getCates().get(pos).getText());
                rlTime.setVisibility(View.GONE);
                tvYuanyin.setText(detail.getCates().get(pos).getName());
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                //设置RecyclerView 布局为水平或者垂直
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_labels.setLayoutManager(linearLayoutManager);
                // The list adapter is attached empty before the children are checked, so an empty
                // child list still clears any list left by a previous tab.
                myLabelsAdapter = new InquityMyDetailLabelsAdapter(new ArrayList<>());
                rv_labels.setAdapter(myLabelsAdapter);
                // With no children the method returns without changing which of the list or the
                // text block is visible.
                if (detail.getCates().get(pos).getChild().size() == 0) {
                    return;
                } else {
                    // The first child's type picks the layout: type 1 means an event described in
                    // text; any other type means a list of grouped answers.
                    if (detail.getCates().get(pos).getChild().get(0).getType() != 1) {
                        rv_labels.setVisibility(View.VISIBLE);
                        llText.setVisibility(View.GONE);
                        List<InquityDetailResultBean.CatesBean.ChildBeanX> list = new ArrayList<>();
                        // Only children that have their own child list and are of type 3 or 4 are
                        // listed. Example: children of types [3, 2, 4] with non-null child lists
                        // give a two-item list.
                        for (InquityDetailResultBean.CatesBean.ChildBeanX item : detail.getCates().get(pos).getChild()) {
                            if (item.getChild() != null && (item.getType() == 3 || item.getType() == 4)) {
                                list.add(item);
                            }
                        }
                        myLabelsAdapter.setNewData(list);
                    } else {
                        rv_labels.setVisibility(View.GONE);
                        llText.setVisibility(View.VISIBLE);


                        rlTime.setVisibility(View.VISIBLE);
                        // The title is the category name with 事件 appended. The first child gives
                        // both the reason name and the remark text.
                        tvTitle.setText(detail.getCates().get(pos).getName() + "事件");
                        tvYuanyin.setText("" + detail.getCates().get(pos).getChild().get(0).getName());
                        // The time comes from the second child only when one exists; otherwise
                        // tvTime is cleared.
                        if (detail.getCates().get(pos).getChild().size() > 1) {
                            tvTime.setText(StringUtils.isEmpty(detail.getCates().get(pos).getChild().get(1).getText()) ? "" : detail.getCates().get(pos).getChild().get(1).getText() + "");
                        } else {
                            tvTime.setText("");
                        }
                        etRemark.setText("" + detail.getCates().get(pos).getChild().get(0).getText());

                    }

                }
            }
        } else {

            // Other types are shown through InquityDetailLabelsAdapter, fed a one-item list
            // holding the whole selected category.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            //设置RecyclerView 布局为水平或者垂直
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_labels.setLayoutManager(linearLayoutManager);
            labelsAdapter = new InquityDetailLabelsAdapter(new ArrayList<>());
            rv_labels.setAdapter(labelsAdapter);
            rv_labels.setVisibility(View.VISIBLE);
            llText.setVisibility(View.GONE);
            List<InquityDetailResultBean.CatesBean> list = new ArrayList<>();
            list.add(detail.getCates().get(pos));
            labelsAdapter.setNewData(list);
        }


    }

    /**
     * Null until the presenter first delivers a result. showInquiryDetail assigns it before any
     * method that reads it runs.
     */
    InquityDetailResultBean detail;

    private void loadInquiry() {
        // Reads from getIntent(), which onNewIntent replaces, so a reused activity loads the newer
        // id.
        inquityId = getIntent().getStringExtra("inquityid");
        loadDetail();
    }

    /**
     * Puts the map's entries on the intent through ImagePreviewHelper.putExtras. This screen later
     * reads its id as the string extra inquityid.
     */
    public static <T> void start(Context context, Map<String, T> map) {
        Intent starter = new Intent(context, InquityDetailActivity.class);
        ImagePreviewHelper.putExtras(starter, map);
        context.startActivity(starter);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Shows the success toast only when the flag is true; false does nothing.
        if (isRefreshing) {
            showToast("申请成功");
        }
    }

    @Override
    public void showInquiryDetail(InquityDetailResultBean detail) {
        // Sets the shared detail first, because every fill method below reads it rather than
        // taking a parameter.
        this.detail = detail;
        fillUserInfo();
        showFirstCate();
        initNav();
        initRecycler();
        // A missing score shows as zero stars. Float.parseFloat throws on a non-numeric score, so
        // this runs after the other sections are filled and before the skeleton is hidden; a
        // failure here leaves the skeleton showing.
        rb1.setStar(StringUtils.isEmpty(detail.getScore()) ? 0F : Float.parseFloat(detail.getScore()));
        hideViewSkeleton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquity_detail;
    }

    /**
     * Despite its name, this returns the skeleton layout shown while the detail loads.
     */
    @Override
    public int getSkeletonShimmerAngle() {
        return com.calmeno.inquiry.R.layout.activity_inquity_detail_skeleton;
    }

    @Override
    public View getSkeletonTargetView() {
        // The scroll view holding all detail content is what the skeleton covers.
        return nestedScrollView;
    }

    @Override
    protected InquiryDetailPresenter createPresenter() {
        return new InquiryDetailPresenter(this);
    }

    /**
     * This screen does nothing with location results.
     */
    @Override
    public void showLocation(LocationResultBean locationResultBean) {

    }

    /**
     * Maps 0 and 1 to their labels and any other code to 无. Callers check for empty first, since
     * switching on a null String throws NullPointerException.
     */
    public String getSterilizationText(String status) {
        switch (status) {
            case "0":
                return "未绝育";
            case "1":
                return "已绝育";
            default:
                return "无";
        }
    }

    /**
     * Same mapping shape as the sterilization text: 0 and 1 get labels, anything else gives 无.
     */
    public String getDisinfestationText(String status) {
        switch (status) {
            case "0":
                return "否";
            case "1":
                return "是";
            default:
                return "无";
        }
    }

    /**
     * Returns "无" for any code other than 1, 2 or 3.
     */
    public String getSexText(String sex) {
        switch (sex) {

            case "1":
                return "弟弟";
            case "2":
                return "妹妹";
            case "3":
                return "未知";
        }
        return "无";
    }

    /**
     * Same 0/1 mapping as the deworming status; callers guard against empty values.
     */
    public String getVaccineText(String status) {
        switch (status) {
            case "0":
                return "否";
            case "1":
                return "是";
            default:
                return "无";
        }
    }


    /**
     * The list always begins with a type-1 item, followed by one item per answer. Every item
     * carries the whole detail rather than its own answer.
     */
    public void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        List<InquityDetaiItem> list = new ArrayList<>();
        // With no answers, only this header item is shown.
        list.add(new InquityDetaiItem(1, detail));
        if (detail.getAnswers() == null || detail.getAnswers().size() == 0) {
            InquityDetailAdapter adapter = new InquityDetailAdapter(list);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            // addItemDecoration adds to any existing decorations, so the spacing decoration is
            // added only once.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(this, 5.0F)));
            }
        } else {
            // An answer with a non-null u_num becomes type 3, and any other answer becomes type 2.
            // Example: two answers, the first with u_num, give item types [1, 3, 2].
            for (InquityDetailResultBean.AnswersBean item : detail.getAnswers()) {
                if (item.getU_num() != null) {
                    list.add(new InquityDetaiItem(3, detail));
                } else {
                    list.add(new InquityDetaiItem(2, detail));
                }
            }
            InquityDetailAdapter adapter = new InquityDetailAdapter(list);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(this, 5.0F)));
            }


        }

    }

    public void initNav() {
        // The category block is hidden when there are no categories, and shown otherwise.
        if (detail.getCates() == null || detail.getCates().size() == 0) {
            ll_jibing.setVisibility(View.GONE);
        } else {
            ll_jibing.setVisibility(View.VISIBLE);
        }

        if (detail.getCates() == null || detail.getCates().size() == 0) {
            return;
        } else {
            // The first child of ll_nav comes from the layout and serves as the tab for category
            // 0. Only tabs added later are removed, so reloading never duplicates tabs.
            if (ll_nav.getChildCount() > 1) {
                ll_nav.removeViews(1, ll_nav.getChildCount() - 1);
            }
            // One tab is inflated per category after the first. Example: three categories keep the
            // layout tab and add two.
            for (int i = 1; i < detail.getCates().size(); i++) {
                FrameLayout layout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_nav2, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The negative left margin of 14dp makes each added tab overlap the one before it.
                params.setMargins(Util.dp2px(-14.0F), 0, 0, 0);
                layout.setLayoutParams(params);
                ll_nav.addView(layout);
            }
            // This loop indexes categories by child position, so it assumes ll_nav's child count
            // equals the category count. Tabs added by an earlier load (onNewIntent) are removed
            // before new ones are added.
            for (int i = 0; i < ll_nav.getChildCount(); i++) {
                // Every tab, including the first one from the layout, must be a FrameLayout that
                // holds tv_name, view1 and view2, or the cast and the lookups fail.
                FrameLayout child = (FrameLayout) ll_nav.getChildAt(i);
                TextView tv_name = child.findViewById(R.id.tv_name);
                TextView view2 = child.findViewById(R.id.view2);
                // Both the tv_name and view2 text show the category name, so the label reads the
                // same whether the tab is highlighted or not.
                tv_name.setText(detail.getCates().get(i).getName());
                view2.setText(detail.getCates().get(i).getName());
                // A final copy of the index is needed for the anonymous listener to capture the
                // tab position.
                final int pos = i;
                view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        highlightNav(pos);
                        showCate(pos);
                    }
                });
            }
        }
    }

    public void initScroll() {
        // Wires ivTop as the go-to-top control, and gives the scroll view the screen height
        // returned by ScreenUtil.
        nestedScrollView.setImgeViewOnClickGoToFirst(ivTop);
        int screenHeight = ScreenUtil.getScreenSize()[1];
        nestedScrollView.setScreenHeight(screenHeight);
    }

    public void fillUserInfo() {
        if (detail.getUser_info() != null) {
            // A present user without a real name shows 无; a missing user object leaves the field
            // blank.
            tv_user_name.setText(StringUtils.isEmpty(detail.getUser_info().getTruename()) ? "无" : detail.getUser_info().getTruename() + "");
        } else {
            tv_user_name.setText("");
        }
        if (!StringUtils.isEmpty(detail.getInputtime())) {
            // The input time is parsed as a long before formatting, so a non-numeric value throws
            // here.
            tvTimes.setText(TimeFormatter.formatDateTime(Long.parseLong(detail.getInputtime())));
        } else {
            tvTimes.setText("");
        }

        // The avatar is loaded only when user info exists; otherwise ivHead2 keeps whatever it
        // showed before.
        if (detail.getUser_info() != null) {
            ImageLoader.getInstance().loadImage(this, detail.getUser_info().getThumb(), ivHead2);
        }

        // Each pet field falls back to 无 when empty; the coded fields go through the text mappers
        // above.
        tvPetName.setText(StringUtils.isEmpty(detail.getNick_name()) ? "无" : "" + detail.getNick_name());
        tvSex.setText(StringUtils.isEmpty(detail.getSex()) ? "无" : "" + getSexText(detail.getSex()));
        tvPinzhong.setText(StringUtils.isEmpty(detail.getBread_small_name()) ? "无" : "" + detail.getBread_small_name());

        tvJueyun.setText(StringUtils.isEmpty(detail.getIs_sterilization()) ? "无" : "" + getSterilizationText(detail.getIs_sterilization()));
        tvQuchong.setText(StringUtils.isEmpty(detail.getDisinfestation()) ? "无" : "" + getDisinfestationText(detail.getDisinfestation()));
        tvYimiao.setText(StringUtils.isEmpty(detail.getVaccine()) ? "无" : "" + getVaccineText(detail.getVaccine()));
        tvCity.setText(StringUtils.isEmpty(detail.getCityname()) ? "无" : "" + detail.getCityname());
        if (!StringUtils.isEmpty(detail.getBirthday())) {
            // A birthday of 0 counts as unset and shows blank, like an empty one. Any other value
            // is parsed as a long and formatted as a date.
            if (detail.getBirthday().equals("0")) {
                tvBirthday.setText("");
            } else {
                tvBirthday.setText(StringUtils.isEmpty(detail.getBirthday()) ? "无" : TimeFormatter.formatDate(Long.parseLong(detail.getBirthday())));
            }
        } else {
            tvBirthday.setText("");
        }

        if (detail.getDoctor_info() != null) {
            InquityDetailResultBean.DoctorInfoBean doctorInfo = detail.getDoctor_info();
            ll_doctor.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(this, doctorInfo.getThumb(), avatarCimg);
            // Only an is_online value of exactly 1 shows the green online badge; any other value,
            // null included, shows gray offline.
            if (StringUtils.equals("1", doctorInfo.getIs_online())) {
                avatarCimg.setBgcolor(ContextCompat.getColor(getContext(), R.color.light_green));
                avatarCimg.setText("在线");
            } else {
                avatarCimg.setBgcolor(ContextCompat.getColor(getContext(), R.color.light_gray));
                avatarCimg.setText("离线");
            }
            tvDoctorName.setText(StringUtils.isEmpty(doctorInfo.getName()) ? "无" : "" + doctorInfo.getName());
            tvBest.setText(StringUtils.isEmpty(doctorInfo.getProfessional()) ? "无" : "" + doctorInfo.getProfessional());
            tvHospital.setText("所在医院：" + (StringUtils.isEmpty(doctorInfo.getHospital()) ? "无" : doctorInfo.getHospital()));
            tvShanchang.setText("擅长：" + (StringUtils.isEmpty(doctorInfo.getBest()) ? "无" : doctorInfo.getBest() + ""));
            // Missing years, answer counts and followers all fall back to 0. The point and friends
            // values go through String.valueOf before the empty check.
            tvYear.setText("从业" + (StringUtils.isEmpty(doctorInfo.getYear()) ? "0" : doctorInfo.getYear()) + "年");
            tvJieda.setText(StringUtils.isEmpty(doctorInfo.getHelper()) ? "0" : "" + doctorInfo.getHelper());
            tvPinfen.setText(StringUtils.isEmpty(String.valueOf(doctorInfo.getPoint())) ? "0" : "" + doctorInfo.getPoint());
            tvGuanzhu.setText(StringUtils.isEmpty(String.valueOf(doctorInfo.getFriends())) ? "0" : doctorInfo.getFriends() + "");
            // A price that is missing, empty or zero when parsed shows as free. Double.parseDouble
            // throws on a non-numeric price.
            tvPrice2.setText(StringUtils.isEmpty(doctorInfo.getPrice()) || (Double.parseDouble(doctorInfo.getPrice()) == 0) ? "免费" : doctorInfo.getPrice() + "");
            // Visibility is decided from the text just set. Free hides the price label and the
            // numeric price and shows tvPrice3. Example: 0.00 shows free; 25 shows the label and
            // 25.
            if (tvPrice2.getText().toString().equals("免费")) {
                tv_price_name.setVisibility(View.GONE);
                tvPrice3.setVisibility(View.VISIBLE);
                tvPrice2.setVisibility(View.GONE);
            } else {
                tv_price_name.setVisibility(View.VISIBLE);
                tvPrice3.setVisibility(View.GONE);
                tvPrice2.setVisibility(View.VISIBLE);
            }
        } else {
            // Without doctor info the whole doctor card is hidden.
            ll_doctor.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initData() {
        // The skeleton is shown before the request starts, and showInquiryDetail hides it when
        // data arrives.
        showViewSkeleton();
        // The rating bar only displays the doctor's score and does not accept taps.
        rb1.setClickable(false);
        loadInquiry();
        initScroll();
    }


    /**
     * The selected tab shows view1 and hides view2; every other tab does the reverse. The tap
     * listener sits on view2, so the selected tab cannot be tapped again until another tab is
     * chosen.
     */
    public void highlightNav(int pos) {
        for (int i = 0; i < ll_nav.getChildCount(); i++) {
            if (i == pos) {
                FrameLayout child = (FrameLayout) ll_nav.getChildAt(i);
                View view1 = child.findViewById(R.id.view1);
                View view22 = child.findViewById(R.id.view2);
                view1.setVisibility(View.VISIBLE);
                view22.setVisibility(View.GONE);
            } else {
                FrameLayout child = (FrameLayout) ll_nav.getChildAt(i);
                View view1 = child.findViewById(R.id.view1);
                View view22 = child.findViewById(R.id.view2);
                view1.setVisibility(View.GONE);
                view22.setVisibility(View.VISIBLE);
            }
        }

    }

    public void loadDetail() {
        presenter.loadInquiryDetail(inquityId);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent, and loadInquiry would
        // reload the old id.
        setIntent(intent);
        loadInquiry();
    }

    @OnClick({R2.id.img_back, R2.id.ll_request_inquity, R2.id.iv_more, R2.id.iv_top, R2.id.ll_doctor})
    public void onViewClicked(View view) {
        int i = view.getId();
        // A click that fails checkDoubleClick is dropped before any action.
        if (!checkDoubleClick(view.getId())) return;
        Map<String, Object> map = new HashMap<>();

        if (i == R.id.img_back) {
            this.finish();
        } else if (i == R.id.ll_request_inquity) {
            // Requesting an inquiry needs a login; otherwise the login dialog is shown and nothing
            // else happens.
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }
            // A doctor whose is_online value is exactly 0 is reported as busy. Every other value,
            // including null, continues to the request screen when the detail is loaded.
            if (detail != null && detail.getDoctor_info() != null && detail.getDoctor_info().getIs_online() != null && detail.getDoctor_info().getIs_online().equals("0")) {
                ToastUtils.show("该医师正在忙碌中，请更换其他医师！");
            } else {
                if (detail == null) return;
                // The request screen gets type 1 and the doctor id of the loaded detail.
                map.put(IntentKeys.typeKey, 1);
                map.put(IntentKeys.doctorId, detail.getDoctor_id());
                InquityForAddPetActivity.start(this, map);
            }
        } else if (i == R.id.iv_more) {
            setupTopRightMenu(iv_more);
        } else if (i == R.id.iv_top) {
            // Scrolls back to the top and hides the go-to-top button.
            nestedScrollView.scrollTo(0, 0);
            ivTop.setVisibility(View.GONE);
        } else if (i == R.id.ll_doctor) {
            // Opens the doctor's profile with the same type 1 and doctor id that the request
            // screen receives.
            map.put(IntentKeys.typeKey, 1);
            map.put(IntentKeys.doctorId, detail.getDoctor_id());
            DoctorDetailActivity.start(this, map);
        }
    }


}
