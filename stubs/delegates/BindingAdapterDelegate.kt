// Stands for AdapterDelegates 4's view-binding DSL (com.hannesdorfmann.adapterdelegates4.dsl) under the
// names the notebook's delegates use: BindingAdapterDelegate is adapterDelegateViewBinding with its
// parameters named as they pass them, DelegateBinding its view holder, addPayloadsListener its bind.
package delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

typealias DelegateBinding<T, V> = AdapterDelegateViewBindingViewHolder<T, V>

inline fun <reified T, V : ViewBinding> BindingAdapterDelegate(
    noinline itemLayoutResInflater: (LayoutInflater, ViewGroup) -> V,
    noinline viewTypeSelector: (T, List<T>, Int) -> Boolean,
    noinline config: DelegateBinding<T, V>.() -> Unit,
    noinline adapterLayoutResInflater: (ViewGroup) -> LayoutInflater,
) = adapterDelegateViewBinding<T, T, V>(itemLayoutResInflater, viewTypeSelector, adapterLayoutResInflater, config)

fun <T, V : ViewBinding> DelegateBinding<T, V>.addPayloadsListener(block: (List<Any>) -> Unit) = bind(block)
