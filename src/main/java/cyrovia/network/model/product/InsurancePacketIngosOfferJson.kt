/*
 * Models a second insurance-packet offer shape read by Gson, with the same ProductOfferJson
 * properties and selection flag but a richer description. Its categories are accident, coverage,
 * conditions, tourist and baggage. Availability, packet keys, popup keys, coverage amounts and
 * both link tables all use these names, and popup keys and kids links add two accident-delay
 * entries.
 */
package cyrovia.network.model.product

import com.google.gson.annotations.SerializedName

import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import product.OfferGroup

import ru.zenvinex.core.main.model.Price

/**
 * The JSON key "selected" feeds isSelected through the annotation.
 */
class InsurancePacketIngosOfferJson(
    @SerializedName("selected") val isSelected: Boolean,
    override val description: DescriptionJson,
    override val group: OfferGroup,
    override val flowType: String,
    override val offerPosition: ProductOfferJson.OfferPositionJson,
    override val price: Price,
    override val subgroup: ProductSubgroup,
    override val token: ProductOffer.Token
) : ProductOfferJson() {

    class DescriptionJson(
        val code: String,
        val title: String,
        val availability: AvailabilityJson,
        val coverageAmount: CoverageAmountJson,
        val keys: KeysJson,
        val links: LinksJson,
        val insuranceType: String
    )

    /**
     * All parameters have defaults, which gives a no-argument constructor, so absent flags stay
     * false.
     */
    class AvailabilityJson(
        val accident: Boolean = false,
        val coverage: Boolean = false,
        val conditions: Boolean = false,
        val tourist: Boolean = false,
        val baggage: Boolean = false
    )

    class KeysJson(
        val packet: PacketKeysJson,
        val popup: PopupKeysJson
    )

    /**
     * Links are two nested tables rather than strings: conditions adds a common entry to the
     * categories, and kids matches the popup key set.
     */
    class LinksJson(
        val conditions: ConditionsJson,
        val kids: KidsJson
    )

    class PacketKeysJson(
        val accident: String?,
        val coverage: String?,
        val conditions: String?,
        val tourist: String?,
        val baggage: String?
    )

    class PopupKeysJson(
        val accidentDelay: String?,
        val accidentDelayBaggage: String?,
        val accident: String?,
        val coverage: String?,
        val conditions: String?,
        val tourist: String?,
        val baggage: String?
    )

    class ConditionsJson(
        val common: String?,
        val accident: String?,
        val coverage: String?,
        val conditions: String?,
        val tourist: String?,
        val baggage: String?
    )

    /**
     * Each category holds at most one amount, null when none is given.
     */
    class CoverageAmountJson(
        val accident: AmountJson?,
        val coverage: AmountJson?,
        val conditions: AmountJson?,
        val tourist: AmountJson?,
        val baggage: AmountJson?
    )

    class AmountJson(
        val value: Long,
        val currency: String
    )

    class KidsJson(
        val accidentDelay: String?,
        val accidentDelayBaggage: String?,
        val accident: String?,
        val coverage: String?,
        val conditions: String?,
        val tourist: String?,
        val baggage: String?
    )
}
