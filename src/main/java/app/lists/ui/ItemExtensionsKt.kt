package app.lists.ui

import tc.c_2
import uc.a_2
import uc.*

/**
 * h() is read when the click happens, not when the listener is set.
 */
fun <T> a_2<T>.setOnItemClickListener(callback: (item: T) -> Unit) { itemView.setOnClickListener { callback(h()) } }
fun <T> com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder<T>.setOnItemClickListener(callback: (item: T) -> Unit) { itemView.setOnClickListener { callback(item) } }

/**
 * Wraps this single delegate as the only entry of a ConcatDelegateAdapter.
 */
fun <T> c_2<List<T>>.toDelegateList() = ConcatDelegateAdapter(this)
