/*
 * Keeps a static stack of open activities so the app can close them all at once, as logout does;
 * each activity has to add and remove itself.
 */
package com.android.cattlefarm.utils;

import android.app.Activity;

import java.util.Stack;

/**
 *  描述 : Activity 栈管理
 */
public class AppManager {

    /**
     * Static, so the one stack lives as long as the process does.
     */
    private static Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return AppManagerHolder.instance;
    }

    private static class AppManagerHolder {
        private static AppManager instance = new AppManager();
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void remove(Activity activity) {
        activityStack.remove(activity);
    }

    //结束所有Activity
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, which also drops activities that were already finishing and were
        // skipped.
        activityStack.clear();
    }
}
