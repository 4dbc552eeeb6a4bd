/*
 * Thin wrappers over LayoutInflater that by default inflate without a parent and without
 * attaching, while inflateInto inflates straight into the receiving group.
 */
package app.ext2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

inline fun Context.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(this)
}

inline fun View.inflateFromView(
    @LayoutRes resource: Int,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false
): View {
    return context.inflateLayout(resource, root, attachToRoot)
}

fun Context.inflateLayout(
    @LayoutRes resource: Int,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false
): View {
    return LayoutInflater.from(this).inflate(resource, root, attachToRoot)
}

fun ViewGroup.inflateInto(@LayoutRes resource: Int) {
    // View.inflate adds the inflated layout to this group as a child.
    View.inflate(context, resource, this)
}
