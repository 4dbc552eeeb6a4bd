package app.lists.ui

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

/**
 * item is read when the click happens, not when the listener is set.
 */
fun <T> AdapterDelegateViewHolder<T>.setOnItemClickListener(callback: (item: T) -> Unit) { itemView.setOnClickListener { callback(item) } }
fun <T> com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder<T>.setOnItemClickListener(callback: (item: T) -> Unit) { itemView.setOnClickListener { callback(item) } }

/**
 * Wraps this single delegate as the only entry of a ConcatDelegateAdapter.
 */
fun <T> AdapterDelegate<List<T>>.toDelegateList() = ConcatDelegateAdapter(this)
