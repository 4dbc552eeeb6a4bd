/*
 * Immutable card payment screen state; hasNumberWarning defaults false, whetherToSaveCard defaults
 * true.
 */
package payment.card

import ru.zenvinex.core.main.model.Price

data class PaymentCardViewState(
    val price: Price,
    val isSubmitEnabled: Boolean,
    val isNewCard: Boolean,
    val hasNumberWarning: Boolean = false,
    val isAllowSavingCard: Boolean,
    val whetherToSaveCard: Boolean = true,
)
