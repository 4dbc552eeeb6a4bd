package app.lists.ui

import app.core.DelegateItem
import tc.c_2
import tc.e_2

/**
 * Each adapter gets its own CreatedEvent, placed before the delegates.
 */
open class ListDelegateAdapter<T : DelegateItem<*>>(vararg delegates: c_2<List<T>>) : e_2<T>(CreatedEvent(), *delegates)
