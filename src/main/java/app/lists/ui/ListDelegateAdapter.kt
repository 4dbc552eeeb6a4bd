/*
 * Async-diffing delegation adapter for DelegateItem lists; each instance gets a new CreatedEvent
 * as its item callback.
 */
package app.lists.ui

import app.core.DelegateItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

open class ListDelegateAdapter<T : DelegateItem<*>>(vararg delegates: AdapterDelegate<List<T>>) : AsyncListDifferDelegationAdapter<T>(CreatedEvent(), *delegates)
