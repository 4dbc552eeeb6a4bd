/*
 * Exposes app.lazy.ResettableLazyDelegate under the delegate name this binding package uses.
 */
package ru.zenvinex.core.android.binding.custom

typealias ViewBindingWrapperDelegate<T> = app.lazy.ResettableLazyDelegate<T>
