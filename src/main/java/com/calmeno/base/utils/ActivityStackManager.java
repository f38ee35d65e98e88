/*
 * Tracks the app's open activities on a stack held by a lazily created singleton, so activities
 * can be finished one at a time, by class or all at once, and the process can be shut down.
 * Activities enter only through push. finishAll drops the stack, and the next push starts a new
 * one. It also reports whether the app's own process, found by package name among running
 * processes, is marked foreground or background.
 */
package com.calmeno.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.calmeno.base.config.ConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityStackManager {
    private static ActivityStackManager instance;
    private Context appContext;
    /**
     * Stays null until the first push and again after finishAll, so peek and finishTop need a push
     * since then.
     */
    private Stack<Activity> activities;


    private ActivityStackManager() {

    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public boolean isDisabled() {

        return false;
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }

    /**
     * Returns the most recently pushed activity without removing it; Stack.lastElement throws on
     * an empty stack.
     */
    public Activity peek() {
        return activities.lastElement();
    }

    /**
     * Finishes every tracked activity, then asks the system to kill the package's background
     * processes, then ends the VM with status 0, so nothing after this call runs.
     */
    public void exitApp(Context context) {
        appContext = context.getApplicationContext();
        finishAll();

        ActivityManager activityManager = (ActivityManager) appContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(appContext.getPackageName());

        System.exit(0);
    }

    public void finishTop() {
        finishActivity(activities.pop());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            try {
                activity.finish();
            } catch (Exception e) {
            }
        }
    }

    public void finishActivitiesOf(Class<?> clazz) {
        // Matches are collected here and removed after the loop, because removing from the stack
        // while iterating it would throw ConcurrentModificationException. Matching is by exact
        // class, so subclasses of clazz stay open.
        List<Activity> toRemove = new ArrayList<Activity>();
        for (Activity activity : activities) {
            if (activity.getClass().equals(clazz)) {
                toRemove.add(activity);
                finishActivity(activity);
            }
        }
        // after finishing all activities ! remove them from activities
        for (Activity activity : toRemove) {
            activities.remove(activity);
        }
    }

    public void finishAll() {
        if (activities == null || activities.size() == 0) {
            return;
        }
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
        activities = null;

    }

    /**
     * Returns true only if the process named like the package has importance exactly
     * IMPORTANCE_BACKGROUND; any other importance, or no such process, gives false.
     */
    public boolean isInBackground() {
        ActivityManager am = (ActivityManager) ConfigUtils.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        for (RunningAppProcessInfo process : procList) {
            if (process.processName.equals(ConfigUtils.getContext()
                    .getPackageName())) {
                if (process.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    break;
                }
            }
        }
        return false;
    }

    /**
     * 判断App是否处于前台
     *
     * @return true 是,false  不是
     */
    public boolean isInForeground() {
        ActivityManager activityManager = (ActivityManager)
                ConfigUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = ConfigUtils.getContext().getPackageName();
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as not in the foreground.
        if (appProcesses == null)
            return false;
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
