/*
 * Rounding direction for roundToHalfHour: ceiling, floor or nearest.
 */
package app.resources5

enum class TimeRounding {
    Up, Down, Nearest
}
