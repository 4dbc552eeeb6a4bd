/*
 * Converts an ancillary price JSON into a Price. It takes the total amount and checks the currency
 * code through CurrencyCode.requireValid.
 */
package cyrovia

import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.feature_cyrovia.data.network.model.AncillaryPriceJson

internal object PriceMapper {

    fun map(price: AncillaryPriceJson) = Price(
        amount = price.totalAmount,
        currency = CurrencyCode.requireValid(price.currency)
    )
}
