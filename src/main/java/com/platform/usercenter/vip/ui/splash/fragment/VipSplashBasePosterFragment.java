/*
 * Base for splash poster fragments that holds the hand-off to the main page shared by the skip,
 * countdown and poster-click paths. Each path ends in showMain, which moves the call onto the UI
 * thread. When the fragment is still added and the app is in the foreground, it then asks the host
 * activity's fragment change observer to show the main page. A countdown that ends while the app
 * is in the background sets isShowMainNow instead, and onResume performs the switch later.
 */
package com.platform.usercenter.vip.ui.splash.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import trace.TraceReporter;

import com.google.gson.Gson;
import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.vip.VipSplashPageTrace;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.ui.main.IHomeContainer;
import com.platform.usercenter.vip.ui.splash.VipSplashResultUtils;
import com.platform.usercenter.vip.utils.AppProcessUtils;
import com.platform.usercenter.vip.utils.VipJumpUtils;

public class VipSplashBasePosterFragment extends Fragment {

    protected FragmentManager fragmentManager;

    // splash image json
    public static final String ARGUMENTS_POSTER_JSON_KEY = "poster_json";

    /**
     * 3000 ms is three seconds, the count held in INT_TIME.
     */
    public static final int MILLIS_IN_FUTURE = 3000;
    public static final int INT_TIME = 3;

    public static final String TAG = "VipSplashPublicMethod";


    /**
     * A positive count yields the counter label formatted with that number, so 2 fills the counter
     * string with 2; zero or a negative count falls back to the plain skip label.
     */
    protected  String getSkipStr(int time) {
        if(time > 0){
            return getString(R.string.ucvip_portal_vip_splash_skip_counter, time);
        } else {
            return getString(R.string.ucvip_portal_vip_splash_skip);
        }
    }

    private void showMainInner() {
        // Does nothing when the fragment is detached or the app is not in the foreground; the host
        // activity must implement IHomeContainer, or the cast throws ClassCastException.
        if (isAdded() && AppProcessUtils.isAppOnForeground(requireContext())) {
            IHomeContainer activity = (IHomeContainer) getActivity();
            if (activity != null && activity.getFragmentChangeObserver() != null) {
                activity.getFragmentChangeObserver().showMain();
            }
        }
    }

    protected void showMain() {
        // Runs at once on the main thread and otherwise posts to it, so the fragment transactions
        // and activity lookups that follow always run on the UI thread.
        if (BackgroundExecutor.isMainThread()) {
            showMainInner();
        } else {
            BackgroundExecutor.runOnUiThread(() -> showMainInner());
        }
    }
    protected boolean isShowMainNow = false;

    protected void onToPageClickListener(String messageId, PosterResult posterResult) {
        PosterResult.Value value = VipSplashResultUtils.getValue(VipSplashResultUtils.getPosterInfo(posterResult));
        // 海报跳转的link对象
        LinkDataAccount linkData = null;
        // With no poster value or link, linkData stays null and Gson serializes it as the string
        // null, which is still passed on to the jump.
        if (value != null && value.getLink() != null) {
            linkData = value.getLink();
        }

        TraceReporter.report(
                VipSplashPageTrace.click(
                        VipSplashResultUtils.getTrackId(posterResult),
                        VipSplashResultUtils.getImageUrl(posterResult),
                        messageId,
                        "false"));
        // Reports the click, then requests the switch to the main page before opening the poster
        // link.
        showMain();
        jumpPoster(new Gson().toJson(linkData));

    }

    private void jumpPoster(String posterJson) {
        VipJumpUtils.jumpLinkData(requireActivity(), posterJson);
    }

    protected void onSkipClickListener(String trackId, String messageId) {
        TraceReporter.report(
                VipSplashPageTrace.skip(
                        trackId,
                        messageId,
                        "false"));
        showMain();
    }

    protected void onSkipFinish() {
        // requireActivity throws IllegalStateException if the fragment is detached when the
        // countdown ends.
        if (AppProcessUtils.isAppOnForeground(requireActivity())) {
            showMain();
        } else {
            isShowMainNow = true;
            McLogUtil.w(TAG,"jump false");
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for subclasses; it stays null until the view has been created.
        fragmentManager = getParentFragmentManager();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Completes a hand-off that onSkipFinish deferred while the app was in the background.
        if (isShowMainNow) {
            showMain();
        }
    }
}
