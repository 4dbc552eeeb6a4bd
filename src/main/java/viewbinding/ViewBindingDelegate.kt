/*
 * Names app.lazy.ResettableLazyDelegate<T> ViewBindingDelegate in viewbinding; same type, another
 * name.
 */
package viewbinding

typealias ViewBindingDelegate<T> = app.lazy.ResettableLazyDelegate<T>
