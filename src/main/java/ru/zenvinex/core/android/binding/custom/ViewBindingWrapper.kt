/*
 * Exposes app.lazy.ResettableLazy under the view-binding wrapper name this package uses.
 */
package ru.zenvinex.core.android.binding.custom

typealias ViewBindingWrapper<T> = app.lazy.ResettableLazy<T>
