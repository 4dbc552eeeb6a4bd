package app.interval

import org.joda.time.k_2

data class DaysCount(override val start: k_2, val minDays: Int, val maxDays: Int) : DateInterval {
  @delegate:Transient
  val range by lazy { minDays..maxDays }
  /**
   * End derives from start and the range's last value, computed lazily.
   */
  override val end by lazy { start.plusDays(range.last) }

}
