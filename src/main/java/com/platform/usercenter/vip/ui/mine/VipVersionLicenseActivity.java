/*
 * Shows the text of the raw resource version_license in a scrolling TextView. The file is read on
 * a worker thread, and the text is set on the UI thread. The horizontal padding follows the screen
 * edge distance and is reapplied on configuration changes. The background and toolbar colours
 * depend on whether the activity runs in the flexible-window mode.
 */
package com.platform.usercenter.vip.ui.mine;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.oplus.member.R;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.io.FileUtils;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;

import java.io.IOException;

import com.garberex.appcompat.contextutil.COUIContextUtil;

@VisitPage(pid = "vip_version_license", desc = "开源代码许可页")
public class VipVersionLicenseActivity extends BaseActivity {

    private static final String TAG = "VipVersionLicenseActivity";
    private TextView mTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucvip_portal_activity_version_license);
        mTextView = findViewById(R.id.ucvip_portal_activity_version_license_info);
        // Must run after mTextView is looked up, because it pads that view directly.
        adapterScreen();
        setVersionLicenseInfo();
        ScrollView scrollView = findViewById(R.id.ucvip_portal_activity_cv);
        // Flexible-window mode uses the elevated card colour for both the toolbar and the scroll
        // view. Otherwise both use the plain card background.
        if (FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration())) {
            int bgColor = COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundElevatedWithCard);
            mToolbarObserver.getColorAppBarLayout().setBackgroundColor(bgColor);
            scrollView.setBackgroundColor(bgColor);
        } else {
            scrollView.setBackgroundColor(COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard));
            mToolbarObserver.getColorAppBarLayout().setBackgroundColor(COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard));
        }
    }

    private void adapterScreen() {
        // The same edge distance is applied on both sides, with no vertical padding.
        int edge = ScreenAdapterUtil.getScreenEdgeDistance(this, true);
        mTextView.setPadding(edge, 0, edge, 0);
    }

    @Override
    public boolean supportBaseToolBar() {
        return true;
    }

    @Override
    public boolean isTransparentStatusBar() {
        // The status bar is transparent only outside the flexible-window mode.
        if (!FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration())) {
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the side padding for the new configuration.
        adapterScreen();
    }

    /**
     * 设置版权声明信息
     *
     */
    private void setVersionLicenseInfo() {
        // Reading the raw resource can be slow, so it runs on a worker thread instead of blocking
        // onCreate.
        BackgroundExecutor.runOnWorkThread(() -> {
            try {
                String versionLicense = FileUtils.convertStreamToString(
                        getResources().openRawResource(R.raw.version_license));
                // An empty or null result leaves the TextView showing whatever the layout defines.
                if (!StringUtil.isEmptyOrNull(versionLicense)) {
                    if (mTextView != null) {
                        // The view is touched only from the UI thread, so the text is posted back
                        // there.
                        BackgroundExecutor.runOnUiThread(() -> mTextView.setText(versionLicense));
                    }
                }
            } catch (IOException e) {
                // A read failure is only logged, and the page stays without license text.
                McLogUtil.e(TAG, e);
            }
        });
    }

}
