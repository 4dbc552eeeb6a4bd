// Stands for AdapterDelegates 4's Kotlin DSL (adapterDelegate and its holder AdapterDelegateViewHolder),
// under the names and argument names the airline list passes.
package delegates

import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate

typealias AdapterViewHolder<T> = AdapterDelegateViewHolder<T>

inline fun <reified I : T, T> AdapterDelegateConfig(
    layout: Int,
    noinline matcher: (T, List<T>, Int) -> Boolean,
    noinline viewHolderFactory: (ViewGroup, Int) -> View,
    noinline listenersConfigure: (AdapterDelegateViewHolder<I>) -> Unit,
): AdapterDelegate<List<T>> = adapterDelegate<I, T>(layout, matcher, viewHolderFactory) { listenersConfigure(this) }
