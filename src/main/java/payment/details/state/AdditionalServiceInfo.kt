/*
 * Pairs a title and formatted price text with the raw Price value.
 */
package payment.details.state

import app.core.text.Text
import ru.zenvinex.core.main.model.Price

data class AdditionalServiceInfo(
    val title: Text,
    val priceText: Text,
    val price: Price,
)
