/*
 * ViewBindingWrapperDelegate is app.lazy.ResettableLazyDelegate under another name; no new type.
 */
package binding

typealias ViewBindingWrapperDelegate<T> = app.lazy.ResettableLazyDelegate<T>
