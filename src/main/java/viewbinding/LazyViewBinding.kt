/*
 * Names the view-binding library's lazy binding property LazyViewBinding, keeping both type
 * parameters.
 */
package viewbinding

typealias LazyViewBinding<R, T> = by.kirich1409.viewbindingdelegate.LazyViewBindingProperty<R, T>
