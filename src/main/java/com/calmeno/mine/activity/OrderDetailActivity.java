/*
 * Shows the detail of an order tied to a post. initData reads the order id and post id from the
 * launching intent, shows a skeleton over the scroll view and asks the presenter for the post.
 * showFindPetDetail fills the post card, stores its finished flag and only then requests the
 * order, so the two loads run one after the other. showOrderDetail hides the skeleton and switches
 * the bottom area on the order state, reusing the stored finished flag when the order has ended.
 * Click handlers copy the order number, open MineTopActivity with the stored ids, or route to the
 * post's detail page.
 */
package com.calmeno.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lihang.ShadowLayout;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.CountDownTextTimer;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.entity.FindPetDetailItemResultBean;
import com.calmeno.common.entity.OrderDetailBean;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.presenter.PetDetailPresenter;
import com.calmeno.mine.view.OrderDetailView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/mine/OrderDetailActivity")
public class OrderDetailActivity extends BaseActivity<PetDetailPresenter> implements OrderDetailView {

    @BindView(R2.id.tv_xunchong_state)
    TextView tv_xunchong_state;
    @BindView(R2.id.tv_xunzhu_state)
    TextView tv_xunzhu_state;
    @BindView(R2.id.tv_finish_time)
    TextView mTvFinishTime;
    @BindView(R2.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_detail)
    TextView mTvDetail;
    @BindView(R2.id.tv_comment)
    TextView mTvComment;
    @BindView(R2.id.tv_expand)
    TextView mTvExpand;
    @BindView(R2.id.view)
    LinearLayout mView;
    @BindView(R2.id.tv_range)
    TextView mTvRange;
    @BindView(R2.id.tv_duration)
    TextView mTvDuration;
    @BindView(R2.id.tv_orderno)
    TextView mTvOrderno;
    @BindView(R2.id.tv_copy)
    TextView mTvCopy;
    @BindView(R2.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R2.id.tv_price)
    TextView mTvPrice;
    @BindView(R2.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R2.id.tv_actually_paid)
    TextView mTvActuallyPaid;
    @BindView(R2.id.iv_finish)
    ImageView iv_finish;
    @BindView(R2.id.sl_bottom)
    ShadowLayout sl_bottom;
    @BindView(R2.id.tv_state_name)
    TextView tv_state_name;
    @BindView(R2.id.rl_bottom_pay)
    RelativeLayout rl_bottom_pay;
    @BindView(R2.id.tv_phone)
    TextView tv_phone;
    @BindView(R2.id.rl_bottom_top)
    RelativeLayout rl_bottom_top;
    @BindView(R2.id.ll_xunchong)
    LinearLayout llXunchong;
    @BindView(R2.id.ll_xunzhu)
    LinearLayout llXunzhu;
    @BindView(R2.id.scroll_view)
    ScrollView scroll_view;

    /**
     * Set by the two show callbacks; petDetail stays null until the post arrives, which
     * onPetDetailClick checks before using it.
     */
    OrderDetailBean orderDetail;
    FindPetDetailItemResultBean petDetail;

    String orderId = "";
    /**
     * Holds the value passed under IntentKeys.lostId and is the last argument given to
     * loadPetDetail.
     */
    String orderType = "";
    int intentType = 0;
    CountDownTextTimer countDownTimer;

    /**
     * Whether the comment shows in full; it starts false, so the comment opens clamped to two
     * lines.
     */
    public boolean expanded = false;
    public int commentLineCount = -1;
    /**
     * Copied from the post in showFindPetDetail and read by showOrderDetail when the state is "3".
     * If the order arrived first it would still be empty, and an empty value takes the finished
     * branch of updateStateViews.
     */
    private String finishState = "";
    /**
     * Filled from the order's lostid; until showOrderDetail runs, the top button passes an empty
     * string.
     */
    String lostId = "";

    @Override
    public int getSkeletonShimmerAngle() {
        return R.layout.activity_order_detail_skeleton;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected PetDetailPresenter createPresenter() {
        return new PetDetailPresenter(this);
    }

    @Override
    public View getSkeletonTargetView() {
        return scroll_view;
    }

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle(R.string.title_order_detail);

        // The skeleton covers scroll_view, as getSkeletonTargetView returns it, and is removed
        // only in showOrderDetail, so it stays up through both loads.
        showViewSkeleton();

        orderId = getIntent().getStringExtra(IntentKeys.id);
        orderType = getIntent().getStringExtra(IntentKeys.lostId);
        intentType = getIntent().getIntExtra("Intent_Type", 0);

        // Only the post is requested here; the order request is chained from showFindPetDetail.
        presenter.loadPetDetail(IntentKeys.bitmapCache,
                "lost_info",
                AppConstants.LoginPrefs.getUserToken(),
                orderType
        );

        initCommentExpand();
    }

