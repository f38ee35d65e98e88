/*
 * Lets the user set or change a password. The launching intent's passwordType picks the mode: 0
 * hides the old-password field and 1 shows it. Each field strips spaces as its text changes.
 * onSubmit validates the three fields in order and sends them to PasswordPresenter only if all
 * checks pass. showRetry2 shows a success toast and closes the screen.
 */
package com.calmeno.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.presenter.PasswordPresenter;
import com.calmeno.mine.view.BasicMineView;

import java.util.Map;

public class UpdataPasswordActivity extends BaseActivity<PasswordPresenter> implements BasicMineView {

    @BindView(R2.id.old_password_et)
    EditText oldPasswordEt;
    @BindView(R2.id.new_password_et)
    EditText newPasswordEt;
    @BindView(R2.id.confirm_password_et)
    EditText confirmPasswordEt;

    /**
     * Refreshed by validateInputs on each submit; onSubmit sends these copies, not the fields'
     * live text.
     */
    String oldPassword ="";
    String newPassword ="";
    String confirmPassword  ="";

    /**
     * Holds -1 when the intent carries no passwordType.
     */
    int mode;


    /**
     * Each map entry becomes an intent extra through ImagePreviewHelper.putExtras; initData reads
     * IntentKeys.passwordType from these extras.
     */
    public static <T> void launch(Context context, Map<String, T> params) {
        Intent intent = new Intent(context, UpdataPasswordActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_password;
    }

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void showRetry2() {
        showToast2("修改成功");
        finish();
    }


    /**
     * Checks stop at the first failure, which shows a toast and returns false. The order is: old
     * password (only when its field is visible), new password, confirmation, then whether new and
     * confirmation match. For example, new "abc" with confirmation "abd" passes the empty checks
     * and fails only the last one.
     */
    public boolean validateInputs(){
        oldPassword = oldPasswordEt.getText().toString();
        newPassword = newPasswordEt.getText().toString();
        confirmPassword = confirmPasswordEt.getText().toString();
        // In mode 0 the old field is GONE, so an empty old password is accepted.
        if (oldPasswordEt.getVisibility()==View.VISIBLE &&StringUtils.isEmpty(oldPassword)){
            ToastUtils.show("请输入原密码");
            return false;
        }else if (StringUtils.isEmpty(newPassword)){
            ToastUtils.show("请输入新密码");
            return false;
        }else if (StringUtils.isEmpty(confirmPassword)){
            ToastUtils.show("请输入确认密码");
            return false;
        }else if (!newPassword.equals(confirmPassword)){
            ToastUtils.show("新密码和确认密码不一样");
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        mode = getIntent().getIntExtra(IntentKeys.passwordType, -1);
        // Any other mode, including the -1 default, sets no title and leaves the old field as the
        // layout defines it.
        switch (mode){
            case 0:
                TitleBuilder builder = new TitleBuilder(this);
                builder.setTitle(getString(R.string.setting_psw));
                oldPasswordEt.setVisibility(View.GONE);
                break;
            case 1:
                TitleBuilder builder1 = new TitleBuilder(this);
                builder1.setTitle(getString(R.string.update_psw));
                oldPasswordEt.setVisibility(View.VISIBLE);
                break;
        }

    }

    // Spaces are not allowed in passwords: strip them as they are typed or pasted
    @OnTextChanged(R2.id.new_password_et)
    public void onNewPwdTextChanged(CharSequence s, int start, int before, int count) {
        // This early return ends the chain: setText below fires the handler again, and the cleaned
        // text has no spaces, so the second call stops here.
        if (!s.toString().contains(" ")) {
            return;
        }
        // Splitting on single spaces and joining the parts removes every space. For example, "a b
        // c" splits into "a", "b", "", "c" and joins to "abc".
        String[] split = s.toString().split(" ");
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < split.length; i++) {
            str.append(split[i]);
        }
        newPasswordEt.setText(str.toString());
        // start is where the edit began. After typing a space at the end of "ab", start is 2, so
        // the cursor returns to the end of the cleaned "ab".
        newPasswordEt.setSelection(start);
    }

    @OnTextChanged(R2.id.confirm_password_et)
    public void onComPwdTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().contains(" ")) {
            return;
        }
        String[] split = s.toString().split(" ");
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < split.length; i++) {
            str.append(split[i]);
        }
        confirmPasswordEt.setText(str.toString());
        confirmPasswordEt.setSelection(start);
    }

    @OnTextChanged(R2.id.old_password_et)
    public void onOldPwdTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().contains(" ")) {
            return;
        }
        String[] split = s.toString().split(" ");
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < split.length; i++) {
            str.append(split[i]);
        }
        oldPasswordEt.setText(str.toString());
        oldPasswordEt.setSelection(start);
    }


    @OnClick(R2.id.title_leftIcon)
    public void onLeftIconClick(View view) {
        finish();
    }

    @OnClick(R2.id.btn_submit)
    public void onSubmit(View view) {
        // validateInputs must run first, because it fills the fields passed below.
        if (validateInputs()){
            presenter.changePassword("reset_password", oldPassword, newPassword, confirmPassword);
        }

    }

}
