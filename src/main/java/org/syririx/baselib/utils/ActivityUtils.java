/*
 * Tracks open activities in a static list of weak references, oldest first, fed by add and remove
 * from the activity lifecycle, so the last entry counts as the front screen. getCurrentActivity
 * reads that last entry, while finish, hasActivity and destroyOtherActivity walk the whole list.
 * The list is created lazily by add, so add must run before remove, finish, hasActivity or
 * destroyOtherActivity, which read it without a null check.
 */
package org.syririx.baselib.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * add()和remove():在父类onCreate和onDestroy中监听
 * destroyOtherActivity():销毁界面仅留最上
 * finish(className,boolean):finish指定Activity /boolean(true:保留最上)
 * getCurrentActivity():获取最上层弹出的Activity
 * hasActivity(className):是否有此Activity
 */

public class ActivityUtils {
    /**
     * Weak references let a destroyed activity be garbage-collected even if remove is never called
     * for it; insertion order is what defines the top.
     */
    private static List<WeakReference<Activity>> activityList;

    /**
     * 监听onCreat调用
     */
    public static void add(Activity activity) {
        if (activityList == null) {
            activityList = new ArrayList<WeakReference<Activity>>();
        }
        activityList.add(new WeakReference<Activity>(activity));
    }

    /**
     * 监听onDestroy调用
     */
    public static void remove(Activity activity) {
        // Matches by identity, and the break right after removing stops the loop before the
        // iterator sees the changed list.
        for (WeakReference<Activity> reference : activityList) {
            if (reference.get() == activity) {
                activityList.remove(reference);
                break;
            }
        }
    }

    /**
     * 获取最上层弹出的Activity，没有时返回null
     */
    public static Activity getCurrentActivity() {
        if (activityList == null || activityList.isEmpty()) {
            return null;
        }
        // A weak reference can yield null once its activity has been collected.
        return activityList.get(activityList.size() - 1).get();
    }

    /**
     * @param className    指定目标Activity
     * @param excludeFront true为保留最上
     */
    public static void finish(String className, boolean excludeFront) {
        for (int index = 0; index < activityList.size(); ++index) {
            // With excludeFront true the last index is skipped, so the front activity survives
            // even if its class matches; with false every match is finished.
            if (index != activityList.size() - 1 || !excludeFront) {
                WeakReference<Activity> weRef = activityList.get(index);
                if (weRef.get().getClass().getName().equals(className)) {
                    weRef.get().finish();
                }
            }
        }
    }

    /**
     * @param className 指定目标Activity
     */
    public static boolean hasActivity(String className) {
        for (WeakReference<Activity> reference : activityList) {
            if (reference.get().getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 销毁其余界面
     */
    public static void destroyOtherActivity() {
        for (int index = 0; index < activityList.size(); ++index) {
            if (index != activityList.size() - 1) {
                activityList.get(index).get().finish();
            }
        }
    }
}
