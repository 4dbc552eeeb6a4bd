package app.core

/**
 * Single-method contract for objects that free held resources on close.
 */
interface Releasable {
    fun close()
}
