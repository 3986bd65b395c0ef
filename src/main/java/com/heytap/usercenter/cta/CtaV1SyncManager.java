/*
 * Reads consent state stored under older keys and copies it once into UcCta. syncV1ToV2 is guarded
 * by a stored flag, so later calls return at once. Missing keys default to first-time not
 * accepted, change notice passed and function model 1. syncGetCtaStatusV1 computes a combined
 * status without writing anything.
 */
package com.heytap.usercenter.cta;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.McSpHelper;

/**
 * v1 版本同步管理，用于初始化和同步v1版本的状态到新版本
 */
public class CtaV1SyncManager {
    private static final String TAG = "CtaV1SyncManager";
    public static final String CTA_STATUS_KEY_V1 = "privacy_startup_tip_nomore2";
    public static final String ALTER_CTA_KEY_V1 = "alter_cta";
    public static final String CTA_FUNCTION_MODEL_KEY_V1 = "status_cta";
    public static final String CTA_STATUS_SYNC = "privacy_startup_has_sync";

  /**
   * 获取v1版本cta状态
   * @return
   */
    public int getCtaStatusV1(){
      // 同步获取cta状态
        return parse2AccountCtaStatus(syncGetCtaStatusV1());
    }

  /**
   * 是否同意首次封面
   * @return
   */
    public boolean isFirstCta(){
      // 是否同意首次封面
        return McSpHelper.getStore(McBaseApp.getContext()).getBoolean(CtaV1SyncManager.CTA_STATUS_KEY_V1, false);
    }

  /**
   * 是否同意变更通知
   * @return
   */
    public boolean isPassAlterCta() {
      // 是否同意变更通知拦截
        return McSpHelper.getStore(McBaseApp.getContext()).getBoolean(CtaV1SyncManager.ALTER_CTA_KEY_V1, true);
    }

    public int getCtaFunctionModel(){
      // 获取cta功能模块
        return McSpHelper.getStore(McBaseApp.getContext()).getInt(CtaV1SyncManager.CTA_FUNCTION_MODEL_KEY_V1, 1);
    }

    private boolean getCtaStatusSync() {
      // 获取cta状态是否已同步到v2
        return McSpHelper.getStore(McBaseApp.getContext())
                .getBoolean(CTA_STATUS_SYNC, false);
    }

    private void setCtaStatusSync(){
      // 标记已同步到v2
        McSpHelper.getStore(McBaseApp.getContext()).putBoolean(CtaV1SyncManager.CTA_STATUS_SYNC, true);
    }


    /**
     * Maps 2 to 0 and leaves every other value unchanged; for example 1 stays 1.
     */
    private int parse2AccountCtaStatus(int ctaStatus) {
      // 将二方cta状态转换为接口类型
        if (ctaStatus == 2) {
            ctaStatus = 0;
            McLogUtil.i(TAG, "ctaStatus:" + ctaStatus);
        }
        return ctaStatus;
    }

    /**
     * The function model is copied only when the first-time dialog was accepted. The change notice
     * is always written, passed or reopened, and a missing key counts as passed. The done flag is
     * set last, so an exception earlier means the sync runs again on the next call.
     */
    public void syncV1ToV2(){
      // 同步V1的数据到V2值
        if (getCtaStatusSync()) {
            return;
        }
        boolean isCtaStatus = isFirstCta();
        boolean isAlterCta = isPassAlterCta();
        int ctaFunctionModel = getCtaFunctionModel();
        UcCta ucCta = new UcCta();
        if (isCtaStatus) {
            ucCta.passCta();
            ucCta.setCtaFunctionModel(ctaFunctionModel);
        }
        if (isAlterCta) {
            ucCta.passAlterCta();
        } else {
            ucCta.openAlterCta();
        }
        setCtaStatusSync();
    }

    /**
     * Returns the function model only when both are accepted, after the same compatibility
     * fallback that init uses. Otherwise it returns 0; for example first accepted, change notice
     * not passed and compatibility false gives 0.
     */
    public int syncGetCtaStatusV1(){
      // 同步获取v1的cta状态
        boolean isCtaStatus = isFirstCta();
        boolean isAlterCta = isPassAlterCta();
        int ctaFunctionModel = getCtaFunctionModel();
        if (isCtaStatus && !isAlterCta) {
            isAlterCta = CtaManager.compatNotPassAlterCta();
        }
        return isCtaStatus && isAlterCta ? ctaFunctionModel : 0;
    }

}
