/*
 * Home-page chain node that triggers an upgrade check and starts UpdateDataService, then waits for
 * upgrade dialog events before advancing. A weakly held fragment owns the LiveEventBus observers;
 * a timeout on the main handler advances the chain if no shown event arrives, and showing or
 * download-complete events cancel it. isShowed lets doNext run at most once from either the event
 * or the timeout.
 */
package com.platform.usercenter.vip.ui.home.chain;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.api.iprovider.IPublicUpgradeProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.thread.executor.HtExecutor;
import com.platform.usercenter.vip.VipHomePageTrace;
import com.platform.usercenter.vip.service.UpdateDataService;
import com.platform.usercenter.vip.ui.AbstractChain;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import com.alibaba.android.arouter.launcher.ARouter;
import trace.TraceReporter;

/**
 * @Desc : 检测升级
 */
public class UpgradeCheckDialogChain extends AbstractChain {

    private final Reference<Fragment> mReference;
    private static final String TAG = "UpgradeCheckDialogChain";

    private boolean isShowed = false;
    /**
     * Set by the download-complete event; after that the shown event no longer advances the chain
     * and the timeout is already removed.
     */
    private boolean isStopNext = false;
    private final static long DELAY_TIME = 3000L;

    // 超时未收到升级弹窗结果时继续下一个链节点
    private final Runnable timeoutRunnable = () -> {
        if (!isShowed) {
            isShowed = true;
            doNext();
        }
    };


    public UpgradeCheckDialogChain(Fragment fragment, AbstractChain chain) {
        super(chain);
        mReference = new WeakReference<>(fragment);
    }

    /**
     * True when the fragment has been collected, is detached, or has no activity or a finishing
     * one.
     */
    private boolean isReturn() {
        return mReference != null && (mReference.get() == null || mReference.get().isDetached() || mReference.get().getActivity() == null || mReference.get().getActivity().isFinishing());
    }

    private void setEventBus() {
        if (mReference != null) {
            // The fragment is the lifecycle owner, so these observers stop when it is destroyed.
            LiveEventBus.get("upgrade_dialog_showed", Boolean.class).observe(mReference.get(), aBoolean -> {
                if (isReturn() || mReference.get() == null || !mReference.get().isVisible()) {
                    return;
                }
                if (isStopNext) {
                    return;
                }
                // Any event after the chain has already advanced is ignored.
                if (isShowed) {
                    return;
                }

                isShowed = true;
                stopCountDown();
                UpgradeCheckDialogChain.this.doNext();
            });

            LiveEventBus.get("upgrade_dialog_showing", Boolean.class).observe(mReference.get(), showing -> {
                // Once the dialog is on screen the timeout is cancelled, so only the shown event
                // can advance the chain from here.
                if (showing) {
                    stopCountDown();
                }
            });

            LiveEventBus.get("upgrade_download_complete", Boolean.class).observe(mReference.get(), showing -> {
                if (showing) {
                    isStopNext = true;
                    stopCountDown();
                }
            });
        }
    }

    @Override
    public void execute() {
        // With the fragment already collected there is nothing to observe, so the chain advances
        // at once; cross-domain users likewise skip the upgrade check.
        if ((mReference != null && mReference.get() == null)) {
            UpgradeCheckDialogChain.this.doNext();
            return;
        }
        if (((IVipProvider) ARouter.getInstance().build("/vip/provider").navigation()).isCrossDomainUser()) {
            UpgradeCheckDialogChain.this.doNext();
            return;
        }
        setEventBus();
        // The check runs on a single executor named vipMain; if the fragment is gone by then it
        // returns without starting the timeout or advancing the chain.
        HtExecutor.newSingleExecutor("vipMain").execute(() -> {
            if (isReturn()) {
                UCLogUtil.w(TAG, "isReturn  activity is null");
                return;
            }
            // The timeout starts before the check, so the chain still advances if the upgrade
            // dialog never reports back.
            startCountDown();
            if (mReference != null && mReference.get() != null) {
                FragmentActivity activity = mReference.get().getActivity();
                TraceReporter.report(VipHomePageTrace.seriesDialog());
                IPublicUpgradeProvider upgradeProvider = (IPublicUpgradeProvider) ARouter.getInstance().build("/upgrade/provider").navigation();
                if (upgradeProvider != null) {
                    upgradeProvider.checkUpgrade((AppCompatActivity) activity, 1);
                }

                UpdateDataService.start(mReference.get().getContext());
            } else {
                UCLogUtil.w(TAG, "activity is null");
            }
        });
    }

    @Override
    public void release() {
        // Cancelling the timeout keeps a released node from calling doNext later.
        super.release();
        stopCountDown();
    }

    private void startCountDown() {
        BackgroundExecutor.runOnUiThread(timeoutRunnable, DELAY_TIME);
    }

    private void stopCountDown() {
        BackgroundExecutor.getMainHandler().removeCallbacks(timeoutRunnable);
    }


}
