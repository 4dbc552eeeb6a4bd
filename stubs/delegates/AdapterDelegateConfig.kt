// Stands for AdapterDelegates 4's Kotlin DSL (DslListAdapterDelegate and its holder AdapterDelegateViewHolder),
// under the names and argument names the airline list passes.
package delegates

import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate

typealias AdapterViewHolder<T> = AdapterDelegateViewHolder<T>

fun <I : T, T> AdapterDelegateConfig(
    layout: Int,
    matcher: (T, List<T>, Int) -> Boolean,
    viewHolderFactory: (ViewGroup, Int) -> View,
    listenersConfigure: (AdapterDelegateViewHolder<I>) -> Unit,
): AdapterDelegate<List<T>> = DslListAdapterDelegate<I, T>(layout, matcher, listenersConfigure, viewHolderFactory)
