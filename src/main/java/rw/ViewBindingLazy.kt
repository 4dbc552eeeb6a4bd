/*
 * Caches a view binding for its owning view, creating it on the first read. When the view detaches
 * from its window, the cached binding and its listener are cleared, so the next read binds again.
 */
package rw

import android.view.View
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingLazy<V : View, T : ViewBinding>(
    private val viewBinder: (V) -> T,
) : ReadOnlyProperty<V, T> {

    private var binding: T? = null

    private var boundView: V? = null

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) = clearBinding()
    }

    override fun getValue(thisRef: V, property: KProperty<*>): T =
        binding ?: viewBinder(thisRef).also {
            boundView = thisRef
            binding = it
            // The listener is added once per fresh binding; clearBinding removes it, so listeners
            // do not pile up across rebinds.
            thisRef.addOnAttachStateChangeListener(attachListener)
        }

    private fun clearBinding() {
        binding = null
        boundView?.removeOnAttachStateChangeListener(attachListener)
        boundView = null
    }
}
