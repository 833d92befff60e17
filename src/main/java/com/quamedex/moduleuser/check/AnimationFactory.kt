/*
 * Builds a slide-in animation. The view starts shifted down by its own full height (Y goes from 1
 * to 0 relative to itself) and moves into place over the given milliseconds, while X stays at 0.
 */
package com.quamedex.moduleuser.check

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * 动画工厂：创建键盘弹出时从底部滑入的位移动画。
 */
object AnimationFactory {

    fun createAnimation(duration: Long): Animation {
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        anim.duration = duration
        return anim
    }
}
