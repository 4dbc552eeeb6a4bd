/*
 * Describes a time range by its start and end instants as java.util.Date values.
 */
package app.booking2

import java.util.Date

interface TimeWindow {
    val start: Date
    val end: Date
}
