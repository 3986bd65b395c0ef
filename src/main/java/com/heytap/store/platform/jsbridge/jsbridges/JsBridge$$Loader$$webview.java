/*
 * Registers JavaScript bridge handlers by filling a caller-supplied map from string names to
 * handler objects. Its single method puts one newly constructed handler under each name, so a
 * later lookup of that name in the map returns the instance created here unless the entry is
 * replaced afterwards. The names fall into two groups: names prefixed "JsPrompt_", bound to
 * classes from the onJsPrompt package, and unprefixed names, bound to classes from the newJsBridge
 * package. The loader has no fields and keeps no reference to the map after returning, so all
 * resulting state lives in the map passed in.
 */
package com.heytap.store.platform.jsbridge.jsbridges;

import com.heytap.store.platform.jsbridge.template.IJsBridge;
import com.heytap.store.platform.jsbridge.template.IJsBridgeLoader;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.AddressEditJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.BridgeExistsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.ClipboardJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.CloseTransparentWebBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.ExitBrowseJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.FmpDetectedBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.GetPushEnabledJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.GetRiskTokenJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.JsBridge_getLocation;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.JsBridge_heytapPay;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.JsBridge_openBlackCardPayment;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.LcpDetectedBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.LocationPermissionBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.MarketingStatusBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.OpenAppBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.OpenUrlBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.OrientationJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.PayBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.PayMethodSupportBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.ReportTokenCookieBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.RnServiceMessageJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.ScanBarCodeJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.SendDataAltJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.SendDataJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.ShowCountdownJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.ShowDialogJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.ShowNavigationBarJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.ShowToastJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.SignedRequestJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.TeenageVerifyBridge;
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.WebViewRefreshBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.CalendarRemindBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.BridgeStatusBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.CallbackSuccessJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.CartCountBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.CheckAppInstalledJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.ChangeTabBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.CreditScoreJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.CustomNavigationJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.DeleteCalendarJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.DownloadPdfJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.ForwardingBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.GetApkVersionBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.GetCalendarRemindBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.GetClientContextBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.GetTokenBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.HideAppBarBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.IntentLaunchBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.JsPrompt_checkLocationPermission;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.JsPrompt_controlTopRightBtn;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.JsPrompt_getLocation;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.JsPrompt_login;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.JsPrompt_openPaymentsPage;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.JsPrompt_updateRecyclePhoneView;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.LinkBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.NativeBackEventBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.NavigationBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.NavigationVersionBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.NetworkTypeBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.NotificationStatusBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.OpenExternalUrlJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.OpenNavigationJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.PageInfoBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.ReloadWebViewJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.ResolveCallbackBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.SaveSkuIdJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.SetTitleBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.ShareBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.ShowCalendarAlertBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.ShowConfirmDialogBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.ShowDialogBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.SmsCodeBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.StatisticsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.StatisticsBridge2;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.StatusBarColorJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.StatusTypeJsBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.ToastBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.WebBackBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.WebViewVisibilityBridge;
import com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt.WxOauthBridge;

import java.util.Map;

/**
 * The class has no fields and no constructor logic, so one loader can fill any number of maps, and
 * each call to loadInto builds its own new set of handler objects.
 */
