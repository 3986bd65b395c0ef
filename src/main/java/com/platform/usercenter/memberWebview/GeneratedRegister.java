/*
 * Registers the native handlers that pages in the member web view can call by name, and the
 * fragment class used for the "vip" page style. init() takes the shared JsApiRegister instance and
 * binds 26 API name strings, each to one executor class. It then binds the style key "vip" to
 * UcVipWebExtFragment through StyleRegister. Only Class objects are handed over, so this method
 * builds no executor or fragment itself. The class keeps no state, so all of its effect lives in
 * those two registries.
 */
package com.platform.usercenter.memberWebview;

import com.heytap.webpro.core.StyleRegister;
import com.heytap.webpro.jsapi.JsApiRegister;
import com.platform.usercenter.webview.executor.AppSettingGetExecutor;
import com.platform.usercenter.webview.executor.AppSettingPutExecutor;
import com.platform.usercenter.webview.executor.AssistantScreenExecutor;
import com.platform.usercenter.webview.executor.FlexibleActivityExecutor;
import com.platform.usercenter.webview.executor.GetAppDownloadStatusExecutor;
import com.platform.usercenter.webview.executor.GetCtaStatusExecutor;
import com.platform.usercenter.webview.executor.GetLocationExecutor;
import com.platform.usercenter.webview.executor.GetProtocolLinkExecutor;
import com.platform.usercenter.webview.executor.H5NotifyNativeEventExecutor;
import com.platform.usercenter.webview.executor.IsDialerSupportExecutor;
import com.platform.usercenter.webview.executor.IsOpenLocationServiceExecutor;
import com.platform.usercenter.webview.executor.LaunchAccountVerifyExecutor;
import com.platform.usercenter.webview.executor.LaunchScanExecutor;
import com.platform.usercenter.webview.executor.LogoutAppExecutor;
import com.platform.usercenter.webview.executor.MemberGetOAuthExecutor;
import com.platform.usercenter.webview.executor.OperateDownloadAppExecutor;
import com.platform.usercenter.webview.executor.PayTaskExecutor;
import com.platform.usercenter.webview.executor.ShowCtaFullGuideDialogExecutor;
import com.platform.usercenter.webview.executor.ShowShareDialogExecutor;
import com.platform.usercenter.webview.executor.StoreRecommendGetExecutor;
import com.platform.usercenter.webview.executor.StoreRecommendPutExecutor;
import com.platform.usercenter.webview.executor.share.SavePictureToAlbumExecutor;
import com.platform.usercenter.webview.executor.share.ShowShareMenuExecutor;
import com.platform.usercenter.webview.executor.visit.GetVisitSessionExecutor;
import com.platform.usercenter.webview.executor.visit.OperateVisitChainExecutor;
import com.platform.usercenter.webview.executor.visit.OperateVisitNodeExecutor;
import com.platform.usercenter.webview.ui.UcVipWebExtFragment;

/**
 * A final holder whose only member is a static method, so it is used by calling init() and is
 * never subclassed.
 */
public final class GeneratedRegister {
    /**
     * A page call to one of these names can reach its executor only after this method has run, so
     * it belongs in startup code that runs before web content loads.
     */
    public static final void init() {
        // 注册 JS API 实现类
        JsApiRegister register = JsApiRegister.INSTANCE;
        // Names are namespaced strings that pages send as written. Most are under "vip.", with
        // "common.showShareMenu" and "member.getOAuth" as the exceptions. The spelling, including
        // the capital S in the two StoreRecommend names, must match what pages send.
        register.registerJsApiExecutor("vip.getProtocolLink", GetProtocolLinkExecutor.class);
        register.registerJsApiExecutor("vip.assistantScreenApp", AssistantScreenExecutor.class);
        register.registerJsApiExecutor("common.showShareMenu", ShowShareMenuExecutor.class);
        register.registerJsApiExecutor("vip.savePictureToAlbum", SavePictureToAlbumExecutor.class);
        register.registerJsApiExecutor("vip.appSettingGet", AppSettingGetExecutor.class);
        // The three visit entries, for node, chain and session info, come from the executor.visit
        // subpackage, and the two share entries come from executor.share.
        register.registerJsApiExecutor("vip.operateVisitNode", OperateVisitNodeExecutor.class);
        register.registerJsApiExecutor("vip.operateVisitChain", OperateVisitChainExecutor.class);
        register.registerJsApiExecutor("vip.getVisitSessionInfo", GetVisitSessionExecutor.class);
        register.registerJsApiExecutor("vip.StoreRecommendGet", StoreRecommendGetExecutor.class);
        register.registerJsApiExecutor("vip.logoutApp", LogoutAppExecutor.class);
        register.registerJsApiExecutor("vip.getAppDownloadStatus", GetAppDownloadStatusExecutor.class);
        register.registerJsApiExecutor("vip.StoreRecommendPut", StoreRecommendPutExecutor.class);
        register.registerJsApiExecutor("vip.getCtaStatus", GetCtaStatusExecutor.class);
        register.registerJsApiExecutor("vip.isDialerSupport", IsDialerSupportExecutor.class);
        register.registerJsApiExecutor("vip.isOpenLocationService", IsOpenLocationServiceExecutor.class);
        register.registerJsApiExecutor("vip.getFlexibleActivityInfo", FlexibleActivityExecutor.class);
        register.registerJsApiExecutor("vip.nativePay", PayTaskExecutor.class);
        register.registerJsApiExecutor("vip.launchAccountVerify", LaunchAccountVerifyExecutor.class);
        register.registerJsApiExecutor("vip.getClientLocation", GetLocationExecutor.class);
        register.registerJsApiExecutor("vip.appSettingPut", AppSettingPutExecutor.class);
        register.registerJsApiExecutor("vip.showCtaFullGuideDialog", ShowCtaFullGuideDialogExecutor.class);
        register.registerJsApiExecutor("vip.showShareDialog", ShowShareDialogExecutor.class);
        register.registerJsApiExecutor("member.getOAuth", MemberGetOAuthExecutor.class);
        register.registerJsApiExecutor("vip.operateDownloadApp", OperateDownloadAppExecutor.class);
        register.registerJsApiExecutor("vip.launchScan", LaunchScanExecutor.class);
        register.registerJsApiExecutor("vip.h5NotifyNativeEvent", H5NotifyNativeEventExecutor.class);
        // Registered after every API binding, under the style key "vip". Passing the class rather
        // than an instance leaves construction to the style register.
        StyleRegister.registerFragment("vip", UcVipWebExtFragment.class);
    }
}
