/*
 * Builds a NonEmptyList from a head plus varargs, or from an iterable. The iterable form returns
 * null when the iterable is empty or its first element is null.
 */
package app.functional

fun <A> nonEmptyListOf(head: A, vararg t: A): NonEmptyList<A> = NonEmptyList(head, t.asList())

fun <A> Iterable<A>.nonEmptyListOrNull(): NonEmptyList<A>? = firstOrNull()?.let { NonEmptyList(it, drop(1)) }
