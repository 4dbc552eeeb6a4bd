/*
 * Maps each card field type to the name sent to analytics, and pairs that name with the card_field
 * key for use as an event parameter.
 */
package booking.card

import ru.zenvinex.credit_card.view.FieldChangeListener

private fun FieldChangeListener.FieldType.analyticsName() = when (this) {
    FieldChangeListener.FieldType.PAN -> "card_number"
    FieldChangeListener.FieldType.EXPIRE -> "expire_date"
    FieldChangeListener.FieldType.CARD_HOLDER -> "card_holder"
    FieldChangeListener.FieldType.CVV -> "cvv"
}

internal fun FieldChangeListener.FieldType.analyticsParam() = "card_field" to analyticsName()
