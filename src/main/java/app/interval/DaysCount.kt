/*
 * An interval of minDays to maxDays from start, whose end is start plus maxDays; maxDays 5 puts
 * end five days after start.
 */
package app.interval

import org.joda.time.LocalDate

data class DaysCount(override val start: LocalDate, val minDays: Int, val maxDays: Int) : DateInterval {
  @delegate:Transient
  val range by lazy { minDays..maxDays }
  override val end by lazy { start.plusDays(range.last) }

}
