/*
 * Forwards Android activity lifecycle events to a shared UcVisitLifecycleManager. For each
 * FragmentActivity it also attaches a fragment callback bound to the same manager. Creation is
 * reported twice, before onCreate and at onCreate, and the manager picks which one to act on by
 * platform version. Resume events drive node recording.
 */
package com.platform.usercenter.tech.support.visit.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.membersdk.visit.UcVisitManager;

/**
 * activity生命周期监听
 */
public class UcVisitActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private UcVisitLifecycleManager mLifecycleManager;

    public UcVisitActivityLifecycleCallbacks(UcVisitLifecycleManager lifecycleManager) {
        this.mLifecycleManager = lifecycleManager;
    }

    /**
     * The framework calls pre-callbacks only on API 29 and above, which matches the manager's
     * version check.
     */
    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        mLifecycleManager.onActivityPreCreated(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        mLifecycleManager.onActivityCreated(activity);

        // The recursive flag also covers fragments held by child fragment managers. A new callback
        // is registered for each activity.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().
            registerFragmentLifecycleCallbacks(new UcVisitFragmentLifecycleCallback(mLifecycleManager), true);
        }
    }
    /**
     * Pre-destroy is also called only on API 29 and above, so the push cleanup in
     * preDestroyActivity does not run on older versions.
     */
    @Override
    public void onActivityPreDestroyed(@NonNull Activity activity) {
        mLifecycleManager.preDestroyActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) { }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // startTime stays null unless debug is on, and a null startTime also skips the timing log.
        Long startTime = null;
        if (UcVisitManager.getInstance().debug()) {
            startTime = System.nanoTime();
        }

        mLifecycleManager.onResumeActivity(activity);

        // 调试模式下打印耗时
        if (startTime != null) {
            McLogUtil.e("UcVisit onResumeActivity consume time :" + (System.nanoTime() - startTime) + "ns");
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        mLifecycleManager.pauseActivity(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) { }

}
