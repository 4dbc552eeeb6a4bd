/*
 * Describes a date range by its from and until bounds as java.util.Date values.
 */
package app.booking2

import java.util.Date

interface DateWindow {
    val from: Date
    val until: Date
}
