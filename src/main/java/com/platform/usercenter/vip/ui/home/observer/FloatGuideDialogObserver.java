/*
 * Shows a dynamic pop-up dialog on the home page once no upgrade is pending, and reports each load
 * result as a trace event. On create it watches the login state, records it in mFloatState and
 * calls execute, which subscribes once to noUpgrade. A true value there schedules a fetch one
 * second later on the UI thread. If the user was logged out at creation, the first visible resume
 * watches login again and fetches as soon as login turns true.
 */
package com.platform.usercenter.vip.ui.home.observer;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import trace.TraceReporter;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.support.base.BaseObserver;
import com.platform.usercenter.util.ActivityManager;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipHomePageTrace;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.ui.home.dialog.DynamicPopDialog;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;

/**
 * 弹窗观察者
 */
public class FloatGuideDialogObserver extends BaseObserver {

    private static final String TAG = "FloatGuideDialogObserver";
    VipMainViewModel viewMainModel;
    //悬浮窗
    private boolean isFloatShow = false;
    /**
     * Keeps execute from adding a second noUpgrade observer each time the login state emits again.
     */
    private boolean isNoUpgradeObserved = false;
    private boolean isLoginObserved = false;
    /**
     * 用来判断是显示何种弹窗
     */
    private FloatState mFloatState;
    private Fragment mFragment;
    private VipHomeViewModel viewModel;
    /**
     * Filled in by FloatGuideDialogObserver_MembersInjector, which writes this package-visible
     * field directly.
     */
    ViewModelProvider.Factory mFactory;

    public FloatGuideDialogObserver(Fragment fragment, VipHomeViewModel viewModel, VipMainViewModel viewMainModel) {
        this.mFragment = fragment;
        this.viewModel = viewModel;
        this.viewMainModel = viewMainModel;
    }

    private void getDynamicFloatGuideData() {
        // Because of the one-second delay, the top-activity and showing checks in the inner method
        // see the state at that later moment, not the state when noUpgrade fired.
        BackgroundExecutor.runOnUiThread(() -> {
            getDynamicFloatGuideDataInner();
        }, 1000L);
    }

    private void getDynamicFloatGuideDataInner() {
        if (mFragment == null) {
            return;
        }
        if (!isTopActivity()) {
            return;
        }
        if (isFloatShow) {
            return;
        }
        LiveData<Resource<HomeFloatPopEntity>> liveData = viewModel.getDynamicFloatGuideData();
        liveData.observe(mFragment, resource -> {
            if (!mFragment.isAdded() || mFragment.isDetached()) {
                return;
            }
            // Loading and other interim states are ignored, so only a final success or error
            // produces a trace report.
            if (!(Resource.isSuccessed(resource.status) || Resource.isError(resource.status))) {
                return;
            }
            String floatChannelData = "";
            String resultCode = "";
            String message = "";
            // A success that arrives while the fragment is hidden is reported as fail and shows no
            // dialog. A visible success with no float channel leaves the result code empty, but
            // the dialog is still attempted.
            if (Resource.isError(resource.status) || !mFragment.isVisible() || resource.data == null) {
                resultCode = "fail"; // 失败了
                message = TextUtils.isEmpty(resource.message) ? "" : resource.message;
            } else {
                if (resource.data.getFloatChannel() != null) {
                    resultCode = "success";
                    floatChannelData = JsonUtil.toJson(resource.data.getFloatChannel());
                }
                showPopDialog(resource.data);
            }
            TraceReporter.report(VipHomePageTrace.getFloatGuideInfo(resultCode, message, floatChannelData));
        });
    }

    private boolean isTopActivity() {
        return ActivityManager.getResumeActivity() == mFragment.getActivity();
    }

    private void showPopDialog(HomeFloatPopEntity data) {
        FragmentActivity activity = mFragment.getActivity();
        // The dialog is shown only with pop-up channel data and a live activity. Otherwise
        // isFloatShow stays false and a later fetch may try again.
        if (data.getPopUpChannel() != null && activity != null && !activity.isFinishing()) {
            DynamicPopDialog dynamicPopDialog = DynamicPopDialog.newInstance();
            dynamicPopDialog.parseDynamicUIData(activity, data.getPopUpChannel(), false, dialog -> isFloatShow = false);
            dynamicPopDialog.show(activity.getSupportFragmentManager(), "home");
            isFloatShow = true;
        }
    }

    public void execute() {
        if (mFragment == null || mFragment.getActivity() == null || mFragment.getActivity().isFinishing()) {
            return;
        }
        // Observed once, with the fragment as owner.
        if (isNoUpgradeObserved) {
            return;
        }
        isNoUpgradeObserved = true;
        viewMainModel.noUpgrade.observe(mFragment, noUpgrade -> {
            if (noUpgrade) {
                getDynamicFloatGuideData();
            }
        });
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        CommonAccountHelper.isLogin(mFragment.getActivity()).observe(mFragment, isLogin -> {
            if (isLogin) {
                mFloatState = FloatState.STATE_LOGIN;
            } else {
                mFloatState = FloatState.STATE_NO_LOGIN;
            }
            execute();
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // A fetch still waiting on the one-second delay sees the null fragment and returns.
        mFragment = null;
        viewModel = null;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (mFragment.isVisible()) {
            showFragment();
        }
    }

    public void showFragment() {
        // This path applies only to a user who was logged out at creation, and only once. On login
        // the state moves to STATE_NO_FINIST and the fetch runs without the noUpgrade wait or the
        // delay.
        if (mFloatState != FloatState.STATE_NO_LOGIN || isLoginObserved) {
            return;
        }
        isLoginObserved = true;
        CommonAccountHelper.isLogin(mFragment.getActivity()).observe(mFragment, isLogin -> {
            if (isLogin) {
                mFloatState = FloatState.STATE_NO_FINIST;
                getDynamicFloatGuideDataInner();
            }
        });
    }

    enum FloatState {
        STATE_NO_LOGIN,
        STATE_LOGIN,
        STATE_NO_FINIST;
    }

}
