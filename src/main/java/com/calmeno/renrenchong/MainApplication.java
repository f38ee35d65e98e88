/*
 * Counts activities that are started but not yet stopped, using lifecycle callbacks registered at
 * startup. When that count is zero and the activity starting is TabMainActivity, it posts a
 * RefreshCurrentLocationEvent on the default EventBus. That happens on launch straight into the
 * main tab screen, or on return to it from the background.
 */
package com.calmeno.renrenchong;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.calmeno.base.base.BaseApplication;
import com.calmeno.common.event.RefreshCurrentLocationEvent;
import com.calmeno.main.activity.TabMainActivity;

import org.greenrobot.eventbus.EventBus;

public class MainApplication extends BaseApplication {

    /**
     * Number of starts minus number of stops; zero means no activity of the app is visible.
     */
    private int activityCount =0;

    //所有的Activity都会回调这个方法
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            /** activityCount==0 是在后台或者第一个界面 */
            if (activityCount==0){
                if (activity instanceof TabMainActivity){
                    Log.d("onActivityStarted","onActivityStarted11");
                    EventBus.getDefault().post(new RefreshCurrentLocationEvent());
                }
            }
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        //注册Activity生命周期回调
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
