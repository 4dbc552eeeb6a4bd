/*
 * ViewBindingWrapper is ResettableLazy under another name; both are one type.
 */
package binding

typealias ViewBindingWrapper<T> = app.lazy.ResettableLazy<T>
