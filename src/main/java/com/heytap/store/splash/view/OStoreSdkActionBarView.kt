/*
 * Inflates the action bar layout into this ConstraintLayout through data binding, binds it to the
 * hosting context's lifecycle when the context is a LifecycleOwner, and gives it a fixed
 * background color. Touch handling depends on alpha: setAlpha records whether the new alpha is
 * above a threshold, and dispatchTouchEvent swallows every event while it is not, so a mostly
 * faded bar cannot be tapped.
 */
package com.heytap.store.splash.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner

import com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBinding
import com.oplus.member.R

/**
 * 顶部工具栏
 */
@Keep
class OStoreSdkActionBarView : ConstraintLayout {

    /**
     * Runs as a property initializer, before any constructor body, so each constructor can already
     * set lifecycleOwner; attachToRoot true makes the layout's views children of this view.
     */
    val dataBinding: HeytapStoreSdkActionbarBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.heytap_store_sdk_actionbar,
            this,
            true
        )

    private var touchable = true
    /**
     * The comparison in setAlpha is strict, so alpha 0.8 itself still disables touches.
     */
    private var threshold = 0.8f

    constructor(context: Context) : super(context) {
        // A context that is not a LifecycleOwner leaves lifecycleOwner null, so LiveData
        // expressions in the layout are not observed.
        dataBinding.lifecycleOwner = context as? LifecycleOwner
        setBackgroundColor(context.resources.getColor(R.color.home_heytap_homecompent_bar_bg))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        dataBinding.lifecycleOwner = context as? LifecycleOwner
        setBackgroundColor(context.resources.getColor(R.color.home_heytap_homecompent_bar_bg))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        dataBinding.lifecycleOwner = context as? LifecycleOwner
        setBackgroundColor(context.resources.getColor(R.color.home_heytap_homecompent_bar_bg))
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        dataBinding.lifecycleOwner = context as? LifecycleOwner
        setBackgroundColor(context.resources.getColor(R.color.home_heytap_homecompent_bar_bg))
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!touchable)
            // Returning true consumes the event, so neither this view nor its children react to
            // it.
            return true
        return super.dispatchTouchEvent(ev)
    }

    override fun setAlpha(alpha: Float) {
        // Example: alpha 0.85 gives touchable true, while 0.8 or 0.5 gives false.
        touchable = alpha > threshold
        super.setAlpha(alpha)
    }
}
