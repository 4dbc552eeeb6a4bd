package bindingdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Inflates the binding class into the view that owns the property on first read, through the
 * binding's static inflate(LayoutInflater, ViewGroup, boolean) with attachToParent true.
 */
class ReflectiveBindingDelegate<T : ViewBinding>(private val bindingClass: Class<T>) {
    private var binding: T? = null

    operator fun getValue(thisRef: ViewGroup, property: KProperty<*>): T = binding ?: bindingClass
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, LayoutInflater.from(thisRef.context), thisRef, true)
        .let { bindingClass.cast(it)!! }
        .also { binding = it }
}
