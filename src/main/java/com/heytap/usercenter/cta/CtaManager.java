/*
 * Keeps the in-memory consent state for the agreement dialogs, which is two pass flags and a
 * function-scope status, and runs the dialogs that change it. init first copies older stored
 * values into UcCta and then loads the flags, so it must run before the getters or showCtaView
 * give meaningful answers. initListener registers a config callback that reopens the change notice
 * when checkCtaPrivacyIsAlter reports a change. showCtaView picks the first-time or change dialog
 * and can chain a stay dialog on refusal. Every result goes through wrapCtaResult, which reports
 * the click, stores or records the choice and broadcasts it on two event keys.
 */
package com.heytap.usercenter.cta;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.heytap.usercenter.cta.common.api.ICtaContentProvider;
import com.heytap.usercenter.cta.common.log.bean.CtaLogOperationType;
import com.heytap.usercenter.cta.common.log.viewmodel.CtaLogViewModel;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyArchives;
import com.heytap.usercenter.cta.common.trace.TraceCtaCategory;
import com.heytap.usercenter.cta.common.trace.TraceCtaUpload;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.alibaba.android.arouter.launcher.ARouter;

// cta管理类
public class CtaManager {
  private static final String TAG = "ICommonCtaProviderImpl";

  // cta状态
  private int mCtaStatus;

  /**
   * Whether the first-time agreement was accepted; it counts as passed only together with
   * mIsPassAlterCta in isPassCta.
   */
  private boolean mIsPassCta;

  /**
   * Whether the change notice was accepted; after init it can be true through the compatibility
   * rule even when UcCta says otherwise.
   */
  private boolean mIsPassAlterCta;
  /**
   * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class initialization
   * makes that creation happen once.
   */
  private static class CtaManagerHolder {
    public static CtaManager INSTANCE = new CtaManager();
  }

  /**
   * Any non-zero status counts as agreement and uploads an AGREE log whose LiveData is never
   * observed here. Zero records the refusal time, which later makes compatNotPassAlterCta return
   * false. The boolean event is true only for status 1, while the v2 event carries the raw status:
   * status 2 posts false and 2. Returns an already-set LiveData so it can be a switchMap target.
   */
  private LiveData<Integer> wrapCtaResult(@NonNull TraceCtaCategory category, Integer status){
    // 处理弹窗结果，包括统一数据上报
    TraceCtaUpload traceCtaUpload = new TraceCtaUpload();
    // 上报点击
    traceCtaUpload.traceCtaBtn(category, status);
    if (status != 0) {
      // 同意首次封面后
      syncAlterCtaInfo();
      ctaLog(CtaLogOperationType.AGREE);
    } else {
      // 变更通知拒绝协议时记录时间
      UcCta ucCta = new UcCta();
      ucCta.setAlterCtaDisagreeTime(System.currentTimeMillis());
    }
    // 通知CTA协议状态
    LiveEventBus.get("cta_status_event", Boolean.class).post(status == 1);
    LiveEventBus.get("cta_status_event_v2", Integer.class).post(status);

    final MutableLiveData<Integer> liveData = new MutableLiveData<>();
    liveData.setValue(status);
    return liveData;
  }

  /**
   * Shows the first-time dialog when it was never passed, or when considerByCtaStatus is set and
   * getCtaStatus() is 2. Otherwise it shows the change dialog. getCtaStatus is 0 unless both flags
   * are true, so with mIsPassCta true and mIsPassAlterCta false the change dialog appears even if
   * considerByCtaStatus is set.
   */
  public LiveData<Integer> showCtaView(
    @NonNull FragmentManager fragmentManager,
    boolean showStayView,
    boolean considerByCtaStatus) {
    final UcCta ucCta = new UcCta();
    ICtaContentProvider provider = (ICtaContentProvider) ARouter.getInstance()
      .build("/ctaContent/cta_content").navigation();;

    LiveData<Integer> resultLive;
    TraceCtaUpload traceCtaUpload = new TraceCtaUpload();
    TraceCtaCategory category;
    if (!mIsPassCta) {
      category = TraceCtaCategory.CTAVIEW;
      resultLive = ucCta.showCtaView(fragmentManager, provider.getCtaContent());
    } else {
      if (considerByCtaStatus && getCtaStatus() == 2) {
        category = TraceCtaCategory.CTAVIEW;
        resultLive = ucCta.showCtaView(fragmentManager, provider.getCtaContent());
      } else {
        category = TraceCtaCategory.ALTERCTAVIEW;
        resultLive = ucCta.showCtaAlterView(fragmentManager, provider.getAlterCtaContent());
      }
    }
    // The page is reported once, before any result arrives.
    traceCtaUpload.traceCtaPage(category);
    // switchMap lets the returned LiveData follow either the stay dialog's wrapped result or the
    // first dialog's wrapped result.
    return Transformations.switchMap(resultLive, result -> {
      // A refusal with showStayView reports the first click as 0 here, because wrapCtaResult
      // afterwards reports only the stay dialog's click under CTASTAYVIEW.
      if (showStayView && result == 0) {
        // 上报点击
        traceCtaUpload.traceCtaBtn(category, 0);
        // 载入暂不开启拦截弹窗
        LiveData<Integer> stayViewLiveData = ucCta.showCtaStayView(fragmentManager, provider.getStayCtaContent());
        traceCtaUpload.traceCtaPage(TraceCtaCategory.CTASTAYVIEW);
        LiveData<Integer> switchMapLiveData =
          Transformations.switchMap(stayViewLiveData, v -> wrapCtaResult(TraceCtaCategory.CTASTAYVIEW, v));
        return switchMapLiveData;
      } else {
        return wrapCtaResult(category, result);
      }
    });
  }

