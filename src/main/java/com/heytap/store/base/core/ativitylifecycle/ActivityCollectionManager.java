/*
 * Tracks the app's activities through the lifecycle callbacks that init registers once: each
 * create adds a weak reference, each start moves the activity's entry to the end, and each destroy
 * drops it along with any cleared entries. Queries walk that list from the end, so the most
 * recently started live, non-finishing activity counts as the top one. The finishing methods loop
 * over a snapshot of strong references rather than over the list the destroy callback edits. Every
 * method that touches the list is synchronized on the one shared instance.
 */
package com.heytap.store.base.core.ativitylifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's running activities in start order (weakly), so the store can find the top one
 * and close its own pages. Started by StorePlatformInit.init.
 */
public class ActivityCollectionManager implements Application.ActivityLifecycleCallbacks {

    /** Kotlin callers read it as ActivityCollectionManager.instance. */
    public static final ActivityCollectionManager instance = new ActivityCollectionManager();

    /** Java callers of the Kotlin-style companion. */
    public static final CompanionHolder Companion = new CompanionHolder();

    /**
     * Class-name prefixes of the store's own pages: an activity named com.heytap.store.X is
     * finished by finishAllSDKActivities, one named com.example.Main is left open.
     */
    private static final String[] STORE_PACKAGES = {"com.heytap.store.", "com.oppo.store."};

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * Set by the first init with a non-null application, so later init calls do not register the
     * callbacks a second time.
     */
    private boolean initialized = false;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean catPassed = false;

    public static ActivityCollectionManager getInstance() {
        return instance;
    }

    public static final class CompanionHolder {
        public ActivityCollectionManager getInstance() {
            return instance;
        }
    }

    public synchronized void init(Application application) {
        if (!initialized && application != null) {
            initialized = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** Whether the user agreed to the privacy statement (CTA). */
    public void setCatPassed(boolean catPassed) {
        this.catPassed = catPassed;
    }

    public boolean isCatPassed() {
        return catPassed;
    }

    public synchronized Activity getTopActivity() {
        // Walks from the newest entry and skips cleared or finishing ones; with [A, B] and B
        // finishing, A is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public boolean isActivityTop(Activity activity) {
        // Identity comparison against the current top; a null activity is never top.
        return activity != null && activity == getTopActivity();
    }

    /** Whether [activity] is on top and is of the class named [className]. */
    public boolean isActivityTop(Activity activity, String className) {
        // Compares the fully qualified class name exactly, so a subclass of the named class does
        // not match.
        return isActivityTop(activity) && activity.getClass().getName().equals(className);
    }

    public synchronized void finishAllActivities() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
    }

    /** Closes the store's own pages, leaving the host app's. */
    public synchronized void finishAllSDKActivities() {
        for (Activity activity : snapshot()) {
            String name = activity.getClass().getName();
            for (String prefix : STORE_PACKAGES) {
                if (name.startsWith(prefix)) {
                    activity.finish();
                    break;
                }
            }
        }
    }

    /**
     * Called only from synchronized methods; cleared references are left out.
     */
    private List<Activity> snapshot() {
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null) {
                list.add(activity);
            }
        }
        return list;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Walks backwards so remove(i) never shifts an entry not yet visited; entries whose
        // activity was collected are dropped as well.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity item = activities.get(i).get();
            if (item == null || item == activity) {
                activities.remove(i);
            }
        }
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        // Removing before re-adding keeps one entry per activity and makes it the newest: starting
        // A again over [A, B] gives [B, A].
        onActivityDestroyed(activity);
        activities.add(new WeakReference<>(activity));
    }

    /**
     * The remaining callbacks leave the list as it is.
     */
    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
