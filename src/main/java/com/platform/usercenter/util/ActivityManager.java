/*
 * Tracks the activities it is told of. addActivity and onActivityDestroyed keep a per-task list of
 * weak references under the map's lock, and onActivityResume and onActivityPause keep a resumed
 * count and the last resumed page. Weak references let pages be collected even if a destroy is
 * never reported; dead entries are pruned when their task next reports a destroy. removeOtherTask
 * and exit finish pages, and getLastCreateActivity falls back from the last created page to the
 * newest live one in the map.
 */
package com.platform.usercenter.util;

import android.app.Activity;
import android.util.SparseArray;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The member pages alive in this process, per task, and which one is resumed. Fed by
 * UCActivityLifeCycleCallback.
 */
public class ActivityManager {

    /** Task id to the member pages created in it, oldest first. */
    public static final SparseArray<List<Reference<Activity>>> mCreatActivityMap = new SparseArray<>();

    private static WeakReference<Activity> sResumeActivity;
    private static WeakReference<Activity> sLastCreateActivity;
    /**
     * Resumes minus pauses, never below zero: resume A, pause A, resume B gives 1.
     */
    private static int sResumedCount = 0;

    private ActivityManager() {
    }

    public static void addActivity(Activity activity) {
        synchronized (mCreatActivityMap) {
            // Keyed by task id, so pages opened in a second task get a list of their own.
            int taskId = activity.getTaskId();
            List<Reference<Activity>> list = mCreatActivityMap.get(taskId);
            if (list == null) {
                list = new ArrayList<>();
                mCreatActivityMap.put(taskId, list);
            }
            list.add(new WeakReference<>(activity));
            sLastCreateActivity = new WeakReference<>(activity);
        }
    }

    /**
     * Removes the page from its task's list, and the task once it has none left.
     */
    public static void onActivityDestroyed(Activity activity) {
        synchronized (mCreatActivityMap) {
            int taskId = activity.getTaskId();
            List<Reference<Activity>> list = mCreatActivityMap.get(taskId);
            if (list != null) {
                Iterator<Reference<Activity>> it = list.iterator();
                while (it.hasNext()) {
                    Activity item = it.next().get();
                    // Also drops entries whose page was already collected, pruning this task's
                    // list as a side effect.
                    if (item == null || item == activity) {
                        it.remove();
                    }
                }
                // Dropping empty lists keeps size() to tasks with entries, which removeOtherTask,
                // exit and getLastCreateActivity iterate.
                if (list.isEmpty()) {
                    mCreatActivityMap.remove(taskId);
                }
            }
            // Cleared so getLastCreateActivity falls back to the map instead of returning a
            // destroyed page.
            if (sLastCreateActivity != null && sLastCreateActivity.get() == activity) {
                sLastCreateActivity = null;
            }
        }
    }

    /**
     * Finishes the member pages of every task but this one and forgets those tasks.
     */
    public static void removeOtherTask(int taskId) {
        synchronized (mCreatActivityMap) {
            // Walks from the end so removeAt(i) does not shift indexes still to be visited.
            for (int i = mCreatActivityMap.size() - 1; i >= 0; i--) {
                if (mCreatActivityMap.keyAt(i) == taskId) {
                    continue;
                }
                for (Reference<Activity> ref : mCreatActivityMap.valueAt(i)) {
                    Activity activity = ref.get();
                    // Skips pages already collected or already finishing, so this loop calls
                    // finish at most once per page.
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
                // The task is forgotten at once, without waiting for each page's destroy; a later
                // destroy finds no list and only clears sLastCreateActivity if it matches.
                mCreatActivityMap.removeAt(i);
            }
        }
    }

    /**
     * Leaves the app: finishes the member pages of every task.
     */
    public static void exit() {
        synchronized (mCreatActivityMap) {
            // Unlike removeOtherTask, this leaves the map entries in place; they go only as
            // onActivityDestroyed reports each page.
            for (int i = mCreatActivityMap.size() - 1; i >= 0; i--) {
                for (Reference<Activity> ref : mCreatActivityMap.valueAt(i)) {
                    Activity activity = ref.get();
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    public static void onActivityResume(Activity activity) {
        sResumedCount++;
        sResumeActivity = new WeakReference<>(activity);
    }

    public static void onActivityPause(Activity activity) {
        // Never below zero, so an unmatched pause cannot drive the count negative and hide a later
        // resume.
        if (sResumedCount > 0) {
            sResumedCount--;
        }
        // Cleared only if the paused page is the one recorded, so a late pause of an older page
        // leaves a newer resumed page in place.
        if (sResumeActivity != null && sResumeActivity.get() == activity) {
            sResumeActivity = null;
        }
    }

    /**
     * Whether a member page is in the foreground (resumed).
     */
    public static boolean isForgroundApp() {
        return sResumedCount > 0;
    }

    public static Activity getResumeActivity() {
        return sResumeActivity == null ? null : sResumeActivity.get();
    }

    public static Activity getLastCreateActivity() {
        synchronized (mCreatActivityMap) {
            Activity last = sLastCreateActivity == null ? null : sLastCreateActivity.get();
            if (last != null) {
                return last;
            }
            // Fallback: the last index of the SparseArray, whose keys are kept in ascending order,
            // is the highest task id, and its newest live page wins; with tasks 5 and 9, task 9's
            // last live page is returned.
            for (int i = mCreatActivityMap.size() - 1; i >= 0; i--) {
                List<Reference<Activity>> list = mCreatActivityMap.valueAt(i);
                for (int j = list.size() - 1; j >= 0; j--) {
                    Activity activity = list.get(j).get();
                    if (activity != null) {
                        return activity;
                    }
                }
            }
            // Reached when no task holds a live page, including when the map is empty.
            return null;
        }
    }
}