  /**
   * 展示cta弹窗
   * @param appCompatActivity
   * @param showStayView 拒绝时是否展示暂不开启弹窗
   * @param considerByCtaStatus 是否考虑用户选择的分流状态
   *
   * @return 返回展示结果，0 表示未同意
   */
  public LiveData<Integer> showCtaView(
    @NonNull AppCompatActivity appCompatActivity,
    boolean showStayView,
    boolean considerByCtaStatus) {
    // Observing with the activity as lifecycle owner keeps the switchMap chain active while the
    // activity is active. Each value is re-posted into a fresh MutableLiveData.
    final MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();
    final LiveData<Integer> integerLiveData = showCtaView(appCompatActivity.getSupportFragmentManager(), showStayView, considerByCtaStatus);
    integerLiveData.observe(appCompatActivity, mutableLiveData::postValue);
    return mutableLiveData;
  }

  /**
   * Marks both flags passed in memory and in UcCta and reloads mCtaStatus from UcCta. It also
   * stores the privacy archive. The ssoid callback adds the MD5 hex of a non-empty ssoid to the
   * stored account set; an empty ssoid is skipped.
   */
  private void syncAlterCtaInfo(){
    // 同步所有变更信息
    mIsPassCta = true;
    UcCta ucCta = new UcCta();
    mCtaStatus = ucCta.getCtaFunctionModel();
    CommonAccountHelper.getSsoid(McBaseApp.getContext(), ssoid -> {
      if (!TextUtils.isEmpty(ssoid)) {
        Set<String> set = (Set<String>) BsSpHelper.getSpValue(McBaseApp.getContext(),
          "cta_account_id_set", new HashSet<>(), Set.class);
        // Adds to a copy rather than to the set instance the store returned, then writes the copy
        // back.
        Set<String> tempSet = new HashSet<>(set);
        tempSet.add(MD5Util.md5Hex(ssoid));
        BsSpHelper.setSpValue(McBaseApp.getContext(), "cta_account_id_set", tempSet);
      }
    });
    new CtaPrivacyArchives().storePrivacys();
    mIsPassAlterCta = true;
    ucCta.passAlterCta();
  }

  /**
   * Returns true only when all of these hold: the policy URL path is a key or value of the compat
   * map, a first-init time exists and is older than seven days, the update switch is on, and no
   * refusal time was recorded. A first init three days ago returns false.
   */
  public static boolean compatNotPassAlterCta(){
    // 站外协议检查是否有修改
    String privacyPolicyUrl = new CtaPrivacyArchives().getPrivacyPolicyUrl();
    privacyPolicyUrl = CtaPrivacyArchives.getPath(privacyPolicyUrl);
    McLogUtil.i(TAG, "privacyPolicyUrl is：" + privacyPolicyUrl);
    boolean containsCloudPolicyUrl = CtaPrivacyArchives.getCompatProtocolLinkMap().containsKey(privacyPolicyUrl)
      || CtaPrivacyArchives.getCompatProtocolLinkMap().containsValue(privacyPolicyUrl);
    if (!containsCloudPolicyUrl) {
      McLogUtil.i(TAG, "containsCloudPolicyUrl is false");
      return false;
    }

    UcCta ucCta = new UcCta();
    long ctaFirstInitTime = ucCta.getCtaFirstInitTime();
    // 首次初始化超过7天
    if (ctaFirstInitTime != 0 && System.currentTimeMillis() - ctaFirstInitTime > 604800000L) {
      boolean updateSwitchValue = ucCta.getCtaUpdateSwitchValue();
      if (!updateSwitchValue) {
        McLogUtil.i(TAG, "getCtaUpdateSwitchValue is false");
        return false;
      }

      long time = ucCta.getAlterCtaDisagreeTime();
      if (time != 0) {
        McLogUtil.i(TAG, "getAlterCtaDisagreeTime not 0L");
        return false;
      }

    } else {
      McLogUtil.i(TAG, "currentTimeMillis less than or equal to 7 days");
      return false;
    }

    return true;
  }

