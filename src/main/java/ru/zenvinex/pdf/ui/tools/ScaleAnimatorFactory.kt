/*
 * Builds the decelerating ValueAnimator that ZoomRecyclerView creates lazily, one per view, for
 * animated zoom. On each frame it passes the animated value named SCALE_PROPERTY to the view's
 * zoom setter and redraws. The listener holds the view's scaling flag true from start until end or
 * cancel.
 */
package ru.zenvinex.pdf.ui.tools

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator

internal class ScaleAnimatorFactory(private val recyclerView: ZoomRecyclerView) : () -> ValueAnimator {

    override fun invoke(): ValueAnimator = ValueAnimator().also {
        it.interpolator = DecelerateInterpolator()
        it.addUpdateListener { animator: ValueAnimator ->
            applyAnimatedScale(recyclerView, animator)
        }
        it.addListener(ScaleAnimatorListener(recyclerView))
    }

    private fun applyAnimatedScale(recyclerView: ZoomRecyclerView, animator: ValueAnimator) {
        // The cast holds because animateScale supplies this value through
        // PropertyValuesHolder.ofFloat under the same name.
        val pendingScale: Float = animator.getAnimatedValue(ScaleAnimatorListener.SCALE_PROPERTY) as Float
        ZoomRecyclerView.applyZoomScale(recyclerView, pendingScale)
        recyclerView.invalidate()
    }

    internal class ScaleAnimatorListener(private val view: ZoomRecyclerView) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animator: Animator) {
            ZoomRecyclerView.setScaling(view, true)
        }

        override fun onAnimationCancel(animator: Animator) {
            ZoomRecyclerView.setScaling(view, false)
        }

        override fun onAnimationEnd(animator: Animator) {
            ZoomRecyclerView.setScaling(view, false)
        }

        companion object {
            const val SCALE_PROPERTY: String = "scale"
        }

    }
}
