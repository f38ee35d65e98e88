/*
 * Lets the user set a password in two fields; start launches it with extras, and it reads the user
 * from a JSON "userinfo" extra. Both fields strip spaces as they are typed. Submitting checks that
 * neither field is empty, then hands the device id, the user's phone and both entries to
 * RegisterPresenter with the action "set_password". The screen closes once the presenter reports
 * success through onRegisterSuccess.
 */
package com.calmeno.sign.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.utils.ClickGuard;
import com.calmeno.base.utils.DeviceUtils;
import com.calmeno.base.utils.EditTextUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RegisterResultsBean;
import com.calmeno.common.entity.UserInfoBeans;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.sign.R;
import com.calmeno.sign.R2;
import com.calmeno.sign.presenter.RegisterPresenter;
import com.calmeno.sign.view.RegisterResultView;

import java.util.Map;

public class SettingPasswordActivity extends BaseActivity<RegisterPresenter> implements RegisterResultView {
    @BindView(R2.id.clear_psw1)
    ClearEditText clear_psw1;
    @BindView(R2.id.clear_psw2)
    ClearEditText clear_psw2;
    @BindView(R2.id.nav_back)
    ImageView navBack;
    /**
     * Parsed in initData and read by onSubmitClick for the phone number, so initData must run
     * before any submit.
     */
    UserInfoBeans userInfo;

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void onRegisterSuccess(RegisterResultsBean registerResultsBean) {
        finish();
    }


    /**
     * ImagePreviewHelper.putExtras fills the intent from the map; initData later reads the
     * "userinfo" key.
     */
    public static <T> void start(Context context, Map<String, T> parmas) {
        Intent starter = new Intent(context, SettingPasswordActivity.class);
        ImagePreviewHelper.putExtras(starter, parmas);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shezhi_password;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * Returns true to stop submission. Each field is checked only for emptiness, the first field
     * first.
     */
    public boolean checkPasswordInput() {
        if (clear_psw1.getText().toString().isEmpty()) {
            ToastUtils.show("请输入新密码");
            return true;
        }
        if (clear_psw2.getText().toString().isEmpty()) {
            ToastUtils.show("请再次输入新密码");
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {
        navBack.setOnClickListener(v -> finish());

        // Gson maps the JSON extra onto UserInfoBeans; the phone used at submit comes from here.
        userInfo = new Gson().fromJson(getIntent().getStringExtra("userinfo"), UserInfoBeans.class);

        EditTextUtils.disableSpaces(clear_psw1);

        EditTextUtils.disableSpaces(clear_psw2);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    //密码不能输入空格
    @OnTextChanged(R2.id.clear_psw2)
    public void onNewPwdTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(" ")) {
            String[] str = s.toString().split(" ");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length; i++) {
                sb.append(str[i]);
            }
            clear_psw2.setText(sb.toString());
            clear_psw2.setSelection(start);
        }
    }

    //密码不能输入空格
    @OnTextChanged(R2.id.clear_psw1)
    public void onOldPwdTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(" ")) {
            String[] str = s.toString().split(" ");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length; i++) {
                sb.append(str[i]);
            }
            clear_psw1.setText(sb.toString());
            clear_psw1.setSelection(start);
        }
    }

    /**
     * 下一步
     */
    @OnClick(R2.id.bt_next)
    public void onSubmitClick(View v) {
        if (!ClickGuard.isFastClick()) {
            if (checkPasswordInput()) {
                return;
            }
            // Six arguments: the action "set_password", the device id, the phone, both password
            // entries and an empty final string.
            presenter.register("set_password", DeviceUtils.getInstance(this).getDeviceId(), userInfo.getPhone(),
                    clear_psw1.getText().toString(), clear_psw2.getText().toString(), "");
        }
    }


    @Override
    public void onCodeSent(RegisterResultBean registerResultBean) {

    }

}
