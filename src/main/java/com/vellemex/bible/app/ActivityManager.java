/*
 * Keeps one process-wide ActivityManager, created lazily on the first getInstance call, whose list
 * collects each Activity handed to addActivity, as PublicActivity does in its onCreate.
 */
package com.vellemex.bible.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存App中打开的Activity
 */
public class ActivityManager {
    private static ActivityManager instance;
    private List<Activity> mActivityList = new ArrayList<>();

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }
}
