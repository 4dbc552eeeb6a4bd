/*
 * Keeps an Animatable drawable on a view in step with a lifecycle. The LifecycleOwner's onStart
 * and onStop set isRunning and start or stop the current drawable. Placeholder, success and error
 * images all go through updateDrawable. It stops the old drawable's animation, sets the new
 * drawable, then starts it only while running.
 */
package image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import imagerequest.TransitionTarget

/**
 * A target that holds a [View].
 *
 * @see ImageViewTarget
 */
abstract class BaseViewTarget<out T : View> : ViewTarget<T>, TransitionTarget, DefaultLifecycleObserver {

    /**
     * False until the lifecycle's onStart, so a drawable set before then stays stopped.
     */
    private var isRunning = false

    abstract override fun getDrawable(): Drawable?

    /** Set [drawable] on the view. */
    abstract fun setDrawable(drawable: Drawable?)

    override fun onStart(owner: LifecycleOwner) {
        isRunning = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isRunning = false
        updateAnimation()
    }

    override fun onStart(placeholder: Drawable?) = updateDrawable(placeholder)

    override fun onSuccess(result: Drawable) = updateDrawable(result)

    override fun onError(error: Drawable?) = updateDrawable(error)

    /**
     * The old drawable is stopped before it is replaced, so an animation removed from the view
     * does not keep running.
     */
    protected fun updateDrawable(drawable: Drawable?) {
        (getDrawable() as? Animatable)?.stop()
        setDrawable(drawable)
        updateAnimation()
    }

    protected fun updateAnimation() {
        val animatable = getDrawable() as? Animatable ?: return
        if (isRunning) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }
}
