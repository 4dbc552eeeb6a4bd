package paymentstate

import app.booking.order.BonusSummary
import app.booking.order.OrderItem
import text.Text

/** The bonuses block's UI state (BonusesViewModel); what CompleteOrderPaymentDetailsView shows: the total, and when expanded the items, promo code and bonuses. */
data class DaySelectionState(
    val isExpanded: Boolean,
    /** The card shows only for a completed or cancelled order (BonusesViewModel.setSelected). */
    val isVisible: Boolean,
    val totalPrice: CharSequence,
    val items: List<OrderItem>,
    val promocode: Text?,
    val bonuses: BonusSummary,
)