    public void initCommentExpand() {

        // Runs before every draw of the comment, so the expand link follows the current line count
        // even after showFindPetDetail sets the text later; returning true lets the draw go ahead.
        mTvComment.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        if (mTvComment.getLineCount() < 2) {
                            mTvExpand.setVisibility(View.GONE);
                        } else {
                            mTvExpand.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }
                });
        // Each click flips expanded: true lifts the line limit, false clamps back to two lines
        // ending in an ellipsis, and then the expand link's visibility is rechecked against the
        // new line count.
        View.OnClickListener clickListener = view -> {
            expanded = !expanded;
            if (expanded) {
                mTvExpand.setText(R.string.pack_up);
                mTvComment.setMaxLines(Integer.MAX_VALUE);

            } else {
                mTvExpand.setText(R.string.expand_full_text);
                mTvComment.setMaxLines(2);
                mTvComment.setEllipsize(TextUtils.TruncateAt.END);
            }
            commentLineCount = mTvComment.getLineCount();
            if (commentLineCount < 2) {
                mTvExpand.setVisibility(View.GONE);
            } else {
                mTvExpand.setVisibility(View.VISIBLE);
            }
        };
        mTvExpand.setOnClickListener(clickListener);
        // Applies the starting state; with expanded false the comment starts at two lines.
        if (expanded) {
            mTvExpand.setText(R.string.pack_up);
            mTvComment.setMaxLines(Integer.MAX_VALUE);

        } else {
            mTvExpand.setText(R.string.expand_full_text);
            mTvComment.setMaxLines(2);
            mTvComment.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @OnClick(R2.id.title_leftIcon)
    public void onLeftIconClick(View v) {
        finish();
    }

    @Override
    public void showFindPetDetail(FindPetDetailItemResultBean data) {
        petDetail = data;
        ImageLoader.getInstance().loadImage(getContext(), data.getInfo().getAvatar(), mIvHead);
        mTvComment.setText(data.getInfo().getDescription());
        // Kept for showOrderDetail; "0" hides the finished badge and any other value shows it.
        finishState = data.getInfo().getIs_finished();
        if (data.getInfo().getIs_finished().equals("0")) {
            iv_finish.setVisibility(View.GONE);
        } else {
            iv_finish.setVisibility(View.VISIBLE);
        }

        // Type "1" shows llXunchong and "2" shows llXunzhu; any other value leaves both as the
        // layout set them.
        if (data.getInfo().getType().equals("1")) {
            llXunchong.setVisibility(View.VISIBLE);
            llXunzhu.setVisibility(View.GONE);
        } else if (data.getInfo().getType().equals("2")) {
            llXunchong.setVisibility(View.GONE);
            llXunzhu.setVisibility(View.VISIBLE);
        }
        mTvDetail.setText(data.getInfo().getTitle());
        mTvName.setText(data.getInfo().getUsername());
        // createtime must parse as a long or parseLong throws NumberFormatException; the suffix 发布
        // is appended after the formatted time.
        mTvTime.setText(TimeFormatter.formatTime(Long.parseLong(data.getInfo().getCreatetime())) + " 发布");

        // Requesting the order only after the post is shown means finishState is already filled
        // when showOrderDetail runs.
        presenter.loadOrderDetail("top_order_info",
                orderId
        );
    }

    @Override
    public void showOrderDetail(OrderDetailBean data) {
        hideViewSkeleton();
        orderDetail = data;

        mTvRange.setText(data.getRange());
        mTvDuration.setText(data.getDuration());
        mTvOrderno.setText(data.getOrder_sn());
        mTvCreateTime.setText(TimeFormatter.formatTime(Long.parseLong(data.getInputtime())));
        mTvPrice.setText(data.getPrice());
        mTvActuallyPaid.setText("￥" + data.getPrice());
        tv_phone.setText(data.getPhone());
        lostId = data.getLostid();
        long now_time = System.currentTimeMillis();
        // end_time is in seconds and the clock in milliseconds, so it is scaled by 1000 first; an
        // end time one hour after now gives about 3,600,000 ms, and an end time already past gives
        // a negative value.
        long remoteTime = Long.parseLong(data.getEnd_time()) * 1000L - now_time;

        /*
         * 1未开始
         * 2置顶中
         * 3结束
         */
        String state = data.getOrder_state();
        // Any state other than "1", "2" or "3" leaves the bottom views as the layout set them.
        if (state.equals("1")) {
            tv_state_name.setText(R.string.not_started);
            rl_bottom_pay.setVisibility(View.GONE);
            mTvFinishTime.setText(R.string.top_time_no_started);
            rl_bottom_top.setVisibility(View.GONE);

        } else if (state.equals("2")) {
            tv_state_name.setText(R.string.in_the_top);
            rl_bottom_pay.setVisibility(View.GONE);
            // Only state "2" creates a timer, counting remoteTime down in one-second steps into
            // mTvFinishTime.
            countDownTimer = new CountDownTextTimer(remoteTime, 1000L, mTvFinishTime);
            countDownTimer.start();
            sl_bottom.setVisibility(View.VISIBLE);
            rl_bottom_top.setVisibility(View.GONE);

        } else if (state.equals("3")) {
            tv_state_name.setText(R.string.top_end);
            rl_bottom_pay.setVisibility(View.GONE);
            mTvFinishTime.setText(R.string.top_time_end);
            sl_bottom.setVisibility(View.VISIBLE);
            // Only the ended state lets the post's finished flag decide the bottom area.
            updateStateViews(finishState);
        }
    }

    private void updateStateViews(String is_finished) {
        // "0" shows rl_bottom_top with the in-progress texts; every other value, including an
        // empty one, shows the finished badge and hides rl_bottom_top.
        if(is_finished.equals("0")){
            iv_finish.setVisibility(View.GONE);
            rl_bottom_top.setVisibility(View.VISIBLE);
            tv_xunchong_state.setText(R.string.in_sea_favor);
            tv_xunzhu_state.setText(R.string.in_search_lord);
        }else{
            iv_finish.setVisibility(View.VISIBLE);
            rl_bottom_top.setVisibility(View.GONE);
            tv_xunchong_state.setText(R.string.looking_for_pet);
            tv_xunzhu_state.setText(R.string.looking_for_owner);
        }
    }

    @OnClick(R2.id.btn_make_top)
    public void onBtnMakeTopClick(View view) {
        // lostId is still an empty string if this is pressed before showOrderDetail has run;
        // orderId is whatever the intent held.
        Map<String, String> map = new HashMap<>();
        map.put(IntentKeys.lostId, lostId);
        map.put(IntentKeys.id, orderId);
        MineTopActivity.start(this, map);
    }

    @OnClick(R2.id.tv_copy)
    public void onCopyViewClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The trimmed text of mTvOrderno is copied rather than orderDetail, so the copy is empty
        // before the order loads.
        ClipData clipData = ClipData.newPlainText("Label", mTvOrderno.getText().toString().trim());
        clipboardManager.setPrimaryClip(clipData);
        showToast2(getString(R.string.copy_success));
    }

    /**
     * 结束倒计时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer exists only after state "2"; in other states the call hits null and the
        // catch absorbs the exception.
        try {
            countDownTimer.onFinish();
        } catch (Exception ignored) {
        }
    }

    /**
     * Hands params to ImagePreviewHelper.putExtras to fill the intent; initData reads
     * IntentKeys.id, IntentKeys.lostId and "Intent_Type" from these extras.
     */
    public static <T> void launch(Context context, Map<String, T> params) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }

    @OnClick(R2.id.sl_pet)
    public void onPetDetailClick(View view) {
        // Ignores taps before the post has loaded; type "1" opens FindPetDetail and every other
        // type opens FindPetOwnerDetail, both given the post id.
        if (petDetail == null || petDetail.getInfo() == null) return;
        if (petDetail.getInfo().getType().equals("1"))
            ARouter.getInstance().build("/findpet/FindPetDetail").withString(IntentKeys.petId, petDetail.getInfo().getId()).navigation();
        else
            ARouter.getInstance().build("/findpet/FindPetOwnerDetail").withString(IntentKeys.petId, petDetail.getInfo().getId()).navigation();
    }
}
