// Stands for AdapterDelegates 4's Kotlin DSL (com.hannesdorfmann.adapterdelegates4.dsl, plain and view-binding),
// under the short names the delegates use; h(), f(), c() and b {} are the holders' item, context, binding and bind.
package uc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

typealias a_2<T> = AdapterDelegateViewHolder<T>
typealias b_2<T, V> = AdapterDelegateViewBindingViewHolder<T, V>

/** adapterDelegate, with its arguments in the order the delegates pass them. */
inline fun <reified I : T, T> c_2(
    layout: Int,
    noinline on: (T, List<T>, Int) -> Boolean,
    noinline block: AdapterDelegateViewHolder<I>.() -> Unit,
    noinline layoutInflater: (ViewGroup, Int) -> View,
): AdapterDelegate<List<T>> = adapterDelegate(layout, on, layoutInflater, block)

/** adapterDelegateViewBinding, with its arguments in the order the delegates pass them. */
inline fun <reified I : T, T, V : ViewBinding> d_2(
    noinline viewBinding: (LayoutInflater, ViewGroup) -> V,
    noinline on: (T, List<T>, Int) -> Boolean,
    noinline block: AdapterDelegateViewBindingViewHolder<I, V>.() -> Unit,
    noinline layoutInflater: (ViewGroup) -> LayoutInflater,
): AdapterDelegate<List<T>> = adapterDelegateViewBinding(viewBinding, on, layoutInflater, block)

fun <T> AdapterDelegateViewHolder<T>.h(): T = item
fun <T> AdapterDelegateViewHolder<T>.b(block: (List<Any>) -> Unit) = bind(block)
fun <T, V : ViewBinding> AdapterDelegateViewBindingViewHolder<T, V>.h(): T = item
fun <T, V : ViewBinding> AdapterDelegateViewBindingViewHolder<T, V>.f() = context
fun <T, V : ViewBinding> AdapterDelegateViewBindingViewHolder<T, V>.c(): V = binding
fun <T, V : ViewBinding> AdapterDelegateViewBindingViewHolder<T, V>.b(block: (List<Any>) -> Unit) = bind(block)
