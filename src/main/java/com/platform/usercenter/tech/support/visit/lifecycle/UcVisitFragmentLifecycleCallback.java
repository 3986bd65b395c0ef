/*
 * Relays fragment lifecycle events from a fragment manager to the shared lifecycle manager. Only
 * resume triggers recording, so each fragment resume adds one node to the current chain. Pause is
 * passed only to the default implementation.
 */
package com.platform.usercenter.tech.support.visit.lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 *
 * fragment生命周期监听
 */
public class UcVisitFragmentLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {

    private UcVisitLifecycleManager mLifecycleManager;
    public UcVisitFragmentLifecycleCallback(UcVisitLifecycleManager lifecycleManager) {
        this.mLifecycleManager = lifecycleManager;
    }

    /**
     * Pre-create adds nothing; like an activity, a fragment adds its node when it resumes.
     */
    @Override
    public void onFragmentPreCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        super.onFragmentPreCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentResumed(fm, f);
        // Runs after the default handling, for every fragment, including nested ones when the
        // callback is registered recursively.
        mLifecycleManager.onResumeFragment(f);
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentPaused(fm, f);
    }
}
