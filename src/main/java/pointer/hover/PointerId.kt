package pointer.hover

/**
 * The id of a pointer.
 */
@kotlin.jvm.JvmInline
value class PointerId(val value: Long)
