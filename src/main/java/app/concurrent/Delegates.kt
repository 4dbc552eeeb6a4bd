/*
 * Property-getter-shaped extensions that return the receiver's invoke() result and ignore both
 * arguments.
 */
package app.concurrent

import kotlin.reflect.KProperty

fun <T : Any> ConditionalSupplier<T>.getValueFromSupplier(thisRef: Any?, property: KProperty<*>): T = invoke()

fun <T> LazyValue<T>.getValueFromProvider(thisRef: Any?, property: KProperty<*>): T = invoke()
