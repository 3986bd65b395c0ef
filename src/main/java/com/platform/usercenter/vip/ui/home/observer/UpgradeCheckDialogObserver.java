/*
 * Runs the app upgrade check when the home fragment is created, then starts UpdateDataService in
 * the background. The fragment is held through a weak reference, and the check is skipped for
 * users the vip provider reports as cross-domain. When the check finds no upgrade, either by
 * returning 0 or by giving no LiveData, it posts true to VipMainViewModel.noUpgrade, which
 * FloatGuideDialogObserver watches before loading its pop-up.
 */
package com.platform.usercenter.vip.ui.home.observer;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.api.iprovider.IPublicUpgradeProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.executor.HtExecutor;
import com.platform.usercenter.support.base.BaseObserver;
import com.platform.usercenter.vip.VipHomePageTrace;
import com.platform.usercenter.vip.service.UpdateDataService;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;

import trace.TraceReporter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 版本更新弹窗检测观察
 */
public class UpgradeCheckDialogObserver extends BaseObserver {

    private static final String TAG = "UpgradeCheckDialogObserver";
    private final Reference<Fragment> mReference;
    VipMainViewModel viewMainModel;
    ViewModelProvider.Factory mFactory;

    public UpgradeCheckDialogObserver(Fragment fragment) {
        mReference = new WeakReference<>(fragment);
        // The view model is scoped to the fragment's activity, so other components that ask that
        // activity for VipMainViewModel get the same instance.
        viewMainModel = ViewModelProviders.of(fragment.getActivity(), mFactory).get(VipMainViewModel.class);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        execute();
    }

    private boolean isReturn() {
        // True when the fragment has been collected, is detached, has no activity, or its activity
        // is finishing. The background task uses it to skip starting the service.
        return mReference != null && (mReference.get() == null || mReference.get().isDetached() || mReference.get().getActivity() == null || mReference.get().getActivity().isFinishing());
    }

    public void execute() {
        if (mReference == null || mReference.get() != null) {
            IVipProvider vipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
            // The fragment is the owner, so the callback stops when the fragment's lifecycle ends,
            // and every emission of false runs the check again.
            vipProvider.isCrossDomainUserLiveData().observe(mReference.get(), isCrossDomainUser -> {
                if (isCrossDomainUser) {
                    return;
                }
                executeInner();
            });
        }
    }

    void executeInner() {
        TraceReporter.report(VipHomePageTrace.seriesDialog());
        IPublicUpgradeProvider upgradeProvider = (IPublicUpgradeProvider) ARouter.getInstance().build("/upgrade/provider").navigation();
        if (null != upgradeProvider) {
            LiveData<Integer> retLiveData = upgradeProvider.checkUpgrade((AppCompatActivity) mReference.get().getActivity(), 1);
            if (retLiveData == null) {
                McLogUtil.e(TAG, "checkUpgrade liveData is null：" + mReference.get().getContext().getPackageName());
                // With no LiveData to wait on, the float guide is released at once. This early
                // return also skips the service start below.
                viewMainModel.noUpgrade.postValue(true);
                return;
            } else {
                retLiveData.observe(mReference.get(), integer -> {
                    McLogUtil.w(TAG, "retLiveData integer:" + integer);
                    if (integer == 0) {
                        // 进行弹窗公告咨询检查
                        viewMainModel.noUpgrade.postValue(true);
                    }
                });
            }
        }

        // The service starts on a single-thread executor named vipMain, whether or not the upgrade
        // provider was found.
        HtExecutor.newSingleExecutor("vipMain").execute(() -> {
            if (isReturn()) {
                McLogUtil.w(TAG, "isReturn  activity is null");
                return;
            }
            UpdateDataService.start(mReference.get().getContext());
        });
    }

}
