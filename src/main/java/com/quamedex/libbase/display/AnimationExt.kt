/*
 * Suspending helpers that animate a view's alpha or its X or Y translation and resume the caller
 * when the animation ends. Each public function suspends in suspendCancellableCoroutine and passes
 * the continuation to createAnimator. createAnimator builds an ObjectAnimator from start to end,
 * resumes in onAnimationEnd, and cancels the animator if the coroutine is cancelled first. The
 * default is 300 ms with a linear interpolator.
 */
package com.quamedex.libbase.display

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private val linearInterpolator = LinearInterpolator()

suspend fun View.animateAlpha(
    start: Float, end: Float,
    duration: Long = 300,
    interpolator: Interpolator = linearInterpolator
) =
    suspendCancellableCoroutine<Unit> { cont ->
        createAnimator(View.ALPHA, duration, interpolator, cont, start, end)
    }

suspend fun View.animateTranslationX(
    start: Float,end: Float,
    duration: Long = 300,
    interpolator: Interpolator = linearInterpolator
) = suspendCancellableCoroutine<Unit> { cont ->
    createAnimator(View.TRANSLATION_X, duration, interpolator, cont, start, end)
}

suspend fun View.animateTranslationY(
    start: Float,end: Float,
    duration: Long = 300,
    interpolator: Interpolator = linearInterpolator
) = suspendCancellableCoroutine<Unit> { cont ->
    createAnimator(View.TRANSLATION_Y, duration, interpolator, cont, start, end)
}

/**
 * The animator is started only while the continuation is still active, so a coroutine cancelled
 * before this point never runs the animation. The values go straight to ObjectAnimator.ofFloat, so
 * a start and an end value animate from the first to the second.
 */
private fun View.createAnimator(
    property: Property<View, Float>,
    duration: Long,
    interpolator: Interpolator,
    cont: CancellableContinuation<Unit>,
    vararg values: Float
): ObjectAnimator {
    return ObjectAnimator.ofFloat(this, property, *values).apply {
        this.duration = duration
        this.interpolator = interpolator
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // onAnimationEnd also fires after cancel(), so this resume runs on a continuation
                // that is already cancelled, and a resume on a cancelled continuation has no
                // effect.
                cont.resume(Unit)
            }
        })
    }.also { animator ->
        cont.invokeOnCancellation {
            if (animator.isRunning) animator.cancel()
        }
        if (cont.isActive) {
            animator.start()
        }
    }
}
