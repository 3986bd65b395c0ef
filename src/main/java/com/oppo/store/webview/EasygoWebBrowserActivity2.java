/*
 * Reuses the parent browser activity's toolbar setup, then hides the back button in the app bar.
 */
package com.oppo.store.webview;

import android.view.View;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.member.R;

public class EasygoWebBrowserActivity2 extends WebBrowserActivity2 {
    @Override
    protected void onInitToolBar(AppBarLayout mAppBarLayout,
                                 COUIToolbar mToolbar) {
        super.onInitToolBar(mAppBarLayout, mToolbar);
        // The app bar must contain this id. Otherwise findViewById returns null and this line
        // throws.
        mAppBarLayout.findViewById(R.id.web_brower_back).setVisibility(View.GONE);
    }
}
