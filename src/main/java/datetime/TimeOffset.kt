/*
 * Describes a difference in whole hours as ahead, behind or the same.
 */
package datetime

sealed interface TimeOffset {
    class Ahead(val offsetInHours: Int) : TimeOffset
    class Behind(val offsetInHours: Int) : TimeOffset
    data object Same : TimeOffset
}
