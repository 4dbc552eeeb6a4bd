/*
 * Names app.lazy.ResettableLazyDelegate ViewBindingDelegate in package bindingdelegate; nothing
 * new is defined.
 */
package bindingdelegate

typealias ViewBindingDelegate<T> = app.lazy.ResettableLazyDelegate<T>
