package app.lists.ui

import tc.c_2
import tc.f_2

/**
 * The delegates are spread into the f_2 base in the given order.
 */
open class ConcatDelegateAdapter<T>(vararg delegates: c_2<List<T>>) : f_2<List<T>>(*delegates)
