package paymentstate

import app.booking.order.BonusSummary
import app.booking.order.ItemModels
import text.Text

/** What CompleteOrderPaymentDetailsView shows: the total, and when expanded the items, promo code and bonuses. */
data class DaySelectionState(
    val isExpanded: Boolean,
    val totalPrice: CharSequence,
    val items: List<ItemModels>,
    val promocode: Text?,
    val bonuses: BonusSummary,
)