  public static CtaManager getInstance() {
    return CtaManagerHolder.INSTANCE;
  }

  private void listenerPrivacyChange(){
    // 监听隐私协议是否有变更
    UcCta ucCta = new UcCta();
    CtaPrivacyArchives ctaPrivacyArchives = new CtaPrivacyArchives();
    // Updates are ignored until the change notice has been passed. openAlterCta changes only
    // UcCta, not mIsPassAlterCta, so the in-memory flag keeps its value until init runs again.
    UcConfigManager.getInstance().addConfigUpdateCallback(response -> {
      if (ucCta.isPassAlterCta()) {
        if (response.isSuccess() && response.data != null) {
          Map result = (Map) response.data;
          if (ctaPrivacyArchives.checkCtaPrivacyIsAlter(result)) {
            ucCta.openAlterCta();
          }
        }
      }
    });
  }

  /**
   * The result can be null, and revokeCta checks for that.
   */
  private LiveData<Boolean> ctaLog(CtaLogOperationType operationType) {
    // 同意/撤回协议时上传日志
    McLogUtil.i(TAG, "uploadRemoteCtaLog:" + operationType);
    CtaLogViewModel ctaLogViewModel = new CtaLogViewModel();
    return ctaLogViewModel.uploadRemoteCtaLog(operationType);
  }

  /**
   * Returns the raw status whatever the pass flags, unlike getCtaStatus.
   */
  public int getCtaFunctionModel() {
    // 获取授权后的功能范围
    return mCtaStatus;
  }

  // 获取cta状态
  public int getCtaStatus() {
    return isPassCta() ? mCtaStatus : 0;
  }

  /**
   * Migration runs first so the UcCta reads below include values copied from the older keys. The
   * compatibility rule treats a user who passed the first-time dialog but not the change notice as
   * passed, in memory only.
   */
  public void init(Context context) {
    // 执行升级时同步逻辑
    new CtaV1SyncManager().syncV1ToV2();
    final UcCta ucCta = new UcCta();
    mIsPassCta = ucCta.isPassCta();
    mCtaStatus = ucCta.getCtaFunctionModel();
    mIsPassAlterCta = ucCta.isPassAlterCta();
    // 兼容老用户变更通知拦截状态
    if (mIsPassCta && !mIsPassAlterCta) {
      mIsPassAlterCta = compatNotPassAlterCta();
    }
    // 保存cta初始化时间
    if (ucCta.getCtaFirstInitTime() == 0L) {
      McLogUtil.i(TAG, "setCtaFirstInitTime");
      // Stamped after the compatibility check, so on the very first launch that check sees 0 and
      // returns false.
      ucCta.setCtaFirstInitTime(System.currentTimeMillis());
    }

    McLogUtil.i(TAG, "mIsPassCta:" + mIsPassCta + " mIsPassAlterCta:" + mIsPassAlterCta);
  }

  public void initListener(Context context) {
    // 设置监听隐私协议变更
    listenerPrivacyChange();
  }

  /**
   * 是否同意了协议
   * @return true已经同意了，反之没有
   */
  public boolean isPassCta() {
    // 判断是否已经同意cta评估
    return mIsPassCta && mIsPassAlterCta;
  }

  /**
   * A null log LiveData returns true without revoking anything. Otherwise an upload result of true
   * revokes the stored consent and clears mIsPassCta, which makes isPassCta false. False changes
   * nothing. Either value is forwarded.
   */
  public LiveData<Boolean> revokeCta() {
    // 撤回协议时上传日志，成功后撤回cta
    LiveData<Boolean> booleanLiveData = ctaLog(CtaLogOperationType.CANCEL);
    if (booleanLiveData == null) {
      final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
      liveData.postValue(true);
      return liveData;
    }
    return Transformations.switchMap(booleanLiveData, v -> {
      final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
      if (v) {
        UcCta ucCta = new UcCta();
        ucCta.revokeCta();
        mIsPassCta = false;
      }
      liveData.setValue(v);
      return liveData;
    });
  }

