/*
 * Home-page chain node that, after a delay, loads dynamic float and pop-up data through the view
 * model and shows a pop-up dialog. It calls doNext when that dialog is dismissed, when there is
 * nothing to show, on error, or at once if no activity is available, and reports each result to
 * TraceReporter.
 */
package com.platform.usercenter.vip.ui.home.chain;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.tools.json.JsonUtil;
import com.platform.usercenter.vip.VipHomePageTrace;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.ui.AbstractChain;
import com.platform.usercenter.vip.ui.home.VipHomeFragment;
import com.platform.usercenter.vip.ui.home.dialog.DynamicPopDialog;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel;

import trace.TraceReporter;

public class FloatGuideDialogChain extends AbstractChain {
    private VipHomeFragment mFragment;

    private VipHomeViewModel viewModel;

    public FloatGuideDialogChain(VipHomeFragment fragment, VipHomeViewModel viewModel, AbstractChain chain) {
        super(chain);
        this.mFragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void execute() {
        if (mFragment == null || mFragment.getActivity() == null || mFragment.getActivity().isFinishing()) {
            doNext();
            return;
        }
        getDynamicFloatGuideData();
    }


    @Override
    public void release() {
        // Drops the fragment and view model so the chain no longer holds them; a delayed fetch
        // finding mFragment null then does nothing.
        mFragment = null;
        viewModel = null;
        super.release();
    }

    /**
     * 延迟获取动态浮层数据
     */
    private void getDynamicFloatGuideData() {
        // The fetch is posted to the UI thread with a delay, so it runs after execute returns and
        // may find the node already released.
        BackgroundExecutor.runOnUiThread(() -> getDynamicFloatGuideDataInner(), 3000L);
    }

    private void getDynamicFloatGuideDataInner() {
        if (mFragment == null) {
            return;
        }
        // Observing with the fragment as owner ties the callback to its lifecycle; the checks
        // below also drop responses once it is removed or detached.
        viewModel.getDynamicFloatGuideData().observe(mFragment, resourceWrapResource -> {
            if (!mFragment.isAdded() || mFragment.isDetached()) {
                return;
            }
            //只处理success和error两种状态的请求响应
            if (Resource.isSuccessed(resourceWrapResource.status) || Resource.isError(resourceWrapResource.status)) {
                // Only a success with data while the fragment is visible shows anything; a success
                // with null data or a hidden fragment falls through to doNext and a "fail" report.
                if (!Resource.isError(resourceWrapResource.status) && mFragment.isVisible() && resourceWrapResource.data != null) {
                    //打点 - 返回数据成功。
                    String dynamicUiRespStr = "";
                    String result = "";
                    HomeFloatPopEntity homeFloatPopEntity = resourceWrapResource.data;
                    // Without float-channel data, result and the response string stay empty in the
                    // trace report.
                    if (homeFloatPopEntity.getFloatChannel() != null) {
                        //浮层数据
                        dynamicUiRespStr = JsonUtil.toJson(homeFloatPopEntity.getFloatChannel());
                        result = "success";
                    }
                    //弹窗数据
                    showPopDialog(homeFloatPopEntity);
                    //打点 - 动态浮层数据获取结果。
                    TraceReporter.report(VipHomePageTrace.getFloatGuideInfo(result, "", dynamicUiRespStr));
                    return;
                }
                //错误或无数据时继续其他逻辑
                doNext();
                //打点 - 返回数据失败
                String errMsg = !TextUtils.isEmpty(resourceWrapResource.message) ? resourceWrapResource.message : "";
                TraceReporter.report(VipHomePageTrace.getFloatGuideInfo("fail", errMsg, ""));
            }
        });

    }

    /**
     * Advances the chain right away when there is no pop-up data or activity; otherwise doNext
     * waits for the dialog's callback.
     */
    private void showPopDialog(HomeFloatPopEntity homeFloatPopEntity) {
        FragmentActivity activity = mFragment.getActivity();
        if (homeFloatPopEntity.getPopUpChannel() == null || activity == null || activity.isFinishing()) {
            doNext();
        } else {
            DynamicPopDialog dynamicPopDialog = DynamicPopDialog.newInstance();
            dynamicPopDialog.parseDynamicUIData(activity,
                    homeFloatPopEntity.getPopUpChannel(),
                    false,
                    (dialog) -> doNext());
            dynamicPopDialog.show(activity.getSupportFragmentManager(), "home");
        }
    }
}
