/*
 * Another name for ResettableLazyDelegate; both names denote one type.
 */
package ru.zenvinex.core.android.binding.custom

typealias ViewBindingDelegate<T> = app.lazy.ResettableLazyDelegate<T>
