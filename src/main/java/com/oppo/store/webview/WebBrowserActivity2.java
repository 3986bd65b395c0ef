/*
 * Shows a web page in a main WebBrowserFragment2 and passes most page requests (title, app bar,
 * status bar, calendar, sharing, login, downloads) on to it when it exists. onCreate builds that
 * fragment, copies state into it from a soft-reference cache, fills its arguments from the launch
 * intent and puts it in fl_fragment_container. A second, transparent WebBrowserFragment2 can
 * appear as a marketing popup in tab_container, and RxBus events tell the two apart by comparing
 * against hash codes recorded when each fragment was created. The popup runs in order: a
 * popup-info event from the main fragment creates it, ready=1 from the popup pushes stored
 * marketing data into it, and ready=2 makes its container visible. Inset listeners and window
 * flags adjust padding for edge-to-edge and gesture-navigation layouts.
 */
package com.oppo.store.webview;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.store.base.core.navigation.SystemUiHelper;
import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.base.core.util.RxBus;
import com.heytap.store.base.core.util.app.AppConfig;
import com.heytap.store.business.configservice.IConfigService;
import com.heytap.store.business.util.config.BusinessSwitchManager;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.mvvm.BaseViewModel;
import com.heytap.store.platform.share.bean.ShareBean;
import com.heytap.store.platform.tools.DisplayUtil;
import com.heytap.store.platform.tools.GsonUtils;
import com.heytap.store.platform.tools.LogUtils;
import com.platform.usercenter.mctools.ui.NavigationUtils;
import com.heytap.store.platform.tools.SPUtils;
import com.heytap.store.platform.tools.ToastUtil;
import com.oppo.store.webview.bean.ClientTitleBean;
import com.oppo.store.webview.bean.CommonCommandSendBean;
import com.oppo.store.webview.bean.CommonPopupActionBean;
import com.oppo.store.webview.bean.Property;
import com.heytap.store.base.core.vm.EmptyBaseVModel;

import com.oplus.member.R;

import app.bridge.SoftRefCache;
import app.bridge.UrlMatcher;

import com.heytap.store.platform.tools.FragmentUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

import jscallback.JsCallback;

import statusbar.StatusBarCompat;

import topright.TopRightBtnConfig;

import navigation.NavigationWidgetBean;

public class WebBrowserActivity2 extends AbstractWebCallbackActivity {

    /**
     * Widget references gathered in onInitToolBar and handed to the main fragment through
     * dynamicChangeWebviewToolbar so the page can restyle the toolbar.
     */
    private NavigationWidgetBean toolbarViews;

    /**
     * Main content fragment, assigned in onCreate; most public methods below forward to it and do
     * nothing while it is null.
     */
    public WebBrowserFragment2 webFragment;

