/*
 * Runs the trial application form. It reads the trial id from the launch intent and asks the
 * presenter for the apply data. showApplyResult then shows the product, starts a countdown to the
 * trial's end time and fills the shipping address block from the default address. The chosen
 * addressId is shared by the default-address logic, the address picker result and submit, and an
 * empty id stops submission. The add-address dialog, the address picker and a RefreshAddressEvent
 * can each change or reload the address, and MessageEvent 17 closes this page.
 */
package com.calmeno.trial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.MyAddressListBean;
import com.calmeno.common.entity.TrialApplyBean;
import com.calmeno.common.event.RefreshAddressEvent;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.presenter.TrialApplyPresenter;
import com.calmeno.trial.view.TrialApplyView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrialApplyActivity extends BaseActivity<TrialApplyPresenter> implements TrialApplyView {


    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_banner)
    ImageView iv_banner;
    @BindView(R2.id.iv_bg)
    ImageView iv_bg;
    @BindView(R2.id.tv_number)
    TextView tvNumber;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.ll_address)
    LinearLayout ll_address;
    @BindView(R2.id.tv_username)
    TextView tv_username;
    @BindView(R2.id.tv_phone)
    TextView tv_phone;
    @BindView(R2.id.tv_address)
    TextView tv_address;
    @BindView(R2.id.tv_select_addr)
    TextView tv_select_addr;
    @BindView(R2.id.et_reason)
    EditText et_reason;
    @BindView(R2.id.tv_day)
    TextView tv_day;
    @BindView(R2.id.tv_hour)
    TextView tv_hour;
    @BindView(R2.id.tv_minute)
    TextView tv_minute;
    @BindView(R2.id.tv_second)
    TextView tv_second;

    /**
     * Ties startActivityWithBundleForResult calls for the address picker to the branch in
     * onActivityResult that reads the picked address back.
     */
    private static final int REQUEST_ADDRESS_CODE = 102;
    private String trialId = "";
    /**
     * Empty means no address is chosen; checkAddressSelected then blocks submit. It is set from
     * the default address, or from the picker result.
     */
    private String addressId = "";
    /**
     * Only one countdown is kept; showApplyResult cancels the old one before startCountdown
     * replaces this reference.
     */
    CountDownTimer countDownTimer;
    /**
     * Last loaded apply data, kept so showApplyError can pass the shop title and image to the next
     * page; it stays null until showApplyResult gets a non-null bean.
     */
    TrialApplyBean applyBean;

    /**
     * The map is handed to ImagePreviewHelper.putExtras for the new intent; initData expects the
     * trial id under IntentKeys.productId.
     */
    public static <T> void start(Context fromContext, Map<String, T> map) {
        Intent to = new Intent(fromContext, TrialApplyActivity.class);
        ImagePreviewHelper.putExtras(to, map);
        fromContext.startActivity(to);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_apply;
    }

    @Override
    protected TrialApplyPresenter createPresenter() {
        return new TrialApplyPresenter(this);
    }

    /**
     * Returns true when no address is chosen, after showing a toast, so the caller must stop;
     * false means submission may go on.
     */
    public boolean checkAddressSelected() {
        if (StringUtils.isEmpty(addressId)) {
            ToastUtils.show("请选择您的收货地址");

            return true;
        }
        return false;
    }


    /**
     * Dialog at 80% of the screen width. Its confirm button opens AddMyAddressActivity and its
     * back button only dismisses; both buttons close the dialog.
     */
    public void showAddAddressDialog() {
        new RxDialog.Builder(getSupportFragmentManager())
                .setLayout(R.layout.module_hint_popup)
                .setWidth(this, 0.8f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_title, "您还未添加地址！");
                        viewHolder.setText(R.id.tv_no, "返回");
                        viewHolder.setText(R.id.tv_ok, "点击去添加");
                    }
                })
                .addClickIds(R.id.tv_no, R.id.tv_ok)
                .setOnDialogClickListener(new DialogClickListener() {
                    @Override
                    public void onClick(BindViewHolder viewHolder, View view, RxDialog dialog) {
                        int id = view.getId();
                        if (id == R.id.tv_ok) {
                            AddMyAddressActivity.start(getContext(), null);
                            dialog.dismiss();
                        } else if (id == R.id.tv_no) {
                            dialog.dismiss();
                        }
                    }
                })
                .create().show();
    }


    @Override
    public void showApplyResult(TrialApplyBean bean) {
        if (bean != null) {
            applyBean = bean;
            tvTitle.setText(bean.getShop().getTitle());
            ImageLoader.getInstance().loadImage(getContext(), bean.getShop().getImage(), iv_banner);
            ImageLoader.getInstance().loadImage(getContext(), bean.getShop().getImage(), iv_bg);
            tvNumber.setText(bean.getShop().getNumber());
            tvCount.setText("已有" + bean.getShop().getCount() + "人申请");
            // end_time is taken as epoch seconds and scaled to milliseconds for startCountdown,
            // which subtracts the current time in milliseconds.
            long countDownTime = Long.parseLong(bean.getShop().getEnd_time()) * 1000;
            Log.d("getEnd_time", Long.parseLong(bean.getShop().getEnd_time()) + " getEnd_time2 ");
            // Each reload cancels the previous timer before starting a new one. onDestroy cancels
            // the latest.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            startCountdown(countDownTime);

            List<MyAddressListBean> address = bean.getAddress();
            if (address != null && address.size() > 0) {
                // The first item with is_default "1" fills the address block, and the loop stops
                // there. Each non-default item before it shows the "select" prompt. If none is
                // default, addressId is cleared while the prompt is visible.
                for (MyAddressListBean item : address) {
                    if ("1".equals(item.getIs_default())) {
                        addressId = item.getId();
                        ll_address.setVisibility(View.VISIBLE);
                        tv_select_addr.setVisibility(View.GONE);

                        tv_username.setText(item.getUsername());
                        tv_phone.setText(item.getPhone());
                        // The parts are joined with no separator, and empty ones are skipped, so a
                        // province, city, area and street become one run of text.
                        StringBuffer addr = new StringBuffer();
                        if (StringUtils.isNotEmpty(item.getProvince())) {
                            addr.append(item.getProvince());
                        }
                        if (StringUtils.isNotEmpty(item.getCity())) {
                            addr.append(item.getCity());
                        }
                        if (StringUtils.isNotEmpty(item.getArea())) {
                            addr.append(item.getArea());
                        }
                        if (StringUtils.isNotEmpty(item.getAddress())) {
                            addr.append(item.getAddress());
                        }
                        tv_address.setText(addr);
                        break;
                    } else {
                        addressId = "";
                        ll_address.setVisibility(View.GONE);
                        tv_select_addr.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With no saved addresses at all, the prompt is shown and the user is offered the
                // add-address dialog straight away.
                tv_select_addr.setVisibility(View.VISIBLE);
                ll_address.setVisibility(View.GONE);
                showAddAddressDialog();
            }
        }

    }

    /**
     * Submission needs a chosen address; the reason text may be empty after trimming and is still
     * sent.
     */
    private void submit() {
        if (checkAddressSelected()) {
            return;
        }
        String content = et_reason.getText().toString().trim();

        presenter.submitApply(trialId, content, addressId);
    }

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle("提交申请");
        registerEventBus();

        // This id is used both for loading the data and for submitting, so a missing extra leaves
        // it null for both calls.
        trialId = getIntent().getStringExtra(IntentKeys.productId);
        presenter.getApplyList(trialId);
    }

    @Override
    public void showApplyError(String msg) {
        ToastUtils.show(msg);
        Map<String, String> map = new HashMap<>();
        map.put(IntentKeys.productId, trialId);
        map.put(IntentKeys.productTitle, applyBean.getShop().getTitle());
        map.put(IntentKeys.productPic, ApiConfig.IMAGE_BASE_URL + applyBean.getShop().getImage());
        TrialApplySuccessActivity.start(getContext(), map);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_ADDRESS_CODE is handled; the picked address
        // replaces addressId and fills the same views as the default address does.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADDRESS_CODE) {
                MyAddressListBean addressBean = (MyAddressListBean) data.getSerializableExtra(IntentKeys.myAddressListBean);
                if (addressBean != null) {
                    addressId = addressBean.getId();

                    ll_address.setVisibility(View.VISIBLE);
                    tv_select_addr.setVisibility(View.GONE);

                    tv_username.setText(addressBean.getUsername());
                    tv_phone.setText(addressBean.getPhone());
                    StringBuffer addr = new StringBuffer();
                    if (StringUtils.isNotEmpty(addressBean.getProvince())) {
                        addr.append(addressBean.getProvince());
                    }
                    if (StringUtils.isNotEmpty(addressBean.getCity())) {
                        addr.append(addressBean.getCity());
                    }
                    if (StringUtils.isNotEmpty(addressBean.getArea())) {
                        addr.append(addressBean.getArea());
                    }
                    if (StringUtils.isNotEmpty(addressBean.getAddress())) {
                        addr.append(addressBean.getAddress());
                    }
                    tv_address.setText(addr);

                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // Event 17 is posted when the apply flow is left, so this page closes too.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onEvent(MessageEvent event) {
        // Removing the sticky event keeps it from being delivered again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getId() == 17) {
            if (!this.isFinishing()) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRefreshDataListener(RefreshAddressEvent event) {
        // Reloads the whole apply data so the address block is rebuilt from the new address list
        // and its default flag.
        EventBus.getDefault().removeStickyEvent(event);
        presenter.getApplyList(trialId);
    }


    @OnClick({R2.id.title_leftIcon, R2.id.tv_submit, R2.id.tv_select_addr, R2.id.ll_address})
    public void onViewClick(View view) {
        // Returns early whenever checkDoubleClick returns false for this view id.
        if (!checkDoubleClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.title_leftIcon) {
            finish();
        } else if (id == R.id.tv_submit) {
            submit();
        } else if (id == R.id.tv_select_addr) {
            // The select prompt and the filled address block both open the same picker, so the
            // user can change an address already chosen.
            startActivityWithBundleForResult(MyAddressActivity.class, null, REQUEST_ADDRESS_CODE);
        } else if (id == R.id.ll_address) {
            startActivityWithBundleForResult(MyAddressActivity.class, null, REQUEST_ADDRESS_CODE);

        }
    }

    private void startCountdown(long countDownTime) {
        long currentTime = System.currentTimeMillis();
        // Remaining time is the end instant minus now; for an end 90061000 ms away the first tick
        // shows 01 days, 01 hours, 01 minutes and 01 seconds.
        long remainingTime = countDownTime - currentTime;


        // Ticks once a second; each tick splits the remaining milliseconds into days, hours,
        // minutes and seconds by division and remainder.
        countDownTimer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    long days = millisUntilFinished / (24 * 60 * 60 * 1000);
                    millisUntilFinished %= (24 * 60 * 60 * 1000);
                    long hours = millisUntilFinished / (60 * 60 * 1000);
                    millisUntilFinished %= (60 * 60 * 1000);
                    long minutes = millisUntilFinished / (60 * 1000);
                    millisUntilFinished %= (60 * 1000);
                    long seconds = millisUntilFinished / 1000;
                    tv_day.setText(formatTwoDigits(days));
                    tv_hour.setText(formatTwoDigits(hours));
                    tv_minute.setText(formatTwoDigits(minutes));
                    tv_second.setText(formatTwoDigits(seconds));
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onFinish() {
                try {
                    tv_day.setText("0");
                    tv_hour.setText("00");
                    tv_minute.setText("00");
                    tv_second.setText("00");
                } catch (Exception ignored) {
                }
            }
        }.start();
    }

    private String formatTwoDigits(long num) {
        // Pads to at least two digits: 7 gives "07", 12 stays "12", and 123 stays "123".
        return num < 10 ? "0" + num : "" + num;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;

    }

}
