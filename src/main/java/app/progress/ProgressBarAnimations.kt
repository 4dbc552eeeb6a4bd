/*
 * Animates a progress bar from its current value to max over 300 ms. When that finishes, the bar
 * either runs the callback and plays an opaque-to-transparent alpha animation, or is hidden at
 * once. The returned animator is not started here, so the caller must start it.
 */
package app.progress

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ProgressBar

fun ProgressBar.animateProgress(animate: Boolean, callback: () -> Unit): ObjectAnimator {
    return ObjectAnimator.ofInt(
        this, "progress", progress, max
    ).apply {
        duration = 300
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (animate) {
                    callback()
                    startFadeIn()
                } else {
                    alpha = 0f
                }
            }
            
            override fun onAnimationRepeat(animation: Animator) = Unit
            
            override fun onAnimationCancel(animation: Animator) = Unit
            
            override fun onAnimationStart(animation: Animator) = Unit
        })
    }
}

private fun ProgressBar.startFadeIn() {
    val fadeInAnimation: Animation = AlphaAnimation(1f, 0f)
    fadeInAnimation.duration = 300
    // fillAfter keeps the fully transparent final state once the animation ends.
    fadeInAnimation.fillAfter = true
    startAnimation(fadeInAnimation)
}
