/*
 * Creates a reminder, or edits one when the intent carries a RemindBean. In edit mode initData
 * also adds a right title action that deletes the reminder. The type popup, the interval screen
 * and the date and time pickers each write both their EditText and the matching field of
 * remindAddBo. remindAddBo and startDate are the shared state that submitRemind reads.
 * submitRemind takes the custom type text if that row is visible, checks type, start date and
 * time, then passes every field to ReminderEditPresenter. Both ActionView callbacks post
 * MessageEvent(7) on EventBus and close the screen.
 */
package com.calmeno.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.popupview.FiltInquitySortPopupView;
import com.calmeno.base.utils.DateUtils2;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.RemindAddBo;
import com.calmeno.common.entity.RemindBean;
import com.calmeno.common.entity.SortBean;
import com.calmeno.common.entity.TimeIntervalBo;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.presenter.ReminderEditPresenter;
import com.calmeno.mine.view.ActionView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增提醒
 */
@SuppressWarnings("ALL")
public class RemindAddActivity extends BaseActivity<ReminderEditPresenter> implements ActionView {


    /**
     * Anchor view for the type popup opened by showSortPopup.
     */
    @BindView(R2.id.rl_type)
    RelativeLayout rl_type;

    @BindView(R2.id.et_type)
    EditText et_type;

    /**
     * Shown and hidden together with line_custom. Its visibility is what makes submitRemind take
     * the type from et_custom.
     */
    @BindView(R2.id.rl_custom)
        RelativeLayout rl_custom;

        @BindView(R2.id.line_custom)
        LinearLayout line_custom;

        @BindView(R2.id.rl_interval)
        RelativeLayout rl_interval;

    @BindView(R2.id.et_interval)
    EditText et_interval;

    @BindView(R2.id.et_date)
    EditText et_date;

    @BindView(R2.id.et_time)
    EditText et_time;

        @BindView(R2.id.et_custom)
        EditText et_custom;