    /**
     * Runs last in onCreate, after defaultSystemUiVisibility is captured, so later inset
     * dispatches recompute content padding.
     */
    private void applyContentInsets() {
        View contentView = findViewById(android.R.id.content);
        setContentInsetsListener(contentView);
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starts at 0, so the
     * first press in browse mode always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Kept so onDestroy can unregister the same observable from RxBus.
     */
    private Observable eventObservable;

    // 弹窗相关
    public boolean popupShown = false;
    /**
     * Holds the popup fragment; looked up in initView before subscribeRxBus so showPopup can read
     * its layout params.
     */
    private FrameLayout tabContainer;
    /**
     * Assigned only in showPopup and never cleared here, so at most one popup is created per
     * activity instance.
     */
    private WebBrowserFragment2 popupFragment;
    /**
     * Hash code of webFragment captured in onCreate; showPopup accepts popup-info events only from
     * the fragment with this hash.
     */
    private int fragmentHashCode;
    /**
     * Hash code of the popup fragment, 0 until showPopup creates it; click and ready events are
     * accepted only from the fragment with this hash.
     */
    private int popupFragmentHashCode;
    /**
     * Last ready value accepted from the popup, stored whether or not it is 1 or 2.
     */
    private int marketingReadyState;
    private TextView backTitleView;

    /**
     * Created lazily by KeyboardAdjuster.attach, at most once, from setClientTitle (gradient nav)
     * or setupFullScreen (gesture navigation); the inset listener in setupFullScreen uses it after
     * attaching it at that point.
     */
    KeyboardAdjuster gradientNavHelper = null;

    /**
     * Delivers events on the main thread so handleEvent may touch views; the Disposable is not
     * kept, and unsubscription goes through RxBus.unregister in onDestroy.
     */
    private void subscribeRxBus() {
        eventObservable = RxBus.get().register(RxBus.Event.class);
        eventObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object event) {
                handleEvent((RxBus.Event) event);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Dispatches by tag. postEvent carries {"WebBrowserFragment": sender, "data": {"eventId": id,
     * "data": payload}}; marketingDataReady carries {"WebBrowserFragment": sender, "ready": n}. A
     * payload that is not a JSONObject, or has no inner data, is dropped.
     */
    void handleEvent(RxBus.Event event) {
        LogUtils.INSTANCE.i("WebBrowserActivity", "handleJsEvent, event: " + event);
        if ("postEvent".equals(event.tag) && event.o != null) {
            JSONObject jsonObject;
            if (event.o instanceof JSONObject) {
                jsonObject = (JSONObject) event.o;
            } else {
                return;
            }
            // The sending fragment travels inside the JSON; whether it is the main or popup
            // fragment is decided later by hash comparison.
            Object fragmentObject = jsonObject.opt("WebBrowserFragment");
            JSONObject dataObj = jsonObject.optJSONObject("data");
            if (dataObj == null) {
                return;
            }
            String eventId = dataObj.optString("eventId");
            // Popup request: the payload is parsed by Gson into CommonPopupActionBean and
            // showPopup decides whether to act.
            if ("web_view_popup_info".equals(eventId)) {
                JSONObject payload = dataObj.optJSONObject("data");
                if (fragmentObject instanceof WebBrowserFragment2 && payload != null) {
                    CommonPopupActionBean bean = GsonUtils.INSTANCE.jsonToObject(payload.toString(),
                            CommonPopupActionBean.class);
                    showPopup(bean, (WebBrowserFragment2) fragmentObject);
                }
            } else if ("web_view_popup_click".equals(eventId)) {
                JSONObject payload = dataObj.optJSONObject("data");
                if (fragmentObject instanceof WebBrowserFragment2 && payload != null) {
                    CommonCommandSendBean sendBean = GsonUtils.INSTANCE.jsonToObject(payload.toString(),
                            CommonCommandSendBean.class);
                    handlePopupClick(sendBean, (WebBrowserFragment2) fragmentObject);
                }
            }
        } else if ("marketingDataReady".equals(event.tag) && event.o != null) {
            JSONObject jsonObject;
            if (event.o instanceof JSONObject) {
                jsonObject = (JSONObject) event.o;
            } else {
                return;
            }
            Object object = jsonObject.opt("WebBrowserFragment");
            int ready = 0;
            if (object instanceof WebBrowserFragment2) {
                // ready falls back to 0 when the key is absent, which handleMarketingReady records
                // but otherwise ignores.
                ready = jsonObject.optInt("ready", 0);
                handleMarketingReady(ready, (WebBrowserFragment2) object);
            }
        }
    }

    /**
     * The fragment is created in onCreate instead, so this hook has nothing to do.
     */
    @Override
    public void onCreateActivityFragment() {
    }

    @Override
    public BaseViewModel createViewModel() {
        return new EmptyBaseVModel();
    }

    /**
     * Set by setStatusBarStyle: false for "light", true for any other non-empty style; used when
     * the app bar comes back and passed to setMenu.
     */
    private boolean lastDarkStatusBar = false;

    /**
     * Hiding acts only while fl_fragment_container is visible; showing acts only when the app bar
     * exists and is not yet visible, so a repeated call changes nothing. When shown, the toolbar
     * stays GONE because onInitToolBar uses the custom layout inside the app bar instead.
     */
    public void setAppBarHidden(boolean hideAppBar) {
        LogUtils.INSTANCE.d("devlog", "hideAppBar=" + hideAppBar);
        if (webFragment != null) webFragment.setAppbarStatu(hideAppBar);
        // Recorded even if neither branch below runs, so updateContentPadding and setClientTitle
        // see the requested state.
        mIsHideAppBar = hideAppBar;
        View fragmentContainer = findViewById(R.id.fl_fragment_container);
        if (hideAppBar && fragmentContainer.getVisibility() == View.VISIBLE) {
            if (getAppBar() != null) getAppBar().setVisibility(View.GONE);
            if (getToolbar() != null) getToolbar().setVisibility(View.GONE);
            SystemUiHelper.setTransparentStatusBar(this, true);
        } else if (!hideAppBar && getAppBar() != null && getAppBar().getVisibility() != View.VISIBLE) {
            if (getAppBar() != null) getAppBar().setVisibility(View.VISIBLE);
            if (getToolbar() != null) getToolbar().setVisibility(View.GONE);
            // Clearing full-screen flags also resets system UI visibility to visible, which is why
            // the saved value may be restored just after.
            setFullScreenFlags(false);

            if (webFragment != null) {
                webFragment.updataContentPadding();
            }
            // Without a client title, or with gradient nav, the whole saved system UI visibility
            // from onCreate is restored; otherwise only the status bar colour is reapplied.
            if (mClientTitle == null || mClientTitle.isGradientNav()) {
                restoreSystemUiVisibility();
            } else {
                // The argument is the inverse of lastDarkStatusBar: after "light" it is false, so
                // true is passed, matching setStatusBarStyle's own call.
                SystemUiHelper.setStatusBarColorWithTransparent(this, !lastDarkStatusBar);
            }
        }
    }

    private boolean mIsHideAppBar = false;

    public void refreshVersionValue() {
        if (webFragment != null) {
            webFragment.setVersionValue();
        }

    }

    /**
     * URL the main fragment was launched with or last sent to by a popup click; empty when the
     * default landing URL was used.
     */
    private String currentUrl = "";

    /**
     * The isFinishing guard stops a second finish; the zero transition set after finish() replaces
     * the slide that the finish override sets when transparentAnim is true.
     */
    protected void finishActivityNoAnimation() {
        if (isFinishing()) return;
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Delegates to the main fragment, which onCreate assigns.
     */
    public boolean handleBackEvent() {
        return webFragment.nativeHandleBackEvent();
    }

    public void handleCloseEvent() {
        if (webFragment != null) {
            webFragment.nativeHandleCloseEvent();
        }
    }


    public void notifyClientEvent(String param) {
        if (webFragment != null) {
            webFragment.notifyClientEventValue(param);
        }

    }

    /**
     * Captured in onCreate after setupFullScreen, so it includes
     * SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION when gesture full screen was turned on.
     */
    public int defaultSystemUiVisibility = 0;

    public void restoreSystemUiVisibility() {
        int uiOptions = defaultSystemUiVisibility;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }


    public void setCalendarRemind(String calendarInfo, JsCallback requestCallback) {
        if (webFragment != null) {
            webFragment.setCalendarRemind(calendarInfo, requestCallback);
        }
    }

    /**
     * Last title bean from setClientTitle; null until the page sends one.
     */
    private ClientTitleBean mClientTitle = null;
    /**
     * Once a client title arrives this stays true, and setToolbarTitle no longer overwrites the
     * title views.
     */
    private boolean titleFixed = false;

    /**
     * Attaches KeyboardAdjuster on the first gradient-nav title, passes the title to the
     * fragment's menu, then shows a hidden app bar again unless the page is gradient-nav and its
     * URL matches UrlMatcher. Example: a matched marketing URL hid the app bar in onInitToolBar; a
     * gradient title keeps it hidden, a plain title shows it.
     */
    public void setClientTitle(ClientTitleBean clientTitleBean) {
        if (clientTitleBean.isGradientNav() && gradientNavHelper == null) {
            gradientNavHelper = KeyboardAdjuster.attach(this);
        }
        mClientTitle = clientTitleBean;
        titleFixed = true;
        // Stays false when there is no fragment, so a hidden app bar is always shown again in that
        // case.
        Boolean urlMatched = false;

        if (webFragment != null) {
            urlMatched = UrlMatcher.matches(webFragment.getCurrentUrl());
        }

        if (webFragment != null) {
            webFragment.setMenu(lastDarkStatusBar, clientTitleBean);
        }

        // 使用渐变导航且usrlMatch命中，禁止做这个行为
        boolean isGradientNav = clientTitleBean.isGradientNav();
        if (mIsHideAppBar && !(urlMatched && isGradientNav)) {
            setAppBarHidden(false);
        }
    }

    /**
     * Writes the page title into both title views until a client title fixes it; onCreate calls
     * this with "" to clear them.
     */
    public void setToolbarTitle(String title) {
        if (getToolbarTitle() != null && !titleFixed) {
            Log.d("WebBrowserActivity", "setTitle: " + title);
            getToolbarTitle().setText(title);
        }
        if (getWebBrowserBackTitle() != null && !titleFixed) {
            getWebBrowserBackTitle().setText(title);
        }
    }

    public void showCalendarRemindAlert(JsCallback jsCallback) {
        if (webFragment != null) {
            webFragment.showCalendarRemindAlert(jsCallback);
        }
    }

    /**
     * Runs only under edge-to-edge conditions (see shouldApplyInsets) and reads webFragment, so it
     * needs the main fragment to exist.
     */
    public void updateContentPadding() {
        if (!shouldApplyInsets()) return;
        View contentView = findViewById(android.R.id.content);
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(contentView);
        // Insets are null until the view is attached, and then padding is left as it is.
        if (insets == null) return;

        View rlContent = findViewById(R.id.rl_content);
        try {
            // Copies rl_content's solid colour to the root so the padded strips match the page;
            // any other drawable type is skipped and errors are swallowed.
            if (rlContent.getBackground() != null && rlContent.getBackground() instanceof ColorDrawable) {
                contentView.setBackgroundColor(((ColorDrawable) rlContent.getBackground()).getColor());
            }
        } catch (Exception e) {
        }
        // Combining system bars and display cutout gives, for each side, the larger of the two, so
        // a notch taller than the status bar still pushes content down.
        androidx.core.graphics.Insets systemInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() |
                        (WindowInsetsCompat.Type.displayCutout()));
        int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        int navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        // The keyboard replaces the navigation bar at the bottom. Example: IME 800 px and nav 48
        // px gives 800; with the keyboard closed IME is 0 and the result is 48.
        int bottomPadding = imeBottom > 0 ? imeBottom : navBottom;
        // Reserve the status bar area only for a visible, plain (non-gradient, no background image) app bar
        if (!mIsHideAppBar && !webFragment.isGradientNav
                && (webFragment.mClientTitleBean == null
                || TextUtils.isEmpty(webFragment.mClientTitleBean.getBackgroundImage()))) {
            // Plain visible app bar: content starts below the status bar and cutout.
            contentView.setPadding(contentView.getPaddingLeft(),
                    systemInsets.top,
                    contentView.getPaddingRight(),
                    bottomPadding);
        } else {
            // Hidden, gradient or image app bar: the page draws under the status bar, so top
            // padding is 0.
            contentView.setPadding(contentView.getPaddingLeft(),
                    0,
                    contentView.getPaddingRight(),
                    bottomPadding);
        }
    }

    /**
     * Does nothing without a config service or when the WEB_FULL_SCREEN_SWITCH switch (default
     * true) is off. Otherwise, only on a device with a navigation bar in gesture mode, it makes
     * the bar transparent, lets layout extend under it and attaches KeyboardAdjuster.
     */
    private void setupFullScreen() {
        IConfigService service = HTAliasRouter.getInstance().getService(IConfigService.class);
        if (service != null) {
            boolean fullScreen = service.getSwitchConfig("web_config",
                    "WEB_FULL_SCREEN_SWITCH", true);
            LogUtils.INSTANCE.d("web开关控制器", "isOpenFullScreen:" + fullScreen);
            if (!fullScreen) {
                return;
            }
            int currentApiVersion = Build.VERSION.SDK_INT;
            if (DisplayUtil.hasNavBar(this)) {
                if (NavigationUtils.isGestureNavMode(this)) {
                    getWindow().setNavigationBarColor(Color.TRANSPARENT);
                    int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
                    uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                    getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                    if (gradientNavHelper == null) {
                        gradientNavHelper = KeyboardAdjuster.attach(this);
                    }
                    if (currentApiVersion >= Build.VERSION_CODES.S) {
                        // API 31 and up only. This listener is on the decor view, separate from
                        // the content-view listener set in applyContentInsets.
                        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                            @Override
                            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                                Insets navInsets = insets.getInsets(WindowInsets.Type.navigationBars());
                                // Only a navigation inset taller than 20 dp is reserved. Example:
                                // if dip2px(20) gives 60, a 48 px inset leaves no padding and no
                                // extra offset, and a 132 px inset pads browser_root_view by 132
                                // and sets the same offset.
                                if(navInsets.bottom > DisplayUtil.dip2px(20)){
                                    findViewById(R.id.browser_root_view).setPadding(0,0,0,navInsets.bottom);
                                    gradientNavHelper.setExtraOffset(navInsets.bottom);
                                }else {
                                    findViewById(R.id.browser_root_view).setPadding(0,0,0,0);
                                    gradientNavHelper.setExtraOffset(0);
                                }
                                return insets;
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Acts only for the main fragment and only while no popup exists. A null bean creates nothing.
     * With null properties the container keeps its layout params, but the popup is still created.
     * The container's visibility changes only in handleMarketingReady.
     */
    private void showPopup(CommonPopupActionBean bean, WebBrowserFragment2 fragment) {
        if (fragmentHashCode != fragment.hashCode()) return;
        if (this.popupFragment != null) return;
        ViewGroup.LayoutParams layoutParams = tabContainer.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            if (bean != null) {
                Property property = bean.getProperties();
                if (property != null) {
                    int horizontalGravity = Gravity.LEFT;
                    // Left wins over right and top wins over bottom, and gravity defaults to
                    // LEFT|TOP. Example: left=16 and right=16 set only leftMargin with LEFT
                    // gravity.
                    if (property.getLeft() != null) {
                        ((FrameLayout.LayoutParams) layoutParams).leftMargin = DisplayUtil.dip2px(property.getLeft());
                    } else if (property.getRight() != null) {
                        ((FrameLayout.LayoutParams) layoutParams).rightMargin = DisplayUtil.dip2px(property.getRight());
                        horizontalGravity = Gravity.RIGHT;
                    }
                    int verticalGravity = Gravity.TOP;
                    if (property.getTop() != null) {
                        ((FrameLayout.LayoutParams) layoutParams).topMargin = DisplayUtil.dip2px(property.getTop());
                    } else if (property.getBottom() != null) {
                        ((FrameLayout.LayoutParams) layoutParams).bottomMargin = DisplayUtil.dip2px(property.getBottom());
                        verticalGravity = Gravity.BOTTOM;

                    }
                    ((FrameLayout.LayoutParams) layoutParams).gravity = horizontalGravity | verticalGravity;
                    // A width or height of -1.0 maps to -1, which is MATCH_PARENT; other values
                    // are dp converted to px; null keeps the current size.
                    if (property.getWidth() != null && property.getWidth() == -1.0f) {
                        ((FrameLayout.LayoutParams) layoutParams).width = -1;
                    } else if (property.getWidth() != null) {
                        ((FrameLayout.LayoutParams) layoutParams).width = DisplayUtil.dip2px(property.getWidth());
                    }
                    if (property.getHeight() != null && property.getHeight() == -1.0f) {
                        ((FrameLayout.LayoutParams) layoutParams).height = -1;
                    } else if (property.getHeight() != null) {
                        ((FrameLayout.LayoutParams) layoutParams).height = DisplayUtil.dip2px(property.getHeight());
                    }
                    tabContainer.setLayoutParams(layoutParams);
                }
                // Stored until the popup reports ready=1, then sent by sendMarketingInfo.
                marketingData = bean.getBizData();

                // The hash is recorded before the popup is attached, so its later events can be
                // recognised.
                popupFragment = new WebBrowserFragment2();
                popupFragmentHashCode = popupFragment.hashCode();
                Bundle bundle = new Bundle();
                bundle.putString("url", getMarketingPopupUrl());
                bundle.putBoolean("transparent", true);
                popupFragment.setArguments(bundle);
                FragmentUtils.replace(getSupportFragmentManager(), popupFragment, R.id.tab_container, false);
            }
        }
    }

    /**
     * Business data from the popup-info event, serialized to JSON for the popup page.
     */
    private Object marketingData;

    /**
     * True only when targeting above API 34, running on API 35 or higher, and StatusBarCompat does
     * not ask for manual status bar padding; setContentInsetsListener repeats this test.
     */
    private boolean shouldApplyInsets() {
        return getApplicationInfo().targetSdkVersion > 34 &&
                Build.VERSION.SDK_INT >= 35 &&
                !StatusBarCompat.needsStatusBarPadding(WebBrowserActivity2.this);
    }

    /**
     * False when there is no main fragment.
     */
    private boolean isBrowseMode() {
        return webFragment != null ? webFragment.isBrowseModeUrl() : false;
    }

    public ClientTitleBean getClientTitle() {
        return this.mClientTitle;
    }

    /**
     * Reports split mode when the content view is missing, not yet laid out (width 0), or its
     * visible frame starts away from the left edge, so before layout the window counts as split.
     */
    private boolean isSplitWindowMode() {
        View contentView = getWindow().findViewById(android.R.id.content);
        boolean stateUnspecified = false;
        if (contentView == null) {
            stateUnspecified = true;
        } else if (contentView.getWidth() == 0) {
            stateUnspecified = true;
        }else {
            Rect rect = new Rect();
            contentView.getWindowVisibleDisplayFrame(rect);
            stateUnspecified = rect.left != 0;
        }
        if (stateUnspecified) return true;
        return false;
    }

    /**
     * Full screen means the layout-hide-navigation bit from setupFullScreen is set and the window
     * is not split.
     */
    private boolean isFullScreenMode() {
        final boolean anchor = (getWindow().getDecorView().getSystemUiVisibility() &
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0;
        boolean state = isSplitWindowMode();
        return anchor && !state;
    }

    /**
     * True when the launch URL matches UrlMatcher; such launches start with the app bar hidden and
     * a zero app bar top margin.
     */
    private boolean hasMarketingFlag() {
        String dataString = getIntent().getDataString();
        if (UrlMatcher.matches(dataString)) return true;
        return false;
    }

    private void initView() {
        tabContainer = findViewById(R.id.tab_container);
    }

    /**
     * Needs both stored data and a popup. The data goes through Gson to a JSON string, is parsed
     * back into a JSONObject and passed to the popup page's setMarketingInfo callback with success
     * and code "0"; a parse failure is only logged.
     */
    private void sendMarketingInfo() {
        if (marketingData == null) return;
        if (popupFragment != null) {
            JsCallback jsCallback = JsCallback.create(
                    popupFragment.getWebView(), "'setMarketingInfo'");
            String result = GsonUtils.INSTANCE.toJsonString(marketingData);
            JSONObject resultObj = null;
            try {
                resultObj = new JSONObject(result);
                LogUtils.INSTANCE.d("WebBrowserActivity", "setDataToTabWeb! resultObj:" + "$resultObj");
                jsCallback.callJs(true, resultObj, "0");
            } catch (JSONException e) {
                LogUtils.INSTANCE.e("WebBrowserActivity", "setMarketingInfo! JSONException:" + e.getMessage());
            }
        }
    }

    /**
     * Each inset dispatch on the content view recomputes padding. The insets are returned
     * unchanged so children still receive them.
     */
    private void setContentInsetsListener(View view) {
        if (view == null) return;
        if (getApplicationInfo().targetSdkVersion > 34 &&
                Build.VERSION.SDK_INT >= 35 &&
                !StatusBarCompat.needsStatusBarPadding(WebBrowserActivity2.this)) {
            ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    updateContentPadding();
                    return insets;
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    public boolean getNeedAppBar() {
        return true;
    }

    @Override
    public boolean getNeedLoadingView() {
        return false;
    }

    /**
     * Checks run in order: release, then an API host containing "test5", then pre-release, then a
     * test fallback; a pre-release host containing "test5" therefore gets the test5 URL.
     */
    private String getMarketingPopupUrl() {
        String url;
        if (UrlConfig.ENV.isRelease()) {
            url = "https://hd.store.example/act/pluginMarketing";
        } else if (UrlConfig.ENV.serverApiHost.contains("test5")) {
            url = "https://store-test5-cn.test.example/act/pluginMarketing";
        } else if (UrlConfig.ENV.isPreRelease()) {
            url = "https://prehd.store.example/act/pluginMarketing";
        } else {
            url = "https://hd-test2-c.test.example/act/pluginMarketing.html";
        }
        LogUtils.INSTANCE.i("WebBrowserActivity", "getMarketingPopupH5Url: " + url);
        return url;
    }

    @Override
    public void sdkInitFinish() {

    }


    @Override
    public boolean isNeedFinishActivityWhenUnexpectedRecovery() {
        return false;
    }

    /**
     * An empty string clears the points value shown by the fragment.
     */
    public void resetIntegral() {
        if (webFragment != null) {
            webFragment.setIntegralValue("");
        }
    }

    /**
     * Read once when the activity is constructed (default true) and applied to both the open slide
     * in onCreate and the close slide in finish.
     */
    private final boolean transparentAnim = SPUtils.INSTANCE.getBoolean("need_transparent_anim", true);
    public void downloadFile(String url) {
        if (webFragment != null) {
            webFragment.downLoadFile(url);
        }
    }

    /**
     * A matched marketing launch hides the app bar first. The app bar's widgets are collected for
     * the fragment, and the base toolbar and COUI toolbar are hidden so only the web toolbar
     * layout shows. A fragment restored from cache gets its title back and, for gradient nav, a
     * title bean through setClientTitle, which also fixes the title.
     */
    @Override
    protected void onInitToolBar(AppBarLayout toolbar, COUIToolbar toolbar2) {
        super.onInitToolBar(toolbar, toolbar2);
        if (hasMarketingFlag()) {
            setAppBarHidden(true);
        }
        backTitleView = toolbar.findViewById(R.id.web_brower_back_titel);
        toolbarViews = new NavigationWidgetBean();
        toolbarViews.setAppBarLayout(toolbar);
        toolbarViews.setToolbar(toolbar2);
        toolbarViews.setBackView(toolbar.findViewById(R.id.web_brower_back));
        // Browse mode hides the back button.
        if (AppConfig.getInstance().getWebBrowseMode()) {  // 如果是直接浏览模式，不显示返回按钮
            toolbarViews.getBackView().setVisibility(View.GONE);
        }
        toolbarViews.setTitleView(backTitleView);
        toolbarViews.setBackgroundView(toolbar.findViewById(R.id.web_brower_bg));

        toolbarViews.setCenterTabLayout(toolbar.findViewById(R.id.web_brower_center_tab));
        toolbarViews.setTabLayout(toolbar.findViewById(R.id.tab));
        toolbarViews.setRightTextView(toolbar.findViewById(R.id.web_brower_right_text));
        toolbarViews.setRightIconView(toolbar.findViewById(R.id.web_brower_right_icon));
        toolbarViews.setRightSignIconView(toolbar.findViewById(R.id.web_brower_right_sign_icon));
        toolbarViews.setToolbarLayout(toolbar.findViewById(R.id.base_toolbar_layout_webview));
        toolbarViews.setCustomLayout(toolbar.findViewById(R.id.web_custom_ll));
        toolbar.findViewById(R.id.base_toolbar_layout).setVisibility(View.GONE);
        toolbar2.setVisibility(View.GONE);
        // The app bar is padded by the status bar height only when StatusBarCompat asks for it;
        // otherwise padding is cleared.
        if (StatusBarCompat.needsStatusBarPadding(WebBrowserActivity2.this)) {
            toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(WebBrowserActivity2.this), 0, 0);
        } else {
            toolbar.setPadding(0, 0, 0, 0);
        }
        if (webFragment != null) {
            webFragment.dynamicChangeWebviewToolbar(toolbarViews);
        }
        if (webFragment != null && webFragment.webRef != null) {
            backTitleView.setText(webFragment.mWebviewTitle + webFragment.getShowOfflineTitleSubFix());
            if (webFragment.isGradientNav) {
                // Reuses the current title bean when there is one, so its other settings survive.
                ClientTitleBean titleBean = this.mClientTitle == null ? new ClientTitleBean() : this.mClientTitle;
                titleBean.setIsGradientNav(webFragment.isGradientNav);
                setClientTitle(titleBean);
            }
        }
        // In a split window with no launch URL the back button is hidden as well.
        if (DisplayUtil.isRealSpitWindow()) {
            if (TextUtils.isEmpty(getIntent().getDataString())) {
                toolbar.findViewById(R.id.web_brower_back).setVisibility(View.GONE);
            }
        }
        // Applies only in full-screen mode, where the margin becomes the status bar height unless
        // this is a marketing launch.
        updateAppBarTopMargin(false);
    }

    /**
     * Order matters here: the enter transition is set before super.onCreate, initView comes before
     * subscribeRxBus, and the fragment and its hash exist before restoreFromCache writes into
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (transparentAnim) {
            overridePendingTransition(R.anim.coui_open_slide_enter, R.anim.store_open_slide_exit);
        }
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        initView();
        subscribeRxBus();
        webFragment = new WebBrowserFragment2();
        fragmentHashCode = webFragment.hashCode();
        restoreFromCache();
        // Comes after restoreFromCache because it reads reserveToolbarHeight, which the cache may
        // have replaced.
        setFragmentArguments(webFragment);
        FragmentUtils.replace(getSupportFragmentManager(), webFragment, R.id.fl_fragment_container, false);
        setToolbarTitle("");

        setupFullScreen();
        // Taken after setupFullScreen so restoreSystemUiVisibility brings back any gesture
        // full-screen bit.
        defaultSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        applyContentInsets();
    }

    /**
     * Routes asset access through this activity's Resources.
     */
    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    /**
     * An empty style changes nothing; "light" and every other value pick opposite status bar
     * appearances and update lastDarkStatusBar.
     */
    public void setStatusBarStyle(String arg) {
        if (TextUtils.isEmpty(arg)) {
        } else if ("light".equals(arg)) {
            SystemUiHelper.setStatusBarColorWithTransparent(this, true);
            lastDarkStatusBar = false;
        } else {
            lastDarkStatusBar = true;
            SystemUiHelper.setStatusBarColorWithTransparent(this, false);
        }
    }

    /**
     * The close slide is set after super.finish so it applies to this exit.
     */
    public void finish() {
        super.finish();
        if (transparentAnim) {
            overridePendingTransition(R.anim.store_close_slide_enter, R.anim.coui_close_slide_exit);
        }
    }

    public void deleteCalendar(String calendarInfo, JsCallback requestCallback) {
        WebBrowserFragment2 fragment = webFragment;
        if (fragment != null) {
            fragment.deleteCalendar(calendarInfo, requestCallback);
        }
    }

    /**
     * Reads the title back from the app bar and returns "" when the view is missing or empty.
     */
    public String getToolbarTitleText() {
        ViewGroup toolBar = this.getAppBar();
        TextView title = toolBar.findViewById(R.id.web_brower_back_titel);
        if (title != null && !TextUtils.isEmpty(title.getText())) {
            return title.getText().toString();
        }
        return "";
    }

    /**
     * Status bar height in full-screen mode, otherwise 0.
     */
    int getStatusBarOffset(FragmentActivity activity) {
        int statusBar = 0;
        if (isFullScreenMode()) {
            statusBar = DisplayUtil.getStatusBarHeight(activity);
        }
        return statusBar;
    }

    /**
     * true sets window flag bit 0x400 and FLAG_LAYOUT_NO_LIMITS; false clears both and resets
     * system UI visibility to visible. That drops the layout-hide-navigation bit, so
     * isFullScreenMode then returns false until it is restored.
     */
    private void setFullScreenFlags(boolean isFullScreenApi30) {
        if (isFullScreenApi30) {
            android.view.WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= 0x00000400;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            android.view.WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~0x00000400);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Applies only in full-screen mode and casts the app bar's params to FrameLayout.LayoutParams.
     * The margin is 0 for API-30 full screen or a marketing launch, otherwise the status bar
     * height.
     */
    void updateAppBarTopMargin(boolean isFullScreenApi30) {
        if (!isFullScreenMode()) return;
        if (getAppBar() == null) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getAppBar().getLayoutParams();
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        if (isFullScreenApi30 || hasMarketingFlag()) {
            params.topMargin = 0;
        } else {
            params.topMargin = statusBarHeight;
        }
        getAppBar().setLayoutParams(params);
    }

    @Override
    public void doLogin(JsCallback callback, boolean isLogin) {
        if (webFragment != null) {
            webFragment.doLogin(callback, isLogin);
        }
    }

    @Override
    public void h5Share(ShareBean bean, boolean isQuite, JsCallback callback) {
        if (webFragment != null) {
            webFragment.h5Share(bean, isQuite, callback);
        }
    }

    /**
     * Uses the intent's data URL, or a fixed landing URL when there is none; in that case
     * currentUrl stays empty. action_text_type defaults to -1 when absent.
     */
    private void setFragmentArguments(Fragment fragment) {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("key_come_from", intent.getStringExtra("key_come_from"));
        bundle.putBoolean("reserveToolbarHeight", webFragment.reserveToolbarHeight);
        if (TextUtils.isEmpty(intent.getDataString())) {
            bundle.putString("url", "https://hd.store.example/bp/a536ecca9864c3f2?nightModelEnable=true");
             currentUrl = "";
        } else {
            bundle.putString("url", intent.getDataString());
            currentUrl = intent.getDataString();
        }
        bundle.putInt("action_text_type", intent.getIntExtra("action_text_type", -1));
        fragment.setArguments(bundle);
    }

    /**
     * Looks up a soft reference by the launch URL's fragment_cache_key parameter. If the old
     * fragment is still reachable, its web view reference, title, toolbar reservation and gradient
     * flag are copied onto the new fragment. Any failure, such as no launch URL, leaves the fresh
     * fragment as it is.
     */
    void restoreFromCache() {
        Uri uri = null;
        try {
            uri = Uri.parse(getIntent().getDataString());
            String cacheKey = uri.getQueryParameter("fragment_cache_key");
            SoftReference ref = SoftRefCache.INSTANCE.takeReference(cacheKey);
            if (ref != null) {
                WebBrowserFragment2 lastFragment = (WebBrowserFragment2) ref.get();
                if (lastFragment != null) {
                    webFragment.webRef = lastFragment.webRef;
                    webFragment.mWebviewTitle = lastFragment.mWebviewTitle;
                    webFragment.reserveToolbarHeight = lastFragment.reserveToolbarHeight;
                    webFragment.isGradientNav = lastFragment.isGradientNav;
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Acts only for the popup fragment, and ignores an empty URL or the URL already shown.
     * Example: launched with URL A, a click for A is ignored and a click for B loads B. currentUrl
     * changes only when the main web view exists.
     */
    private void handlePopupClick(CommonCommandSendBean bean, WebBrowserFragment2 fragment) {
        if (bean == null) return;
        if (fragment.hashCode() != popupFragmentHashCode) return;
        String url = bean.getUrl();
        if (TextUtils.isEmpty(url) || url.equals(currentUrl)) return;
        if (webFragment != null && webFragment.getWebView() != null) {
            currentUrl = url;
            webFragment.loadUrl(url);
        }
    }

    /**
     * Acts only for the popup fragment. 1 sends the stored marketing data into the popup and 2
     * reveals the popup container; other values are only recorded.
     */
    private void handleMarketingReady(int ready, WebBrowserFragment2 fragment) {
        if (fragment.hashCode() != popupFragmentHashCode) return;
        marketingReadyState = ready;
        if (ready == 1) {
            sendMarketingInfo();
        } else if (ready == 2) {
            tabContainer.setVisibility(View.VISIBLE);
            popupShown = true;
        }
    }


    public void getCalendarRemind(String calendarInfo, JsCallback requestCallback) {
        if (webFragment != null) {
            webFragment.getCalendarRemind(calendarInfo, requestCallback);
        }
    }

    public void controlTopRight(TopRightBtnConfig TopRightBtnConfig) {
        if (webFragment != null) {
            webFragment.controlTopRight(TopRightBtnConfig);
        }

    }

    /**
     * Results are forwarded after super so the fragment sees them as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment != null) {
            webFragment.onFragmentActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (webFragment != null) {
            webFragment.onFragmentRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Tells the page it is hidden; onResume reports it visible again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webFragment != null) {
            webFragment.callJSVisibleChanged(false);
        }
    }

    /**
     * In browse mode with the browse switch on, the process exits. A finishing activity whose
     * launch URL contains "finishTopWebview" posts an RxBus event with an empty JSONObject, and
     * the RxBus registration is removed last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isBrowseMode() && BusinessSwitchManager.INSTANCE.getWebBrowseMode()) {
            System.exit(0);
        }

        try {
            if (isFinishing() && getIntent().getData() != null && getIntent().getData().toString().contains("finishTopWebview")) {
                RxBus.get().post(new RxBus.Event("heytapResponse", new JSONObject()));
            }
        } catch (Exception e) {
        }
        if (eventObservable != null) {
            RxBus.get().unregister(RxBus.Event.class, eventObservable);
            eventObservable = null;
        }
    }

    /**
     * super is not called, so back presses go to the page. In browse mode, a press more than 2000
     * ms after the last toast shows the toast again. Example: press at 0 ms shows the toast, and a
     * press at 1500 ms is sent to the page.
     */
    public void onBackPressed() {
        if (isBrowseMode() && System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.show(WebBrowserActivity2.this, "再点一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            if (webFragment != null) {
                webFragment.notifyJsBackEvent();
            }
        }
    }

    public void updateScore(String integral) {
        if (webFragment != null) {
            webFragment.updataScore(integral);
        }
    }

    @Override
    public void initBaseView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webFragment != null) {
            webFragment.callJSVisibleChanged(true);
        }
        if(!isFinishing()){

        }
    }

    /**
     * Passes the permission-settings result to the main fragment.
     */
    public void handleGotoSetting(Boolean allowed) {
        if (webFragment != null) {
            webFragment.isGotoSetting(allowed);
        }
    }
}
