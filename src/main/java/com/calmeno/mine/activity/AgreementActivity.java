/*
 * Gates app start on a privacy agreement. On first launch a popup asks for a choice, which records
 * map-SDK privacy consent and moves on to the welcome screen, or withdraws it and closes. On later
 * launches the activity goes straight to the welcome screen. onCreate applies theme, layout and
 * status bar styling, registers with EventBus, then runs initData. A sticky InitEvent with
 * isToActivity set also sends the user on to the welcome screen.
 */
package com.calmeno.mine.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.MapsInitializer;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.common.event.InitEvent;
import com.calmeno.mine.R;
import com.calmeno.mine.widget.AgreementPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgreementActivity extends AppCompatActivity {

    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    public void jumpToWelcome(){
        WelcomeActivity.startWithParams(this, null);
    }

    protected void initData() {
        // Show the privacy agreement popup until the user has accepted it
        if (AppConstants.UserPrefs.isFirst()){
            // Tapping outside or pressing back cannot close the popup, so the user must choose to
            // get past it.
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .asCustom(new AgreementPopup(this, new AgreementPopup.AgreementListener() {
                        @Override
                        public void onChoice(boolean agree, boolean disagree) {
                            if (agree) {
                                // Tells other subscribers that consent was given. The map SDK then
                                // learns the privacy text was shown and accepted, before moving
                                // on.
                                EventBus.getDefault().post(new InitEvent(false));
                                MapsInitializer.updatePrivacyAgree(AgreementActivity.this, true);
                                MapsInitializer.updatePrivacyShow(AgreementActivity.this, true, true);
                                jumpToWelcome();
                                finish();
                            } else if (disagree) {
                                MapsInitializer.updatePrivacyAgree(AgreementActivity.this, false);
                                MapsInitializer.updatePrivacyShow(AgreementActivity.this, false, false);
                                finish();
                            }
                        }
                    }))
                    .show();
        }else {
            WelcomeActivity.startWithParams(this, null);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(com.calmeno.base.R.style.DefaultCityPickerTheme);
        setContentView(getLayoutId());
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true, 0.2f).statusBarColor(R.color.color_background).fitsSystemWindows(true).init();
        // Registering before initData lets a sticky InitEvent that was already posted arrive at
        // once through the subscriber below.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshDataListener(InitEvent event) {
        // Removing the sticky event stops it from being replayed to later registrations.
        EventBus.getDefault().removeStickyEvent(event);
        // Events without isToActivity are consumed here without navigating.
        if (event.isToActivity){
            jumpToWelcome();
            finish();
        }
    }
}
