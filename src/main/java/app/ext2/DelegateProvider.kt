/*
 * Functional interface whose provideDelegate lets a `by` declaration receive a Lazy delegate.
 */
package app.ext2

import kotlin.reflect.KProperty

fun interface DelegateProvider<in A, out T> {

    @Suppress("KotlinOperator")
    operator fun provideDelegate(
        thisRef: A,
        prop: KProperty<*>
    ): Lazy<T>
}
