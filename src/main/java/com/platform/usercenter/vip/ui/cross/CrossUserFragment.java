/*
 * Shows a dialog that cannot be cancelled, in one of two modes chosen by the boolean argument from
 * newInstance. In exit mode its single button finishes every activity in the task and ends the
 * process after a short delay. Otherwise its button runs exitPage, which finishes the task's
 * activities. Each view and click is reported through a provider found by ARouter; the referring
 * package is added to the report only outside exit mode. Bus events also drive the dialog: a
 * logout event runs exitPage, and a token-invalid event dismisses it.
 */
package com.platform.usercenter.vip.ui.cross;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.tech.support.visit.util.UcVisitPkgUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.VipCrossUserTrace;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

public class CrossUserFragment extends DialogFragment {

  public static final String TAG = "CrossUserFragment";
  private static final String CROSS_USER_INTENT_IS_NEED_EXIT_ACCOUNT_KEY = "is_need_exit_account";
  /**
   * One shared runnable ends the process; exitApp schedules it.
   */
  private static final Runnable EXIT_APP_RUNNABLE = () -> System.exit(0);
  private boolean mIsNeedExitAccount;

  /**
   * 跨用户登录结果回调 true 代表用户退登操作
   */
  public MutableLiveData<Boolean> mResult = new MutableLiveData<>();

  private AlertDialog createFunctionLimitDialog() {
    AlertDialog.Builder builder;
    // On a grid of at least 8 the builder gets the centered dialog style; otherwise it keeps the
    // default style.
    if (ScreenAdapterUtil.isGridLeast8(requireActivity())) {
      builder = new COUIAlertDialogBuilder(requireActivity(), R.style.COUIAlertDialog_Center);
    } else {
      builder = new COUIAlertDialogBuilder(requireActivity());
    }

    // Exit mode offers only a negative button, so the dialog's only exit is exitApp.
    if (mIsNeedExitAccount) {
      builder.setTitle(R.string.ucvip_portal_tip);
      builder.setNegativeButton(R.string.ucvip_portal_dialog_hint_sure,
          (dialog, which) -> exitApp());
      builder.setMessage(R.string.ucvip_portal_inner_enter_v2);
      upload(VipCrossUserTrace.innerView());
    } else {
      builder.setTitle(R.string.ucvip_portal_outer_enter_v2);
      builder.setPositiveButton(R.string.ucvip_portal_ok,
          (dialog, which) -> exitPage());
      upload(VipCrossUserTrace.outerView());
    }

    setCancelable(false);
    builder.setCancelable(false);
    // Returning true for KEYCODE_BACK consumes the back key, so with both cancel flags false
    // neither back nor an outside touch closes the dialog.
    builder.setOnKeyListener((dialog, which, event) -> which == KeyEvent.KEYCODE_BACK);

    AlertDialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  private void dismissDialog() {
    // requireDialog throws when there is no dialog, so the null check lets this run before the
    // dialog exists or after it is gone.
    if (getDialog() != null) {
      requireDialog().dismiss();
    }
  }

  private void exitApp() {
    upload(VipCrossUserTrace.innerViewClick("CLOSE"));
    dismissDialog();
    requireActivity().finishAffinity();
    // The process ends 300 ms later on the work handler, after finishAffinity has asked the task's
    // activities to finish.
    BackgroundExecutor.runOnWorkHandlerDelay(EXIT_APP_RUNNABLE, 300L);
  }

  private void exitPage() {
    // Outside exit mode this finishes the task. In exit mode it only sets mResult to true and
    // dismisses, which happens when the logout event arrives.
    if (!mIsNeedExitAccount) {
      upload(VipCrossUserTrace.outerViewClick());
      requireActivity().finishAffinity();
    } else {
      mResult.setValue(true);
      dismissDialog();
    }
  }

  public static CrossUserFragment newInstance(boolean isNeedExitAccount) {
    CrossUserFragment crossUserFragment = new CrossUserFragment();
    Bundle args = new Bundle();
    args.putBoolean(CROSS_USER_INTENT_IS_NEED_EXIT_ACCOUNT_KEY, isNeedExitAccount);
    crossUserFragment.setArguments(args);
    return crossUserFragment;
  }

  private Map<String, String> putCommonField(Map<String, String> map) {
    // Copies the input so the caller's map is left unchanged, then returns a read-only view with
    // reqpkg added.
    Map<String, String> map1 = new HashMap<>(map);
    map1.put("reqpkg", UcVisitPkgUtil.getRefererCompat(requireActivity()));
    return Collections.unmodifiableMap(map1);
  }

  private void upload(Map<String, String> map) {
    ICommonExtProvider provider = (ICommonExtProvider) ARouter
        .getInstance().build("/CommonBusiness/CommonExtProvider")
        .navigation();
    if (provider != null) {
      provider.upload(!mIsNeedExitAccount ? putCommonField(map) : map);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requireArguments throws if the fragment was built without newInstance; a missing key reads
    // as false.
    mIsNeedExitAccount = requireArguments().getBoolean(CROSS_USER_INTENT_IS_NEED_EXIT_ACCOUNT_KEY,
        false);

    LiveEventBus.get("usercenter_account_logout_event", Boolean.class)
        .observe(this, logout -> exitPage());

    LiveEventBus.get("vip_account_token_invalid_event", Boolean.class)
        .observe(this, invalid -> {
          // Only a true value dismisses; false leaves the dialog showing.
          if (invalid) {
            dismissDialog();
          }
        });
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return createFunctionLimitDialog();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    dismissDialog();
  }

  @Override
  public void show(@NonNull FragmentManager manager, @Nullable String tag) {
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.add(this, tag);
    // Commits even after the manager has saved its state, where a plain commit would throw
    // IllegalStateException.
    transaction.commitAllowingStateLoss();
  }
}
