/*
 * ViewBindingDelegate in package bindings is app.lazy.ResettableLazyDelegate itself; no new type
 * exists.
 */
package bindings

typealias ViewBindingDelegate<T> = app.lazy.ResettableLazyDelegate<T>
