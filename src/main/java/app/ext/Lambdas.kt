/*
 * Shared constant and no-op lambdas, reached through typed accessors.
 */
package app.ext

/**
 * The cast is unchecked, but the lambda ignores its argument, so it returns true for any T.
 */
fun <T> getAlwaysTrue(): (T) -> Boolean = alwaysTrue as (T) -> Boolean

val tripleConsumer: (Any?, Any?, Any?) -> Unit
    get() = noOpTriConsumer

private val identity: (Any?) -> Any? = { it }
private val alwaysTrue: (Any?) -> Boolean = { true }
private val returnNull: (Any?) -> Any? = { null }
private val noOpConsumer: (Any?) -> Unit = { }
private val noOpBiConsumer: (Any?, Any?) -> Unit = { _, _ -> }
private val noOpTriConsumer: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
