/*
 * Wraps one date as an interval whose start and end coincide.
 */
package app.interval

import org.joda.time.LocalDate

@JvmInline
value class SingleDate(val date: LocalDate) : DateInterval {
  override val start get() = date
  override val end get() = date
}
