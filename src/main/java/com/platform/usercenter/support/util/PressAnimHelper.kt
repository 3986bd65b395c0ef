/*
 * Attaches a touch listener that gives a view press feedback. On down it starts a scale-down
 * animation and, once that starts, a ValueAnimator whose progress is recorded in mAnimValue. On up
 * or cancel it plays a resume animation from that recorded value. Each call builds its own
 * listener object, so the recorded value and animator belong to that one view. The listener
 * returns false for every event, so the view's own click handling still runs.
 */
package com.platform.usercenter.support.util

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import com.garberex.appcompat.animation.COUIAnimationListenerAdapter
import com.heytap.nearx.uikit.utils.NearPressFeedbackHelper

object PressAnimHelper {
    /**
     * 设置按压缩放动画
     */
    @JvmStatic
    fun setAnimation(view: View?) {
        val onTouchListener = object : View.OnTouchListener {
            // This is the latest animator value, capped at animationMax. It tells the resume
            // animation how far the press had got.
            var mAnimValue = 0f

            /**
             * 动画
             */
            var mValueAnimator: ValueAnimator? = null
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                if (event == null) {
                    return false
                }
                val action = event.action
                if (action == MotionEvent.ACTION_DOWN) {
                    executeAnimatorInit(v)
                } else if (action == MotionEvent.ACTION_UP) {
                    executeAnimator(v)
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    executeAnimator(v)
                }
                return false
            }

            /**
             * 执行恢复动画
             */
            private fun executeAnimator(view: View) {
                cancelAnimator(mValueAnimator)
                // This passes the last recorded mAnimValue, so the resume animation starts from
                // the pressed state that was reached.
                animateNormal(view, mAnimValue)
            }

            private fun executeAnimatorInit(view: View) {
                cancelAnimator(mValueAnimator)
                initAnim(view)
                animatePress(view, mValueAnimator)
            }

            private fun initAnim(view: View) {
                // The value is reset so a new press starts from zero even if the previous animator
                // stopped midway.
                mAnimValue = 0f
                val animationMax = NearPressFeedbackHelper.getGuaranteedAnimationValue(view)
                val valueAnimator = NearPressFeedbackHelper.generatePressAnimationRecord().also {
                    mValueAnimator = it
                }
                // For example, with animationMax at 0.8, an animated value of 0.9 is stored as
                // 0.8.
                valueAnimator!!.addUpdateListener { valueAnimator: ValueAnimator ->
                    mAnimValue = valueAnimator.animatedValue as Float
                    if (mAnimValue >= animationMax) {
                        mAnimValue = animationMax
                    }
                }
            }
        }
        view?.setOnTouchListener(onTouchListener)
    }

    /**
     * 执行按压动画
     *
     * @param view  目标视图
     * @param anim  在按压动画开始时启动
     */
    private fun animatePress(view: View?, anim: ValueAnimator?) {
        if (view == null || anim == null) {
            return
        }
        //按下效果需要先取消当前的动画
        view.clearAnimation()
        val set = NearPressFeedbackHelper.generatePressAnimation(view)
        val listener = object : COUIAnimationListenerAdapter() {
            override fun onAnimationStart(animation: Animation) {
                // The value animator starts only when the view animation actually starts, which
                // keeps the two in step.
                anim.start()
            }
        }
        set.setAnimationListener(listener)
        view.startAnimation(set)
    }

    private fun cancelAnimator(anim: ValueAnimator?) {
        // Only a running animator is cancelled and stripped of its listeners; a finished one is
        // left as it is.
        if (anim != null && anim.isRunning) {
            anim.cancel()
            anim.removeAllUpdateListeners()
        }
    }

    /**
     * 执行恢复动画
     *
     * @param view 目标视图
     */
    private fun animateNormal(view: View?, mAnimValue: Float) {
        if (view == null) {
            return
        }
        view.clearAnimation()
        val set = NearPressFeedbackHelper.generateResumeAnimation(view, mAnimValue)
        view.startAnimation(set)
    }
}
