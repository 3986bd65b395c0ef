/*
 * Holds a title bar's views: the binder sets them one by one, and callers read them back by name.
 * Each field has a setter and a getter. A second group of getters hands back the same fields under
 * other names, so two names can read one view. getToolbar returns toolbarLayout, not toolbar; only
 * getToolbarView returns toolbar. Unset fields read as null, and setTitleText and setTitle skip
 * the text when no title view is set.
 */
package navigation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * The native title bar of an H5 page, as the web activity binds it (set*) and the page fragment
 * and its WebViewController style it. The controller names some views by their role on the page
 * (shareButton, scoreView, scoreContainer, rightActionContainer, rootLayout, toolbar, tabContainer):
 * those getters hand back the same views.
 */
public class NavigationWidgetBean implements NavigationTabHolder {
    private View appBarLayout;
    private View toolbar;
    private ImageView backView;
    private TextView titleView;
    private ImageView backgroundView;
    /**
     * Read by both getTabBarView (for NavigationTabHolder) and getTabContainer.
     */
    private View centerTabLayout;
    private TabLayout tabLayout;
    private TextView rightTextView;
    private View rightIconView;
    private ImageView rightSignIconView;
    /**
     * Returned by both getNavigationBar and getToolbar.
     */
    private View toolbarLayout;
    /**
     * Returned by both getMenuLayout and getRightActionContainer.
     */
    private ViewGroup customLayout;

    public void setAppBarLayout(View appBarLayout) { this.appBarLayout = appBarLayout; }
    public void setToolbar(View toolbar) { this.toolbar = toolbar; }
    public void setBackView(ImageView backView) { this.backView = backView; }
    public void setTitleView(TextView titleView) { this.titleView = titleView; }
    public void setBackgroundView(ImageView backgroundView) { this.backgroundView = backgroundView; }
    public void setCenterTabLayout(View centerTabLayout) { this.centerTabLayout = centerTabLayout; }
    public void setTabLayout(TabLayout tabLayout) { this.tabLayout = tabLayout; }
    public void setRightTextView(TextView rightTextView) { this.rightTextView = rightTextView; }
    public void setRightIconView(View rightIconView) { this.rightIconView = rightIconView; }
    public void setRightSignIconView(ImageView rightSignIconView) { this.rightSignIconView = rightSignIconView; }
    public void setToolbarLayout(View toolbarLayout) { this.toolbarLayout = toolbarLayout; }
    public void setCustomLayout(ViewGroup customLayout) { this.customLayout = customLayout; }

    public View getAppBarLayout() { return appBarLayout; }
    public View getToolbarView() { return toolbar; }
    public ImageView getBackView() { return backView; }
    @Override public TextView getTitleView() { return titleView; }
    public ImageView getBackgroundView() { return backgroundView; }
    public TabLayout getTabLayout() { return tabLayout; }
    public TextView getRightTextView() { return rightTextView; }
    public View getRightIconView() { return rightIconView; }
    /**
     * There is no separate share field: this returns rightSignIconView, the same view
     * getShareButton returns.
     */
    public ImageView getShareView() { return rightSignIconView; }
    public ViewGroup getMenuLayout() { return customLayout; }
    public View getNavigationBar() { return toolbarLayout; }
    @Override public View getTabBarView() { return centerTabLayout; }

    public void setTitleText(String title) {
        // A title set before setTitleView is called is dropped, not kept for later.
        if (titleView != null) titleView.setText(title);
    }

    // The controller's names for the same views.
    public View getRootLayout() { return appBarLayout; }
    /**
     * This returns toolbarLayout, unlike getToolbarView, which returns the toolbar field.
     */
    public View getToolbar() { return toolbarLayout; }
    public ImageView getBackButton() { return backView; }
    public View getTabContainer() { return centerTabLayout; }
    /**
     * The score view is the right-hand text view, the same one getRightTextView returns.
     */
    public TextView getScoreView() { return rightTextView; }
    public View getScoreContainer() { return rightIconView; }
    public ImageView getShareButton() { return rightSignIconView; }
    public ViewGroup getRightActionContainer() { return customLayout; }

    /**
     * Only forwards to setTitleText, so the same null check applies.
     */
    public void setTitle(String title) {
        setTitleText(title);
    }
}
