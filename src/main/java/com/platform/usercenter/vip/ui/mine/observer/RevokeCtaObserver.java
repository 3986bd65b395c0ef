/*
 * Runs the flow that withdraws the user's Cta consent from a FragmentActivity, and tracks whether
 * that flow must be run again. revokeCta looks up two providers by route, reports the current Cta
 * status, then observes the value emitted by the revoke view. A value of 1 shows a blocking dialog
 * and calls the provider's revoke, ending the app on success. A value of 10 sets mIsRevokeCta, and
 * onResume then reruns revokeCta once, but only when the app is a full package and no account is
 * logged in. Being logged in just clears the flag.
 */
package com.platform.usercenter.vip.ui.mine.observer;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.oplus.member.R;
import com.platform.usercenter.api.iprovider.IInnerCtaProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipSettingPageTrace;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import trace.TraceReporter;

/**
 * @Description : 撤销用户协议
 */
public class RevokeCtaObserver implements DefaultLifecycleObserver {
    private static final String TAG = "RevokeCtaObserver";
    private final FragmentActivity mActivity;
    /**
     * Set once in onCreate; it gates the rerun in onResume.
     */
    private boolean mIsFullPkg;
    /**
     * Pending-rerun flag. Only the revoke view emitting 10 sets it, and any resume that is logged
     * in or that consumes it clears it.
     */
    private boolean mIsRevokeCta;
    public RevokeCtaObserver(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Touch-outside and back cannot dismiss the dialog, so it stays up until the revoke result
     * arrives and dismisses it.
     */
    private AlertDialog createLoadingDialog(FragmentActivity mActivity) {
        AlertDialog mLoadingDialog = new COUIAlertDialogBuilder(mActivity, R.style.COUIAlertDialog_Rotating).create();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setTitle(R.string.ucvip_portal_cta_revokeing);
        return mLoadingDialog;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        mIsFullPkg = VipJumpUtils.isFullPkg(mActivity);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (CommonAccountHelper.syncIsLogin(mActivity)) {
            mIsRevokeCta = false;
        } else {
            if (mIsFullPkg && mIsRevokeCta) {
                // Cleared before the call, so a later resume starts no second revoke unless the
                // view emits 10 again.
                mIsRevokeCta = false;
                revokeCta(mActivity);
            }
        }
    }

    public void revokeCta(FragmentActivity activity) {
        IPublicCtaProvider ctaProvider =
                (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        // When the public provider is not found, only the status report is skipped; the revoke
        // view is still shown.
        if (ctaProvider != null){
            TraceReporter.report(VipSettingPageTrace.revokeCta(String.valueOf(ctaProvider.getCtaStatus())));
        }
        IInnerCtaProvider provider = (IInnerCtaProvider) ARouter.getInstance().build("/cta/innerProvider").navigation();
        provider.showCtaRevokeView(activity.getSupportFragmentManager())
                .observe(activity,
                        integer -> {
                            if (integer == 1) {
                                AlertDialog mLoadingDialog = createLoadingDialog(activity);
                                mLoadingDialog.show();
                                provider.revokeCta().observe(activity, isSuccess -> {
                                    if (isSuccess) {
                                        // finishAffinity closes this task's activities, and the
                                        // process exits 300 ms later on the worker handler.
                                        BackgroundExecutor.runOnWorkHandlerDelay(() -> {
                                            activity.finishAffinity();
                                            System.exit(0);
                                        }, 300);

                                    } else {
                                        CustomToast.showToast(McBaseApp.getContext(),R.string.ucvip_portal_cta_revoke_failed);
                                    }
                                    // Runs for both outcomes, so a failed revoke still dismisses
                                    // the dialog after its toast.
                                    mLoadingDialog.dismiss();
                                });
                            } else if (integer == 10) {
                                mIsRevokeCta = true;
                            }
                        });
    }
}
