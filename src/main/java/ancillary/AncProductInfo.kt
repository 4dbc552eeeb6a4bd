/*
 * Shared offer data behind each product class: it implements Ancillary directly, and product
 * classes forward their Ancillary members to an instance of it.
 */
package ancillary

import ancillary5.AncillaryType
import ancillary5.OfferPosition
import ancillary5.OfferPositionSchema
import ancillary5.Subgroup
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.ProductToken

/**
 * The subgroup and isBaggageSelected fields are not part of Ancillary, so wrappers expose them
 * through their own getters.
 */
data class AncProductInfo(
        override val group: AncillaryType,
        override val flowType: Ancillary.FlowType,
        override val offerPosition: OfferPosition,
        override val offerPositionSchema: OfferPositionSchema,
        override val price: Price,
        val isBaggageSelected: Boolean,
        val subgroup: Subgroup,
        override val token: ProductToken,
) : Ancillary
