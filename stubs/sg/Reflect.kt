// Stands for Kotlin reflection types (kotlin.reflect): g_2 = KFunction, l_2 = KProperty.
package sg

typealias g_2<R> = kotlin.reflect.KFunction<R>
typealias l_2<V> = kotlin.reflect.KProperty<V>
