/*
 * Swaps the fragments in the splash activity's single container: a default splash, an optional
 * poster fragment that replaces it, and the main fragment that finally takes over. The flow starts
 * with showSplashDefaultFragment or addMainFragmentAndHide, a poster is placed by
 * addPosterFragment, and showMain ends it by showing or creating the main fragment, leaving full
 * screen and removing every splash fragment. All transactions go through the activity's support
 * FragmentManager with commitAllowingStateLoss, so they still commit after the activity has saved
 * its state, at the cost that such a change may not survive a restore.
 */
package com.platform.usercenter.vip.ui.splash.fragment;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.base.BaseObserver;
import com.platform.usercenter.support.util.TranslucentBarUtil;
import com.platform.usercenter.vip.ui.main.VipMainFragment;

import java.util.List;

public class VipFragmentChangeObserver extends BaseObserver {
    private static final String TAG = "VipFragmentChangeObserver";

    public static final String FRAGMENT_TAG_DEFAULT_SPLASH = "VipSplashDefaultFragment";

    public static final String FRAGMENT_TAG_MAIN = "VipMainFragment";

    private final BaseActivity mMainActivity;

    /**
     * Set only by addMainFragmentAndHide and by the create branch of showMain; while it is null,
     * handlerPressBack reports the back press as not handled.
     */
    VipMainFragment mainFragment = null;

    /**
     * Registering in the constructor ties each new instance to this activity's lifecycle from the
     * start.
     */
    public VipFragmentChangeObserver(BaseActivity mainActivity) {
        mMainActivity = mainActivity;
        mainActivity.getLifecycle().addObserver(this);
    }

    public void addMainFragmentAndHide() {
        final Fragment defSplashFragment =
                mMainActivity
                        .getSupportFragmentManager()
                        .findFragmentByTag(FRAGMENT_TAG_DEFAULT_SPLASH);
        // Does nothing unless a default splash with the expected tag is already attached; then it
        // starts that splash's poster fetch and delayed switch through after(null), and adds a
        // main fragment that stays hidden behind the still-visible splash in the same container.
        if (defSplashFragment instanceof com.platform.usercenter.vip.ui.splash.fragment.VipSplashDefaultFragment) {
            (((com.platform.usercenter.vip.ui.splash.fragment.VipSplashDefaultFragment) defSplashFragment)).after(null);

            VipMainFragment mainFragment = new VipMainFragment();
            FragmentTransaction transaction =
                    mMainActivity.getSupportFragmentManager().beginTransaction();
            transaction.add(
                    R.id.ucvip_portal_vip_splash_activity_container_view,
                    mainFragment,
                    FRAGMENT_TAG_MAIN);
            transaction.hide(mainFragment);
            transaction.show(defSplashFragment);
            this.mainFragment = mainFragment;
            transaction.commitAllowingStateLoss();

        }
    }

    public void addPosterFragment(Fragment fragment, String tag) {
        // 最顶层的，默认闪屏
        Fragment defSplashFragment =
                mMainActivity
                        .getSupportFragmentManager()
                        .findFragmentByTag(FRAGMENT_TAG_DEFAULT_SPLASH);

        FragmentTransaction transaction =
                mMainActivity.getSupportFragmentManager().beginTransaction();

        // 在默认闪屏上面添加海报
        transaction.add(R.id.ucvip_portal_vip_splash_activity_container_view, fragment, tag);

        // The default splash is removed in the same transaction that adds the poster, so the two
        // never show together; with no default splash present, only the add happens.
        if (defSplashFragment != null) {
            transaction.remove(defSplashFragment);
        }

        // 显示海报
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    public void cancelFullScreen() {
        Window window = mMainActivity.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Clears the full-screen and no-limits flags but keeps LAYOUT_FULLSCREEN with
        // LAYOUT_STABLE, so the status bar comes back while content still lays out beneath it with
        // stable insets; the system-bar background flag lets the window paint that bar before the
        // helper sets its dark style.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(attrs);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        TranslucentBarUtil.toStatusbarDark(window, mMainActivity);
    }

    public boolean handlerPressBack(){
        if(mainFragment != null){
            return mainFragment.handlerPressBack();
        }
        return false;
    }

    public void removeSplashFragment() {
        List<Fragment> fragmentList = mMainActivity.getSupportFragmentManager().getFragments();
        // Skips the transaction when no fragments are attached; otherwise it removes every poster
        // fragment and the default splash in one commit and leaves all other fragments in place.
        if (fragmentList.size() != 0) {
            FragmentTransaction transaction =
                    mMainActivity.getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof VipSplashBasePosterFragment
                        || fragment instanceof com.platform.usercenter.vip.ui.splash.fragment.VipSplashDefaultFragment) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public void replaceFragment(Fragment fragment, String tag) {
        mMainActivity
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.ucvip_portal_vip_splash_activity_container_view, fragment, tag)
                .commitAllowingStateLoss();
    }

    /** 直接显示主页，取消全屏，移除闪屏 */
    public void showMain() {
        McLogUtil.d(TAG, "showMain start");
        Fragment mainFragment =
                mMainActivity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_MAIN);
        // A main fragment already added by addMainFragmentAndHide is only shown; otherwise a new
        // one replaces whatever fills the container and is kept in the field for back handling.
        if (mainFragment != null) {
            FragmentTransaction transaction =
                    mMainActivity.getSupportFragmentManager().beginTransaction();
            transaction.show(mainFragment).commitAllowingStateLoss();
        } else {
            replaceFragment(this.mainFragment = new VipMainFragment(), FRAGMENT_TAG_MAIN);
        }
        // Full screen is cancelled and the splash fragments are removed after the main fragment is
        // committed, whichever branch ran.
        cancelFullScreen();
        removeSplashFragment();
    }

    /** 添加默认闪屏 */
    public void showSplashDefaultFragment() {
        replaceFragment(
                com.platform.usercenter.vip.ui.splash.fragment.VipSplashDefaultFragment.newInstance(), FRAGMENT_TAG_DEFAULT_SPLASH);
    }
}