public class JsBridge$$Loader$$webview implements IJsBridgeLoader {
    /**
     * Adds 80 entries, all with distinct keys. Map.put overwrites any value already stored under
     * the same key, so a name that other code registered earlier is replaced by the handler
     * created here, and a second call on the same map swaps every one of these entries for a new
     * instance. A null map throws NullPointerException at the first put, and a map that rejects
     * put throws at that first put, so no entry is added in either case.
     */
    @Override
    public void loadInto(Map<String, IJsBridge> map) {
        // From here until the heytapPay entry, every key carries the "JsPrompt_" prefix. Lookup
        // matches the whole key exactly and case-sensitively, so a caller must send the prefixed
        // name. Callers see the key text, not the class name, and the two often differ:
        // "JsPrompt_refresh", for example, resolves to ReloadWebViewJsBridge. Renaming a handler
        // class therefore does not change the name a caller uses.
        map.put("JsPrompt_refresh", new ReloadWebViewJsBridge());
        map.put("JsPrompt_wexinOAuth", new WxOauthBridge());
        map.put("JsPrompt_h5Statistics", new StatisticsBridge2());
        map.put("JsPrompt_changeClientStatusType", new StatusTypeJsBridge());
        map.put("JsPrompt_onStartSmsCode", new SmsCodeBridge());
        map.put("JsPrompt_deleteCalendarRemind", new DeleteCalendarJsBridge());
        map.put("JsPrompt_openPaymentsPage", new JsPrompt_openPaymentsPage());
        map.put("JsPrompt_getCalendarRemind", new GetCalendarRemindBridge());
        // "JsPrompt_showToast" and the later "showToast" are separate keys bound to different
        // classes (ToastBridge and ShowToastJsBridge). Both stay in the map, and the name the
        // caller sends decides which handler runs.
        map.put("JsPrompt_showToast", new ToastBridge());
        map.put("JsPrompt_statisticsStartPage", new PageInfoBridge());
        map.put("JsPrompt_updateRecyclePhoneView", new JsPrompt_updateRecyclePhoneView());
        map.put("JsPrompt_hideAppBar", new HideAppBarBridge());
        map.put("JsPrompt_navigationCallJs", new NavigationBridge());
        // Pairs with the unprefixed "openBrowser" entry further down, which maps to OpenUrlBridge
        // rather than OpenExternalUrlJsBridge. A change to one of these two classes does not
        // affect the other name.
        map.put("JsPrompt_openBrowser", new OpenExternalUrlJsBridge());
        // Here the key and the class name are the same text, JsPrompt_getLocation. The unprefixed
        // "getLocation" key below maps to a different class, JsBridge_getLocation.
        map.put("JsPrompt_getLocation", new JsPrompt_getLocation());
        map.put("JsPrompt_returnToSpecificPage", new CallbackSuccessJsBridge());
        map.put("JsPrompt_notifyClientEventValue", new ChangeTabBridge());
        map.put("JsPrompt_setClientTitle", new SetTitleBridge());
        map.put("JsPrompt_openNavigation", new OpenNavigationJsBridge());
        map.put("JsPrompt_customWebviewNavigation", new CustomNavigationJsBridge());
        map.put("JsPrompt_analyzeDeepLink", new LinkBridge());
        // "JsPrompt_supportedBridge" goes to BridgeStatusBridge, while the unprefixed
        // "supportedBridge" goes to BridgeExistsBridge. They are two distinct entries backed by
        // separate objects.
        map.put("JsPrompt_supportedBridge", new BridgeStatusBridge());
        map.put("JsPrompt_changeScoreValue", new CreditScoreJsBridge());
        map.put("JsPrompt_onUpdate", new CartCountBridge());
        map.put("JsPrompt_login", new JsPrompt_login());
        map.put("JsPrompt_checkAppInstalled", new CheckAppInstalledJsBridge());
        map.put("JsPrompt_download", new DownloadPdfJsBridge());
        map.put("JsPrompt_controlNativeTitle", new StatusBarColorJsBridge());
        map.put("JsPrompt_onFinish", new WebBackBridge());
        map.put("JsPrompt_CalendarRemind", new CalendarRemindBridge());
        map.put("JsPrompt_onDomLoadFinish", new ResolveCallbackBridge());
        map.put("JsPrompt_saveProductSkuId", new SaveSkuIdJsBridge());
        map.put("JsPrompt_goBack", new NativeBackEventBridge());
        map.put("JsPrompt_checkLocationPermission", new JsPrompt_checkLocationPermission());
        map.put("JsPrompt_statisticsDCS", new StatisticsBridge());
        map.put("JsPrompt_startActivity", new IntentLaunchBridge());
        map.put("JsPrompt_getAppVersion", new GetApkVersionBridge());
        map.put("JsPrompt_navigationCallJsVersion", new NavigationVersionBridge());
        map.put("JsPrompt_showShareDialog", new ShareBridge());
        // ShowDialogBridge serves only this prefixed key. The unprefixed "showDialog" key further
        // down is bound to ShowDialogJsBridge, and "JsPrompt_showClientDialog" uses a third class,
        // ShowConfirmDialogBridge.
        map.put("JsPrompt_showDialog", new ShowDialogBridge());
        map.put("JsPrompt_showCalendarRemindAlert", new ShowCalendarAlertBridge());
        map.put("JsPrompt_jsGetNavigationPermission", new NotificationStatusBridge());
        map.put("JsPrompt_controlTopRightBtn", new JsPrompt_controlTopRightBtn());
        map.put("JsPrompt_getClientContext", new GetClientContextBridge());
        map.put("JsPrompt_showClientDialog", new ShowConfirmDialogBridge());
        map.put("JsPrompt_isWebViewShow", new WebViewVisibilityBridge());
        map.put("JsPrompt_getToken", new GetTokenBridge());
        map.put("JsPrompt_onFinishAll", new ForwardingBridge());
        map.put("JsPrompt_getNetworkType", new NetworkTypeBridge());
        // From here to the end, no key has the prefix and every class comes from the newJsBridge
        // package. Even where the rest of a name matches a prefixed key above, as with
        // "getLocation" or "showToast", a caller using the short form reaches a different handler
        // object.
        map.put("heytapPay", new JsBridge_heytapPay());
        map.put("supportedBridge", new BridgeExistsBridge());
        map.put("getLocationStatus", new LocationPermissionBridge());
        map.put("changeServicePageDevice", new RnServiceMessageJsBridge());
        map.put("actionAfterClose", new AddressEditJsBridge());
        map.put("onLCPDetected", new LcpDetectedBridge());
        map.put("sobotService", new SendDataAltJsBridge());
        map.put("onFMPDetected", new FmpDetectedBridge());
        map.put("clipboard", new ClipboardJsBridge());
        map.put("openBlackCardPayment", new JsBridge_openBlackCardPayment());
        map.put("onHide", new CloseTransparentWebBridge());
        // "showLoadingDialog" is bound to ShowCountdownJsBridge. The "hideLoadingDialog" key below
        // is bound to a separate class, so the two names are served by independent objects.
        map.put("showLoadingDialog", new ShowCountdownJsBridge());
        map.put("showNavigationBar", new ShowNavigationBarJsBridge());
        map.put("showToast", new ShowToastJsBridge());
        map.put("jumpToSpecifyApp", new OpenAppBridge());
        map.put("reportTokenCookieMismatch", new ReportTokenCookieBridge());
        map.put("supportedPayment", new PayMethodSupportBridge());
        // "goPay" maps to PayBridge, "heytapPay" to JsBridge_heytapPay, and "openBlackCardPayment"
        // to JsBridge_openBlackCardPayment. These are three separate keys with three separate
        // handler objects.
        map.put("goPay", new PayBridge());
        map.put("setFullScreenOrientationModel", new OrientationJsBridge());
        map.put("buildSignHeaders", new SignedRequestJsBridge());
        map.put("sobotAction", new SendDataJsBridge());
        map.put("showDialog", new ShowDialogJsBridge());
        map.put("guardianConfirm", new TeenageVerifyBridge());
        map.put("scanCode", new ScanBarCodeJsBridge());
        map.put("enablePush", new GetPushEnabledJsBridge());
        // "hideLoadingDialog" resolves to WebViewRefreshBridge, not to the class used for
        // "showLoadingDialog". Changing either class leaves the other name's handler as it is.
        map.put("hideLoadingDialog", new WebViewRefreshBridge());
        map.put("deviceFingerprint", new GetRiskTokenJsBridge());
        map.put("openBrowser", new OpenUrlBridge());
        map.put("getLocation", new JsBridge_getLocation());
        map.put("marketingStatusChange", new MarketingStatusBridge());
        // To add a handler, add one more put with a key not used above. Reusing a key from either
        // group would make the later put overwrite the earlier entry within this same call, and
        // only the last object stored under that key would remain reachable.
        map.put("abortWebBrowseMode", new ExitBrowseJsBridge());
    }
}
