/*
 * Gives ResettableLazy a second name here; both names denote one type.
 */
package app.lazy

typealias ViewBindingWrapper<T> = app.lazy.ResettableLazy<T>
