/*
 * Routed preference screen that shows RecommendSwitchFragment through the base activity and takes
 * its toolbar title from ConfigUtil, given the setting_switch string.
 */
package com.heytap.store.business.personal.sdk.ui.activity

import androidx.fragment.app.Fragment
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.heytap.store.business.personal.sdk.config.ConfigUtil
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.oplus.member.R

/**
 * This path is the key the router uses to open the screen.
 */
@Route(path = "/ownsdkcomponent/RecommendSwitchActivity")
class RecommendSwitchActivity : BasePreferenceActivity() {

    override fun getPreferenceFragment(): Fragment {
        return RecommendSwitchFragment.newInstance()
    }

    override fun onInitToolBar(appbarLayout: AppBarLayout?, toolbar: COUIToolbar?) {
        super.onInitToolBar(appbarLayout, toolbar)
        // Runs after the base toolbar setup and sets the title null-safely.
        toolbarTitle?.text = ConfigUtil.getRecommendItem(getString(R.string.setting_switch))
    }
}
