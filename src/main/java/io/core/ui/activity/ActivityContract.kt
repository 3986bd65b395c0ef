package io.core.ui.activity

/** The steps BaseActivity.onCreate runs, in this order. */
interface ActivityContract {
    fun setupLayout()

    fun initView()

    fun setupListeners()

    fun initData()
}
