/*
 * Creates a ViewGroup's binding on first read by calling the binding class's static
 * inflate(LayoutInflater, ViewGroup, Boolean) through reflection. The inflated layout is attached
 * to the group.
 */
package rw

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.zenvinex.core.main.utils.cast
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingProperty<T : ViewBinding>(
    private val viewBindingClass: Class<T>,
) : ReadOnlyProperty<ViewGroup, T> {

    private var binding: T? = null

    /**
     * A cached binding is returned as is; otherwise the first read inflates the layout into
     * thisRef.
     */
    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T =
        binding ?: inflate(viewBindingClass, thisRef)

    private fun inflate(viewBindingClass: Class<T>, viewGroup: ViewGroup): T =
        viewBindingClass
            .getMethod(
                /* name = */ "inflate",
                /* parameterTypes = */ LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            .invoke(null, LayoutInflater.from(viewGroup.context), viewGroup, true)!!
            .cast<T>()
            .also { binding = it }
}
