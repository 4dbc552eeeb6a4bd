package app.ids

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * Whether this `View` is marked as a pooling container.
 */
var View.isPoolingContainer: Boolean
    get() = getTag(isPoolingContainerTag) as? Boolean ?: false
    set(value) {
        setTag(isPoolingContainerTag, value)
    }

/**
 * Traverses through parents and responds to whether any of them are pooling containers.
 *
 * @see isPoolingContainer
 */
fun View.isWithinPoolingContainer(): Boolean = ancestors.any { (it as? View)?.isPoolingContainer == true }

/**
 * Adds a listener that will be notified when this `View` should release its pooled resources.
 *
 * @param listener The listener to add.
 */
@SuppressLint("ExecutorRegistration")
fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    holderOf().addListener(listener)
}

/**
 * Removes the specified listener from this `View`. If the listener was not added, nothing
 * occurs.
 *
 * @param listener The listener to remove.
 */
@SuppressLint("ExecutorRegistration")
fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    // On a view that never had listeners this still creates and stores an empty holder.
    holderOf().removeListener(listener)
}

/**
 * Notifies the pooling container listeners of this `View` and of every view in its subtree.
 */
fun View.notifyReleaseAll() {
    // allViews includes this view itself, so its own listeners are released as well as those of
    // every descendant at any depth.
    allViews.forEach { it.holderOf().onRelease() }
}

/**
 * Notifies the pooling container listeners of the direct children of this `ViewGroup`.
 */
fun ViewGroup.notifyReleaseChildren() {
    // Only direct children are notified; this view and deeper descendants are left alone.
    this.children.forEach { it.holderOf().onRelease() }
}

private val poolingContainerListenerHolderTag: Int = R.id.pooling_container_listener_holder_tag

private val isPoolingContainerTag: Int = R.id.is_pooling_container_tag

/**
 * Creates one holder per view on first use and keeps it in a view tag, so later calls reuse it and
 * keep listeners added earlier.
 */
private fun View.holderOf(): PoolingContainerListenerHolder = getTag(poolingContainerListenerHolderTag) as PoolingContainerListenerHolder?
    ?: PoolingContainerListenerHolder().also {
        setTag(poolingContainerListenerHolderTag, it)
    }
