/*
 * Holds one calendar day cell with its date, optional price and selection state; the flags read
 * selectionState, and isUnavailable also folds in isNotAvailableForSelect.
 */
package app.search.calendar

import datetime.JodaDates
import org.joda.time.LocalDate

data class DayPriceItem(
  override val index: Int,
  override val monthIndex: Int,
  val realDate: LocalDate,
  val number: Int,
  val price: Long? = null,
  val isNotAvailableForSelect: Boolean,
  val isLowPrice: Boolean = false,
  val selectionState: SelectionResult = SelectionResult.empty(),
) : CalendarItem {

  /**
   * Computed once, on first read, without thread synchronization.
   */
  val isoDate: String by lazy(LazyThreadSafetyMode.NONE) {
    JodaDates.formatWithPattern(realDate, "yyyy-MM-dd")
  }

  val isUnavailable: Boolean
    get() {
      return isNotAvailableForSelect || selectionState.isDisabled()
    }

  val isSelected: Boolean
    get() = selectionState.isSelected()

  val isInRange: Boolean
    get() = selectionState.isInRange()
}
