/*
 * Models the insurance choice as two cases: nothing selected, showing a minimum price, or a
 * selection with its price and passenger count.
 */
package booking.insurance

import ru.zenvinex.core.main.model.Price

sealed class InsuranceSelection {
  data class NotSelected(val minPrice: Price, val formattedMinPrice: String) : InsuranceSelection()
  data class Selected(val price: Price, val formattedPrice: String, val passengerCount: Int) : InsuranceSelection()
}
