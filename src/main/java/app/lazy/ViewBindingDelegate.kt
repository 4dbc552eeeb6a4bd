/*
 * Gives ResettableLazyDelegate a second name here; both names denote one type.
 */
package app.lazy

typealias ViewBindingDelegate<T> = app.lazy.ResettableLazyDelegate<T>
