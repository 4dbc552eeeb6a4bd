package ancillary

import ancillary5.AncillaryType
import ancillary5.OfferPosition
import ancillary5.OfferPositionSchema
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.ProductToken

/**
 * Fields shared by all cyrovia; each product class gets them by delegating to an
 * AncProductInfo.
 */
interface Ancillary {
    val group: AncillaryType
    val flowType: FlowType
    val offerPosition: OfferPosition
    val price: Price
    val offerPositionSchema: OfferPositionSchema
    val token: ProductToken

    enum class FlowType {
        UNKNOWN, CROSS_SALE, POST_SALE
    }
}
