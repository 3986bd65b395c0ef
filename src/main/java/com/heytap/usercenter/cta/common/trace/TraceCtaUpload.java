/*
 * Builds analytics events for consent pages and their buttons and sends them through a routed
 * provider. Both public methods get a parameter map from CtaCommonTrace. Each map carries the
 * current consent status from CtaManager, and the map then goes to upload. traceCtaBtn first turns
 * the page category and a numeric click code into a button value. traceCtaPage adds the boot
 * registration status instead.
 */
package com.heytap.usercenter.cta.common.trace;

import com.heytap.usercenter.cta.CtaManager;
import com.heytap.usercenter.cta.common.CtaCommonTrace;
import com.heytap.usercenter.cta.utils.BootRegUtils;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.mctools.McBaseApp;

import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

public class TraceCtaUpload {

    /**
     * The provider is looked up through ARouter on every call. When the route yields null, the
     * event is dropped without any error.
     */
    private void upload(Map<String, String> map) {
        ICommonExtProvider provider = (ICommonExtProvider) ARouter.getInstance()
                .build("/CommonBusiness/CommonExtProvider")
                .navigation();
        if (provider != null) {
            provider.upload(map);
        }
    }

    /**
     * A click code of 1 always selects the first, positive choice. Other codes fall to the last
     * branch of each category: on CTASTAYVIEW, 2 gives USEBASEFUNCTION while 0 or 3 gives
     * DISAGREEANDEXIT.
     */
    public void traceCtaBtn(TraceCtaCategory category, int btnClickType) {
        TraceCtaViewBtn btn = null;
        switch (category) {
            case CTAVIEW:
            case ALTERCTAVIEW:
            case FULLGUIDEVIEW:
                if (btnClickType == 1){
                    btn = TraceCtaViewBtn.AGREEANDUSE;
                } else {
                    btn = TraceCtaViewBtn.DISAGREE;
                }
                break;
            case CTASTAYVIEW:
                if (btnClickType == 1){
                    btn = TraceCtaViewBtn.USEFULLFUNCTION;
                }else if (btnClickType == 2) {
                    btn = TraceCtaViewBtn.USEBASEFUNCTION;
                }else {
                    btn = TraceCtaViewBtn.DISAGREEANDEXIT;
                }
                break;
            case REVOKEVIEW:
                if (btnClickType == 1){
                    btn = TraceCtaViewBtn.REVKEANDEXIT;
                }else {
                    btn = TraceCtaViewBtn.DONOTREVOKE;
                }
                break;
            case FULLREVOKEVIEW:
                if (btnClickType == 1){
                    btn = TraceCtaViewBtn.REVKEANDEXIT;
                }else {
                    // On the full revoke page, a non-1 click is recorded as choosing basic
                    // function when the function model is 2, and as not revoking otherwise.
                    if (CtaManager.getInstance().getCtaFunctionModel() == 2) {
                        btn = TraceCtaViewBtn.USEBASEFUNCTION;
                    }else {
                        btn = TraceCtaViewBtn.DONOTREVOKE;
                    }
                }
                break;
            default:
                break;
        }
        // The button's type and the page category are sent together with the consent status as a
        // string, e.g. "1".
        Map<String, String> ctaParams = CtaCommonTrace.ctaViewClick(
                category.category,
                btn.type,
                String.valueOf(CtaManager.getInstance().getCtaStatus())
        );
        upload(ctaParams);
    }

    public void traceCtaPage (TraceCtaCategory category){
        // Page events also carry the boot-time consent status, which is read with the application
        // context rather than an activity.
        String bootStatus = String.valueOf(BootRegUtils.getBootCtaStatus(McBaseApp.getContext()));
        Map<String, String> ctaParams = CtaCommonTrace.ctaView(
                category.category, String.valueOf(CtaManager.getInstance().getCtaStatus()), bootStatus);
        upload(ctaParams);
    }

}
