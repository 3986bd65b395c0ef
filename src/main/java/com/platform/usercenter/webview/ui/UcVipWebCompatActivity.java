/*
 * Hosts web pages in a WebPro activity that is pinned to light mode, uses a slide-in transition,
 * locks orientation by device type and takes its window colors from the card background theme
 * attribute. On creation it copies a nested extras bundle into the launch intent, adapts the decor
 * view to navigation bar or taskbar insets, and reports a page-start trace. A back press reports a
 * page-back trace, and both traces read the URL and CTA status the same way through uploadTrace.
 * CommonUiHookHelper can stop finish() from going ahead, and every resource lookup passes through
 * McResourcesUitl.
 */
package com.platform.usercenter.webview.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatDelegate;

import com.heytap.webpro.core.WebProActivity;
import com.oplus.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.device.McDeviceTypeFactory;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.ui.KeyboardUtils;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;
import com.platform.usercenter.tech.support.visit.util.UcVisitAnnotationHelper;
import com.platform.usercenter.support.util.CommonUiHookHelper;
import com.platform.usercenter.support.util.McResourcesUitl;
import com.platform.usercenter.support.util.NavigationCommonUtils;
import com.platform.usercenter.usercenter.memberwebview.WebviewPageTrace;

import com.garberex.appcompat.contextutil.COUIContextUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import trace.TraceReporter;

@Keep
@VisitPage(ignore = true)
public class UcVipWebCompatActivity extends WebProActivity {

    private static final String TAG = "UcVipWebCompatActivity";

    /**
     * Intent key of an optional nested Bundle whose entries putExtras copies to the top level of
     * the launch intent.
     */
    public static final String EXTRA_WEBEXT_BUNDLE = "$webext_ext_bundle";

    /**
     * Created lazily on the first finish() call and reused after that.
     */
    private CommonUiHookHelper mUiHookHelper;

    /**
     * 解析Bundle
     */
    private void putExtras(Intent intent) {
        // Copying the nested entries to the top level lets later reads such as
        // getStringExtra("url") in uploadTrace see them; with no nested bundle the intent is left
        // as it is.
        Bundle bundle = intent.getBundleExtra(EXTRA_WEBEXT_BUNDLE);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
    }

    /**
     * 上报trace
     */
    private void uploadTrace(String event) {
        // The URL comes from the "url" extra and falls back to the "$webext_uri" parcelable; if
        // neither is present the trace carries the empty or null value read here.
        String url = getIntent().getStringExtra("url");
        if (StringUtil.isEmpty(url)) {
            Uri uri = getIntent().getParcelableExtra("$webext_uri");
            if (uri != null) {
                url = uri.toString();
            }
        }
        IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        // Stays 0 when the CTA provider route resolves to nothing, so the trace then reports "0".
        int ctaStatus = 0;
        if (iPublicCtaProvider != null) {
            ctaStatus = iPublicCtaProvider.getCtaStatus();
        }
        // getClass() reads the VisitPage annotation of the runtime class, so a subclass reports
        // its own pid.
        TraceReporter.report(WebviewPageTrace.pageStart(event, UcVisitAnnotationHelper.getAnnotationDetail(getClass()).pid, url, ctaStatus + ""));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Set before the base context is attached so the forced light mode already applies when
        // the activity's configuration is built.
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.attachBaseContext(newBase);
    }

    @Override
    public void finish() {
        if (mUiHookHelper == null) {
            mUiHookHelper = new CommonUiHookHelper();
        }
        // The helper decides from this activity and its intent whether finishing may go ahead;
        // when it returns false the activity stays open.
        boolean canFinish = mUiHookHelper.hookFinish(this, getIntent());
        if (canFinish) {
            super.finish();
        }
    }

    @Override
    public Resources getResources() {
        return McResourcesUitl.INSTANCE.setCustomResources(super.getResources());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reported after the default back handling, which may already have started finishing the
        // activity.
        uploadTrace("page_back");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.fixAndroidBug5497(this);
        overridePendingTransition(R.anim.coui_open_slide_enter, R.anim.coui_open_slide_exit);
        com.garberex.appcompat.theme.COUIThemeOverlay.getInstance().applyThemeOverlays(getApplicationContext());
        if (McDeviceTypeFactory.isPad(this)) {
            // Tablets follow the orientation of the activity beneath; other devices lock to a
            // fixed orientation that ignores the sensor.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
        if (getIntent() != null) {
            // Runs after super.onCreate, so only code that reads the intent after this point sees
            // the copied extras.
            putExtras(getIntent());
        }
        getWindow().setNavigationBarColor(COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard));
        getWindow().setBackgroundDrawable(new ColorDrawable(COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard)));
        View decor = this.getWindow().getDecorView();

        // From API 30 the navigation bar insets, read regardless of bar visibility, drive the
        // taskbar adaptation, and returning CONSUMED keeps these insets from reaching child views;
        // older versions instead pad for the status bar and set the navigation bar color directly.
        if (Version.hasR()) {
            decor.setOnApplyWindowInsetsListener((view, insets) -> {
                Insets navigationBarInsets = insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
                NavigationCommonUtils.taskbarAdapter(UcVipWebCompatActivity.this, navigationBarInsets,
                        COUIContextUtil.getAttrColor(UcVipWebCompatActivity.this, R.attr.couiColorBackgroundWithCard), view);
                return WindowInsets.CONSUMED;
            });
        } else {
            NavigationCommonUtils.scrollPageNeedStatusBarPadding(this, decor);
            getWindow().setNavigationBarColor(COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard));
        }
        // Sent last, once the window has been set up.
        uploadTrace("page_start");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