  public void setCtaStatus(int ctaStatus) {
    // 设置cta状态值
    this.mCtaStatus = ctaStatus;
  }

  /**
   * Only a result of 1 broadcasts agreement, and the click is reported for every result. Neither
   * the fields nor UcCta are changed here.
   */
  public LiveData<Integer> showCtaFullGuideView(@NonNull FragmentManager supportFragmentManager) {
    // 全功能进行引导全弹窗
    ICtaContentProvider provider = (ICtaContentProvider) ARouter.getInstance()
      .build("/ctaContent/cta_content").navigation();;
    LiveData<Integer> integerLiveData = new UcCta()
      .showCtaFullGuideView(supportFragmentManager, provider.getFullFunctionCtaContent());
    TraceCtaUpload traceCtaUpload = new TraceCtaUpload();
    traceCtaUpload.traceCtaPage(TraceCtaCategory.FULLGUIDEVIEW);
    return Transformations.switchMap(integerLiveData, v -> {
      if (v == 1) {
        LiveEventBus.get("cta_status_event", Boolean.class).post(true);
        LiveEventBus.get("cta_status_event_v2", Integer.class).post(1);
      }
      traceCtaUpload.traceCtaBtn(TraceCtaCategory.FULLGUIDEVIEW, v);
      final MutableLiveData<Integer> liveData = new MutableLiveData<>();
      liveData.setValue(v);
      return liveData;
    });
  }

  // 强制通过cta
  public void forcePassCta() {
    // 保存协议状态
    UcCta ucCta = new UcCta();
    // Writes function model 1 before syncAlterCtaInfo, which reloads mCtaStatus from UcCta.
    ucCta.passCta();
    ucCta.setCtaFunctionModel(1);
    mIsPassCta = true;
    mIsPassAlterCta = true;
    syncAlterCtaInfo();

    LiveEventBus.get("cta_status_event", Boolean.class).post(true);
    LiveEventBus.get("cta_status_event_v2", Integer.class)
      .post(1);
  }

  /**
   * The page category depends on mCtaStatus at call time: 1 gives FULLREVOKEVIEW and anything else
   * REVOKEVIEW. Results 2 and 1 both clear the token and ssoid and post false. The v2 event
   * carries 2 for result 2 and 0 for result 1. Other values only report the click. The fields and
   * UcCta are not changed here.
   */
  public LiveData<Integer> showCtaRevokeView(@NonNull FragmentManager fragmentManager) {
    final ICtaContentProvider provider = (ICtaContentProvider) ARouter.getInstance()
      .build("/ctaContent/cta_content").navigation();

    LiveData<Integer> integerLiveData =
      new UcCta().showCtaRevokeView(fragmentManager, provider.getRevokeCtaContent());

    TraceCtaUpload traceCtaUpload = new TraceCtaUpload();
    boolean revokeView;
    if (mCtaStatus == 1) {
      revokeView = false;
      traceCtaUpload.traceCtaPage(TraceCtaCategory.FULLREVOKEVIEW);
    } else {
      revokeView = true;
      traceCtaUpload.traceCtaPage(TraceCtaCategory.REVOKEVIEW);
    }
    return Transformations.switchMap(integerLiveData, v -> {
      if (v == 2) {
        // 清除token信息并且通知Cta状态
        CommonAccountHelper.clearUsrTokenAndSsoid(McBaseApp.getContext());
        LiveEventBus.get("cta_status_event", Boolean.class).post(false);
        LiveEventBus.get("cta_status_event_v2", Integer.class).post(2);
      } else if (v == 1) {
        // 清除token信息并且通知Cta状态
        CommonAccountHelper.clearUsrTokenAndSsoid(McBaseApp.getContext());
        LiveEventBus.get("cta_status_event", Boolean.class).post(false);
        LiveEventBus.get("cta_status_event_v2", Integer.class).post(0);
      }
      // revokeView was captured when the dialog was shown, so the click is reported under the same
      // category as the page.
      if (revokeView) {
        traceCtaUpload.traceCtaBtn(TraceCtaCategory.REVOKEVIEW, v);
      } else {
        traceCtaUpload.traceCtaBtn(TraceCtaCategory.FULLREVOKEVIEW, v);
      }
      final MutableLiveData<Integer> liveData = new MutableLiveData<>();
      liveData.setValue(v);
      return liveData;
    });
  }
}
