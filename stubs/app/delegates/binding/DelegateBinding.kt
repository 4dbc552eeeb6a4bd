// Stands for AdapterDelegates 4's view-binding DSL (com.hannesdorfmann.adapterdelegates4.dsl): its holder,
// adapterDelegateViewBinding and bind, under the names the itinerary delegates use.
package app.delegates.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

typealias DelegateBinding<I, V> = AdapterDelegateViewBindingViewHolder<I, V>

/** The same builder as uc.d_2 (adapterDelegateViewBinding), under this name. */
@Suppress("FunctionName")
inline fun <reified I : T, T, V : ViewBinding> AdapterDelegatesManager(
    noinline viewBinding: (LayoutInflater, ViewGroup) -> V,
    noinline on: (T, List<T>, Int) -> Boolean,
    noinline block: DelegateBinding<I, V>.() -> Unit,
    noinline layoutInflater: (ViewGroup) -> LayoutInflater,
): AdapterDelegate<List<T>> = uc.d_2(viewBinding, on, block, layoutInflater)

fun <I, V : ViewBinding> DelegateBinding<I, V>.onBind(block: (List<Any>) -> Unit) = bind(block)
