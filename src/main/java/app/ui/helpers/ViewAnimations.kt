/*
 * View extensions for simple animations. setRotated sets rotation to 180 or 0 degrees at once and
 * then plays the ROTATE animation resource, while fadeOut and fadeIn animate alpha between 1 and
 * 0, over 200 ms by default.
 */
package app.ui.helpers

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AnimationUtils
import text.AnimationResources

fun View.setRotated(rotated: Boolean) {
    val animation = AnimationUtils.loadAnimation(context, AnimationResources.ROTATE)
    clearAnimation()
    rotation = if (rotated) 180f else 0f
    startAnimation(animation)
}

fun View.fadeOut(duration: Long = 200L) {
    val animation = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
    animation.duration = duration
    animation.start()
}

fun View.fadeIn(duration: Long = 200L) {
    val animation = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
    animation.duration = duration
    animation.start()
}
