/*
 * Holds a concurrent map keyed by function values, plus a helper that always throws
 * IllegalStateException.
 */
package app.registry

import java.util.concurrent.ConcurrentHashMap

private val cache = ConcurrentHashMap<Function0<*>, Any>()

fun fail(message: String = "should not be called"): Nothing = throw IllegalStateException(message.toString())
