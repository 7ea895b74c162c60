/*
 * Tracks open activities in one static stack and finishes them singly, by class, all at once, or
 * down to a given class. The stack is allocated by the private constructor behind getInstance, so
 * the instance must be obtained first.
 */
package com.jalnebex.ddlr.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * activity的管理类
 *
 */

public class ActivityManager {

    private static Stack<Activity> mActivityStack;
    private static ActivityManager mInstance;

    private ActivityManager() {
        mActivityStack = new Stack<>();
    }

    public static ActivityManager getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityManager();
        }
        return mInstance;
    }

    /**
     * 将activity放入栈中
     *
     * @param activity activity
     */
    public void addActivity(Activity activity) {
        // There is no duplicate check, so pushing the same activity twice leaves two entries.
        mActivityStack.push(activity);
    }

    /**
     * 检查当前栈中是否存在指定Activity
     */
    public boolean checkActivity(Class<?> activity) {
        for (Activity temp : mActivityStack) {
            // Matches the exact class only; a subclass of the given class does not count, unlike
            // in finishToActivity.
            if (temp.getClass().equals(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束使用的指定的activity
     *
     * @param activity activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove drops only the first matching entry. The activity is then finished even
            // if it was not tracked.
            mActivityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束使用的指定的activity
     *
     * @param cls 要结束的activity类名
     */
    public void finishActivity(Class<?> cls) {
        // 遍历副本，避免在遍历时修改栈
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有的activity
     */
    public void finishAllActivity() {
        while (!mActivityStack.empty()) {
            // Pops every entry, so the stack is empty afterwards. Null entries are discarded
            // without any call.
            Activity activity = mActivityStack.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 从栈顶开始结束activity，直到遇到指定的activity为止
     *
     * @param cls           执行结束其他activity的界面
     * @param isIncludeSelf 是否包括执行结束其他activity的界面
     * @return 是否找到指定的activity
     */
    public boolean finishToActivity(Class<? extends Activity> cls, boolean isIncludeSelf) {
        // Scans from the top down and collects the activities above the first one whose class is
        // cls or a subclass. They are finished only if such a match exists, and they are not
        // removed from the stack. Example: with stack A,B,C,D, D on top and cls B, only C finishes
        // when isIncludeSelf is false, and C and D finish when it is true. With no match, nothing
        // finishes and false is returned.
        boolean isFinished = false;
        Activity activity;
        List<Activity> finishActivity = new ArrayList<>();
        int size = mActivityStack.size();
        for (int i = size - 1; i >= 0; i--) {
            activity = mActivityStack.get(i);
            if (cls.isAssignableFrom(activity.getClass())) {
                for (Activity temp : finishActivity) {
                    temp.finish();
                }
                isFinished = true;
                break;
            } else {
                // True for every entry below the top, and for the top entry only when
                // isIncludeSelf is set.
                if (((i == size - 1 && isIncludeSelf) || i != size - 1)) {
                    finishActivity.add(activity);
                }
            }
        }
        return isFinished;
    }

    public void removeActivity(Activity mActivity) {
        mActivityStack.remove(mActivity);
    }
}
