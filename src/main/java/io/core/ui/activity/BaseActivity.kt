/*
 * Base activity that binds itself to ActivityHelper when constructed, then on creation runs the
 * layout, view, listener and data hooks in that order after super.onCreate.
 */
package io.core.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.heytap.store.base.core.activitylifecycle.ActivityHelper

abstract class BaseActivity : FragmentActivity(), ActivityContract {
    
    private val viewById = mutableMapOf<Int, View>()

    init {
        ActivityHelper.bindLifecycle(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout()
        initView()
        setupListeners()
        initData()
    }

}
