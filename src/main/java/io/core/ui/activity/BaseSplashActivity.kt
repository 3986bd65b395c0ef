/*
 * Splash base activity whose setup hooks do nothing; goToNextPage lets the subclass prepare the
 * next page, then closes this one.
 */
package io.core.ui.activity

import android.view.View

abstract class BaseSplashActivity : BaseActivity() {

    private val splashViewById = mutableMapOf<Int, View>()
    private val nextPageRunnable: Runnable by lazy {
        Runnable {
            goToNextPage()
        }
    }

    abstract fun prepareNextPage()

    override fun setupLayout() {}

    override fun initView() {}

    override fun setupListeners() {}

    override fun initData() {}

    /**
     * Sends every plain finish() call through the animated path, so the splash always closes with
     * a fade-out.
     */
    override fun finish() {
        finishWithAnimation(true)
    }

    fun finishWithAnimation(animation: Boolean) {
        super.finish()
        if (animation) {
            overridePendingTransition(0, android.R.anim.fade_out)
        }
    }

    /**
     * prepareNextPage runs before finish, while this activity is still open.
     */
    protected fun goToNextPage() {
        prepareNextPage()
        finish()
    }

}
