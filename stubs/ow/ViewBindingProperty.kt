// Stands for ViewBindingPropertyDelegate (by.kirich1409.viewbindingdelegate): b_2 = LazyViewBindingProperty.
package ow

typealias b_2<R, T> = by.kirich1409.viewbindingdelegate.LazyViewBindingProperty<R, T>