    /**
     * Request code for TimeIntervalActivity; onActivityResult handles only this code.
     */
    private final static int REQUEST_INTERVAL = 102;
    /**
     * Non-null only when the intent carried a reminder, which puts the screen in edit mode.
     */
    RemindBean remindBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_add;
    }

    @Override
    protected ReminderEditPresenter createPresenter() {
        return new ReminderEditPresenter(this);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    /**
     * Holds every value that is sent. It is created in initData, so nothing may use it before
     * initData runs.
     */
    RemindAddBo remindAddBo = null;

    /**
     * Read from the petIdKey extra and passed unchanged to submitReminder; getStringExtra gives
     * null when the extra is absent.
     */
    String fromSource = "";
    /**
     * Stays "" for a new reminder and is the id the delete request sends.
     */
    String remindId = "";

    @Override
    protected void initData() {
        fromSource = getIntent().getStringExtra(IntentKeys.petIdKey);
        remindBean = (RemindBean) getIntent().getSerializableExtra(IntentKeys.remindBean);
        // Always created, including for a new reminder, so the picker callbacks can write into it.
        remindAddBo = new RemindAddBo();
        if (remindBean != null) {
            new TitleBuilder(this).setTitle("\u65b0\u589e\u63d0\u9192").setRightText("\u5220\u9664");
            remindId = remindBean.getId();
            et_type.setText(remindBean.getType());
            remindAddBo.setType(remindBean.getType());

            // startDate is set as well as the text because validateInput checks startDate, not the
            // date field.
            et_date.setText(remindBean.getDays() + "(\u661f\u671f" + DateUtils2.getWeekDay(remindBean.getDays()) +")");
            startDate =  remindBean.getDays();
            remindAddBo.setDays(remindBean.getDays());
            et_time.setText(remindBean.getHour());
            remindAddBo.setHour(remindBean.getHour());

            // remind_type picks the unit, from "0" to "4", and remind_day is the count. For
            // example, type "1" with day "1" shows a fixed label, while type "1" with day "3"
            // shows "3" followed by that case's unit string.
            String remind_type = remindBean.getRemind_type();
            String remind_day = remindBean.getRemind_day();
            String s = "";
            // A null type becomes "" so the switch does not throw; no case matches and the
            // interval text is set to "".
            switch (remind_type == null ? "" : remind_type) {
                case "0":
                    s = "\u4e0d\u91cd\u590d";
                    break;
                case "1":
                    if ("1".equals(remind_day)) {
                        s = "\u6bcf\u5929";
                    } else {
                        s = remind_day + "\u5929";
                    }
                    break;
                case "2":
                    if ("1".equals(remind_day)) {
                        s = "\u6bcf\u5468";
                    } else {
                        s = remind_day + "\u5468";
                    }
                    break;
                case "3":
                    if ("1".equals(remind_day)) {
                        s = "\u6bcf\u6708";
                    } else {
                        s = remind_day + "\u6708";
                    }
                    break;
                case "4":
                    if ("1".equals(remind_day)) {
                        s = "\u6bcf\u5e74";
                    } else {
                        s = remind_day + "\u5e74";
                    }
                    break;
            }
            et_interval.setText(s);
            // The numeric fields are copied only when the text is non-empty; Integer.valueOf
            // throws NumberFormatException for text that is not a number.
            if (!StringUtils.isEmpty(remind_day)) {
                remindAddBo.setRemind_day(Integer.valueOf(remind_day));
            }
            if (!StringUtils.isEmpty(remind_type)) {
                remindAddBo.setRemind_type(Integer.valueOf(remind_type));
            }
            // Carrying the id lets submitReminder target this existing reminder.
            remindAddBo.setId(remindBean.getId());
        } else {
            new TitleBuilder(this).setTitle("\u65b0\u589e\u63d0\u9192");
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_INTERVAL://接收重复时间间隔返回数据
                if (resultCode == RESULT_OK) {
                    // The interval screen's option id maps to a (remind_type, remind_day) pair: id
                    // 2 gives (2, 2) and id 4 gives (0, 0). Any other id changes only the
                    // displayed text.
                    TimeIntervalBo timeIntervalBo = (TimeIntervalBo) data.getSerializableExtra(IntentKeys.timeIntervalBo);
                    String name = timeIntervalBo.getDesc();
                    et_interval.setText(name);
                    switch (timeIntervalBo.getId()) {
                        case 0:
                            remindAddBo.setRemind_type(1);
                            remindAddBo.setRemind_day(1);
                            break;
                        case 1:
                            remindAddBo.setRemind_type(2);
                            remindAddBo.setRemind_day(1);
                            break;
                        case 2:
                            remindAddBo.setRemind_type(2);
                            remindAddBo.setRemind_day(2);
                            break;

                        case 3:
                            remindAddBo.setRemind_type(3);
                            remindAddBo.setRemind_day(1);
                            break;
                        case 4:
                            remindAddBo.setRemind_type(0);
                            remindAddBo.setRemind_day(0);
                            break;
                    }
                }else if (resultCode == 103){//自定义
                    String remindType = data.getStringExtra(IntentKeys.remindType);
                    String remindDay = data.getStringExtra(IntentKeys.remindDay);
                    switch (remindType){
                        case "\u5929":
                            remindAddBo.setRemind_type(1);
                            break;
                        case "\u5468":
                            remindAddBo.setRemind_type(2);
                            break;
                        case "\u6708":
                            remindAddBo.setRemind_type(3);
                            break;
                        case "\u5e74":
                            remindAddBo.setRemind_type(4);
                            break;
                        case "\u4e0d\u91cd\u590d":
                            remindAddBo.setRemind_type(0);
                            break;
                    }
                    remindAddBo.setRemind_day(Integer.parseInt(remindDay));
                    et_interval.setText(remindDay + remindType);
                }
                break;
        }
    }




    /**
     * Fills sortList only on the first call, with eight fixed options whose last is the custom
     * entry. Later calls reuse the list, and the popup is anchored under rl_type.
     */
    private void showSortPopup() {
        if (sortList.size() == 0) {
            sortList.add(new SortBean("\u670d\u52a1"));
            sortList.add(new SortBean("\u6d17\u6fa1"));
            sortList.add(new SortBean("\u7f8e\u5bb9"));
            sortList.add(new SortBean("SPA"));
            sortList.add(new SortBean("\u8bad\u7ec3"));
            sortList.add(new SortBean("\u75ab\u82d7"));
            sortList.add(new SortBean("\u9a71\u866b"));
            sortList.add(new SortBean("\u81ea\u5b9a\u4e49"));
        }

        new XPopup.Builder(this).atView(rl_type).setPopupCallback(new SimpleCallback() {
            // Both callbacks only call super, so opening or closing the popup has no extra effect.
            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
            }
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
            }
        }).asCustom(new FiltInquitySortPopupView(RemindAddActivity.this, sortList, new FiltInquitySortPopupView.SortSelectListener() {
            @Override
            public void onSortSelected(SortBean sortBean, int position) {
                // The name is read from sortList by position rather than from sortBean.
                String name = sortList.get(position).getName();
                et_type.setText(name);
                // The custom entry shows the text row, whose text submitRemind sends as the type.
                // Any other entry hides the row and stores the option name.
                if ("\u81ea\u5b9a\u4e49".equals(name)){
                    rl_custom.setVisibility(View.VISIBLE);
                    line_custom.setVisibility(View.VISIBLE);
                    // et_custom is usually still empty at this point; submitRemind reads it again
                    // at submit time.
                    String s = et_custom.getText().toString().trim();
                    remindAddBo.setType(s);
                }else {
                    rl_custom.setVisibility(View.GONE);
                    line_custom.setVisibility(View.GONE);
                    remindAddBo.setType(name);
                }
            }
        })).show();
    }

    @OnClick({R2.id.title_leftIcon})
    public void onLeftIconClick(View view) {
        this.finish();
    }

    /**
     * One handler for all interactive fields, the submit button and the right title text,
     * dispatched by view id.
     */
    @OnClick({R2.id.et_type, R2.id.et_interval, R2.id.et_date, R2.id.et_time, R2.id.btn_add_remind, R2.id.title_right_text})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.et_type) {
            showSortPopup();
        }  else if (id == R.id.et_interval) {
            // The chosen interval comes back through onActivityResult under REQUEST_INTERVAL.
            startActivityWithBundleForResult(TimeIntervalActivity.class,null,REQUEST_INTERVAL);
        } else if (id == R.id.et_time) {
            //1.关于时间选择逻辑块
            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picker's column flags enable only hour and minute, and the same
                    // formatted string goes to both the field and remindAddBo.
                    et_time.setText(DateUtils2.formatTime(date));
                    remindAddBo.setHour(DateUtils2.formatTime(date));
                }
            }).setType(new boolean[]{false, false, false, true, true, false}).setCancelText("\u53d6\u6d88").setSubmitText("\u786e\u5b9a").setContentTextSize(18).setTitleSize(18).setCancelColor(getResources().getColor(R.color.color_commont)).setSubmitColor(getResources().getColor(R.color.color_orange)).isCyclic(true).setTitleText("\u8bf7\u9009\u62e9\u65f6\u95f4").isCenterLabel(false).build().show();
        } else if (id == R.id.et_date) {
            //1.关于时间选择逻辑块
            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    //回调选择时间
                    startDate = DateUtils2.formatDate(date);
                    // startDate is what validateInput checks, so it must be set together with
                    // days.
                    remindAddBo.setDays(startDate);

                    et_date.setText(startDate + "(\u661f\u671f" + DateUtils2.getWeekDay(DateUtils2.formatDate(date)) + ")");

                }
            }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("\u53d6\u6d88").setSubmitText("\u786e\u5b9a").setContentTextSize(18).setTitleSize(18).isCyclic(true).setTitleText("\u8bf7\u9009\u62e9\u65f6\u95f4").isCenterLabel(false).build().show();
        } else if (id == R.id.btn_add_remind) {

            submitRemind();

        } else if (id == R.id.title_right_text) {
            // Sends remindId, which is "" unless initData loaded a reminder.
            presenter.delete("del_remind", remindId);
        }
    }


    /**
     * 提交提醒
     */
    private void submitRemind() {

        // Reads the custom text only when the custom row is visible, so text typed after choosing
        // the custom option is not lost.
        if (rl_custom.getVisibility() == View.VISIBLE) {
            remindAddBo.setType(et_custom.getText().toString().trim());
        }
        if (validateInput()) {
            // The arguments are taken from remindAddBo, except fromSource, which comes from the
            // intent.
            presenter.submitReminder("addedit_remind", remindAddBo.getType(), remindAddBo.getDays(), remindAddBo.getHour(), remindAddBo.getRemind_type(), remindAddBo.getRemind_day(), fromSource, remindAddBo.getId());
        }
    }


    /**
     * 验证输入内容是否合法／有效
     */
    private boolean validateInput() {
        // Checks run in order: type, then startDate, then the time field's text. The first empty
        // one shows its toast and returns false, so only one message appears.
        String s = remindAddBo.getType();
        String s1 = et_time.getText().toString().trim();
        if (StringUtils.isEmpty(s)) {
            showToast2("\u8bf7\u9009\u62e9\u63d0\u9192\u7c7b\u578b");
            return false;
        }   if (StringUtils.isEmpty(startDate)) {
            showToast2("\u8bf7\u9009\u62e9\u5f00\u59cb\u63d0\u9192\u65e5\u671f");
            return false;
        }  if (StringUtils.isEmpty(s1)) {
            showToast2("\u8bf7\u9009\u62e9\u63d0\u9192\u65f6\u95f4");
            return false;
        }


        return true;
    }

    /**
     * Filled lazily by showSortPopup and kept for the activity's lifetime.
     */
    List<SortBean> sortList = new ArrayList<>();


    @Override
    public void showSuccessDialog() {
        // Success and dismissal post the same event and finish in the same way, so subscribers
        // cannot tell them apart.
        EventBus.getDefault().post(new MessageEvent(7));
        finish();
    }

    /**
     * Empty until a date is loaded or picked; validateInput rejects "".
     */
    private String startDate = "";



    @Override
    public void dismissDialog() {
        EventBus.getDefault().post(new MessageEvent(7));
        finish();
    }

}
