package app.lists.ui

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The delegates are spread into the ListDelegationAdapter base in the given order.
 */
open class ConcatDelegateAdapter<T>(vararg delegates: AdapterDelegate<List<T>>) : ListDelegationAdapter<List<T>>(*delegates)
