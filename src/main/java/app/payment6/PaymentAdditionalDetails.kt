/*
 * Describes one priced extra-service line with a display title, built either from a given Text or
 * from a string resource.
 */
package app.payment6

import java.io.Serializable

import app.core.text.Content
import app.core.text.Text
import ru.zenvinex.core.main.model.Price

data class PaymentAdditionalDetails(
    val price: Price,
    val type: AdditionalServiceType,
    val title: Text,
    val nonPriceDescription: Text? = null
) : Serializable {
    /**
     * Builds the title from the resource id alone; nonPriceDescription stays null.
     */
    constructor(titleRes: Int, price: Price, type: AdditionalServiceType)
            : this(price, type, Text.ofResource(titleRes))

    /**
     * Passes the brand string as content for the resource title; nonPriceDescription again stays
     * null.
     */
    constructor(titleRes: Int, price: Price, brand: String, type: AdditionalServiceType)
            : this(price, type, Text.ofResource(titleRes, Content.ofString(brand)))
}
