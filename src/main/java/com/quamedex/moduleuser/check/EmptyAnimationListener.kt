/*
 * Implements all three Animation.AnimationListener callbacks as no-ops; because the class is open,
 * a subclass can override only the callback it needs.
 */
package com.quamedex.moduleuser.check

import android.view.animation.Animation

/**
 * 空的动画监听器，用于处理动画的生命周期回调。
 * 实现了 AnimationListener 接口，但其方法体为空，不进行任何操作。
 *
 */
open class EmptyAnimationListener : Animation.AnimationListener {


    override fun onAnimationEnd(animation: Animation) {
        // 空的动画结束监听器
    }

    override fun onAnimationRepeat(animation: Animation) {
        // 空的动画重复监听器
    }

    override fun onAnimationStart(animation: Animation) {
        // 空的动画开始监听器
    }

}
