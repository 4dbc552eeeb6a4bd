/*
 * Models an insurance-packet product offer as Gson reads it from JSON. The outer class fills the
 * shared ProductOfferJson properties and adds a selection flag, while the nested classes describe
 * the packet. The five coverage categories (accident, coverage, medicine, failure, baggage) recur
 * under the same property names in availability, coverage amounts, packet keys and links, so one
 * category is read across those four classes by a single name.
 */
package cyrovia.network.model.product

import com.google.gson.annotations.SerializedName

import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import product.OfferGroup

import ru.zenvinex.core.main.model.Price

/**
 * Gson maps the JSON key "selected" to isSelected, so renaming the Kotlin property does not change
 * the wire format.
 */
class InsurancePacketAstkOfferJson(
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
        val series: String,
        val variant: String,
        val availability: AvailabilityJson,
        val coverageAmount: CoverageAmountJson,
        val keys: KeysJson,
        val links: LinksJson,
        val insuranceType: String
    )

    /**
     * Because every parameter has a default, Kotlin emits a no-argument constructor, so a flag
     * missing from the JSON reads as false.
     */
    class AvailabilityJson(
        val accident: Boolean = false,
        val coverage: Boolean = false,
        val medicine: Boolean = false,
        val failure: Boolean = false,
        val baggage: Boolean = false
    )

    class KeysJson(
        val packet: PacketKeysJson
    )

    class LinksJson(
        val accident: String?,
        val coverage: String?,
        val medicine: String?,
        val failure: String?,
        val baggage: String?
    )

    class PacketKeysJson(
        val accident: String?,
        val coverage: String?,
        val medicine: String?,
        val failure: String?,
        val baggage: String?
    )

    /**
     * A null category has no amounts. A present one holds a list, so a category may carry several
     * amounts, each with its own currency.
     */
    class CoverageAmountJson(
        val accident: CoverageAmountValuesJson?,
        val coverage: CoverageAmountValuesJson?,
        val medicine: CoverageAmountValuesJson?,
        val failure: CoverageAmountValuesJson?,
        val baggage: CoverageAmountValuesJson?
    )

    class CoverageAmountValuesJson(
        val values: List<AmountJson>
    )

    class AmountJson(
        val value: Long,
        val currency: String
    )
}
