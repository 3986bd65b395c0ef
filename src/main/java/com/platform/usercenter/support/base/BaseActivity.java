/*
 * Base activity that sets up window bars, insets, theme overlay and orientation in onCreate, and
 * can wrap page content in a shared toolbar layout. supportBaseToolBar decides both whether
 * onCreate creates mToolbarObserver and whether setContentView loads the toolbar shell, so the two
 * must agree and setContentView must come after super.onCreate. finish, the back key and the home
 * menu item all go through one close path that hides the keyboard and, when supportCommonBack is
 * true, lets CommonUiHookHelper stop the close. Permission results are passed up with an empty
 * result array replaced.
 */
package com.platform.usercenter.support.base;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.ui.KeyboardUtils;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.support.base.interfaces.IToolbarPage;
import com.platform.usercenter.support.base.observer.ToolbarObserver;
import com.platform.usercenter.support.util.CommonUiHookHelper;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.support.util.NavigationCommonUtils;
import com.platform.usercenter.support.util.TranslucentBarUtil;

import com.garberex.appcompat.contextutil.COUIContextUtil;

/**
 * @Description Activity处理基类
 */
public abstract class BaseActivity extends SimpleActivity implements IToolbarPage {

    private final static String TAG = "BaseActivity";
    /**
     * Read only by the first tint call in onCreate, and only when isTransparentStatusBar is false.
     */
    protected int mStatusBarBkgColor = Color.TRANSPARENT;
    /**
     * Created in onCreate only when supportBaseToolBar is true, and stays null otherwise.
     */
    protected ToolbarObserver mToolbarObserver;
    /**
     * Created lazily by the first finish that goes through the common back hook, then reused.
     */
    private CommonUiHookHelper mUiHookHelper;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating with a null parent and routing through setContentView(View) gives layout
        // resources the same toolbar wrapping as views.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        if (supportBaseToolBar()) {
            super.setContentView(R.layout.usercenter_ui_activity_fragment_toolbar);
            addContentView(view);
            // mToolbarObserver exists here only if onCreate saw supportBaseToolBar return true, so
            // this line needs super.onCreate to have run first.
            mToolbarObserver.initView(findViewById(R.id.coordinator));
        } else {
            super.setContentView(view);
        }
    }

    private void addContentView(View view) {
        // If the toolbar layout has no container view, the page view is not added anywhere.
        ConstraintLayout contentLayout = findViewById(R.id.container);
        if (contentLayout != null) {
            contentLayout.addView(view, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 设置任务栏废部导航栏适配
     */
    private void initTaskBarAndNavigation() {
        View decorView = getWindow().getDecorView();
        if (Version.hasS()) {
            // The listener returns CONSUMED in every case, so views below the decor view do not
            // receive these insets. The taskbar adapter gets navigation bar insets even while the
            // bars are hidden.
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                if (isNavigationBarAdapter()) {
                    NavigationCommonUtils.taskbarAdapter(this, insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()), 0, v);
                }
                return WindowInsets.CONSUMED;
            });
        } else {
            // This branch runs once from onCreate and sets no listener, so nothing here reacts to
            // later insets changes.
            NavigationCommonUtils.scrollPageNeedStatusBarPadding(this, decorView);
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden even when the hook below cancels the close.
        KeyboardUtils.hideSoftInput(this);
        if (supportCommonBack()) {
            if (mUiHookHelper == null) {
                mUiHookHelper = new CommonUiHookHelper();
            }
            // The page closes only when the hook lets the usual finish go on.
            if (!mUiHookHelper.hookFinish(this, getIntent())) {
                return;
            }
        }
        super.finish();
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    public String getActivityTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * 指定Window Decor View的底色
     *
     * @return 返回期望指定的Window View的底色
     */
    public int getDecorViewBgColor() {
        // Uses the card background attribute color when McDisplayUtil.getDarkLightStatus is true,
        // and plain black otherwise.
        return McDisplayUtil.getDarkLightStatus(this) ? COUIContextUtil.getAttrColor(this,
                R.attr.couiColorBackgroundWithCard) : Color.BLACK;
    }

    /**
     * 设置NavigationColor
     */
    @ColorInt
    public int getNavigationBarColor() {
        // 需要设置Navigation Bar 背景色时需要重写此函数
        return COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard);
    }

    @Override
    public String getPageTitle() {
        CharSequence title = this.getTitle();
        // A null or empty title becomes an empty string, so callers never get null.
        return TextUtils.isEmpty(title) ? "" : title.toString();
    }

    @ColorInt
    public int getStatusBarColor() {
        // 需要设置状态栏背景色时需要重写此函数
        return COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard);
    }

    /**
     * 任务栏及导航栏适配
     */
    public boolean isNavigationBarAdapter() {
        return true;
    }

    public boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Routing back through finish gives the back key the same keyboard hiding and back hook.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        McLogUtil.i(getActivityTag(), "onCreate");
        //版本适配：废部导航栏处理
        if (Version.hasL_MR1()) {
            //设置背景Drawable
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        initTaskBarAndNavigation();
        //设置状态栏的渲染
        if (isTransparentStatusBar()) {
            TranslucentBarUtil.generateTranslucentBar(this);
        } else {
            // mStatusBarBkgColor defaults to transparent, so this tint is transparent unless a
            // subclass changes the field.
            TranslucentBarUtil.generateTintBar(this, mStatusBarBkgColor);
        }
        com.garberex.appcompat.theme.COUIThemeOverlay.getInstance().applyThemeOverlays(this);
        if (supportBaseToolBar()) {
            mToolbarObserver = new ToolbarObserver(this);
        }
        McScreenCompatUtil.setOrientation(this, 3);
        // Runs for every page after the branch above, tinting with getStatusBarColor, which by
        // default is the card background attribute color.
        TranslucentBarUtil.generateTintBar(this, getStatusBarColor());
        boolean darkLightStatus = McDisplayUtil.getDarkLightStatus(this);
        // Status bar text color follows the same dark-light status that getDecorViewBgColor reads.
        TranslucentBarUtil.setStatusBarTextColor(this.getWindow(), darkLightStatus);
        getWindow().setNavigationBarColor(getNavigationBarColor());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        McLogUtil.i(getActivityTag(), "onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finish the item still goes to super, and super's result is what gets returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults is replaced by a one-element array holding PERMISSION_DENIED, so handlers reading
        // grantResults[0] stay in bounds. permissions is passed through unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults.length <= 0 ? new int[]{PackageManager.PERMISSION_DENIED} : grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        McLogUtil.i(getActivityTag(), "onResume");
    }

    @Override
    public boolean supportBaseToolBar() {
        // The default false keeps plain setContentView. An override must return the same value in
        // onCreate and setContentView.
        return false;
    }

    public boolean supportCommonBack() {
        // The default true sends every finish through CommonUiHookHelper.hookFinish.
        return true;
    }
}
