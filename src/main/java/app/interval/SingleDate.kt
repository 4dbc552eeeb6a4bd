package app.interval

import org.joda.time.k_2

/**
 * A one-day interval: start and end are the same date.
 */
@JvmInline
value class SingleDate(val date: k_2) : DateInterval {
  override val start get() = date
  override val end get() = date
}
