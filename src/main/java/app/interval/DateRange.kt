/*
 * Holds an interval with explicit start and end dates; equality and hash code both use exactly
 * those two dates, so ranges with equal endpoints are interchangeable as keys.
 */
package app.interval

import org.joda.time.LocalDate

class DateRange(override val start: LocalDate, override val end: LocalDate) : DateInterval {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DateRange) return false
    if (start != other.start) return false
    if (end != other.end) return false

    return true
  }

  override fun hashCode(): Int {
    var result = start.hashCode()
    result = 31 * result + end.hashCode()
    return result
  }

  override fun toString(): String {
    return "DateRange(start=$start, end=$end)"
  }
}
