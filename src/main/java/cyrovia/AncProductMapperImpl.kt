/*
 * Turns one ancillary product JSON into a typed AncillaryProduct, or null when it cannot be shown.
 * invoke first drops products flagged unavailable. It then builds the AncProductInfo that every
 * kind shares: group, flow type, offer position, price, selection flag and token. Next it parses
 * the type-specific description and dispatches on its class to a builder that pairs the
 * description fields with that shared info. Seat preference descriptions go to the injected
 * ZendaRioPositionMapper, and every other kind is built by a private method here.
 */
package cyrovia

import ancillary.AirplaneSeatAncillary
import ancillary.AncProductInfo
import ancillary.AncillaryProduct
import ancillary.Ancillary
import ancillary.BaggageAncillary
import ancillary.CarServiceInfo
import ancillary.GuaranteeAncillary
import ancillary.MealAncillary
import ancillary.ZendaRioDpAncillary
import ancillary.ZenreTroAncillary
import ancillary.RefundAncillary
import ancillary.TariffType
import ancillary5.Subgroup
import ancillary5.AncillaryType
import ancillary5.Bag
import ancillary5.OfferPosition
import ancillary5.OfferPositionSchema
import ru.zenvinex.core.main.model.ProductToken
import ru.zenvinex.feature_cyrovia.data.network.model.DescriptionJsonParser
import ru.zenvinex.feature_cyrovia.data.network.model.OfferPositionJson
import ru.zenvinex.feature_cyrovia.data.network.model.OfferPositionSchemaJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.AirplaneSeatJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.AncProductJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.BaggageJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.GuaranteeJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.InsurancePacketJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.SmsInfoJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.MealJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.ZendaRioPobedaJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.ZendaRioPositionJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.ZenreTroJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.RefundJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.RzdBeddingJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.RzdBeddingTypeJson

internal class AncProductMapperImpl(
    private val onlineRegAncMapper: ZendaRioPositionMapper
) : AncProductMapper {

    /**
     * Created once per mapper and reused on every invoke call to turn a product's raw description
     * into a typed description object.
     */
    private val descriptionJsonParser = DescriptionJsonParser()

    /**
     * Copies the row and position from the JSON seat and wraps its raw type in SeatType, with no
     * checks on any of the three.
     */
    private fun mapAirplaneSeat(
        description: AirplaneSeatJson,
        productInfo: AncProductInfo
    ): AirplaneSeatAncillary {
        return AirplaneSeatAncillary(
            description.seat.row,
            description.seat.position,
            AirplaneSeatAncillary.SeatType(description.seat.type),
            productInfo
        )
    }

    /**
     * Collects the fields that every ancillary kind shares. Returns null when the product's group
     * matches no AncillaryType.type. invoke then returns null without parsing the description, so
     * a group value missing from AncillaryType yields no product at all.
     */
    private fun mapProductInfo(product: AncProductJson): AncProductInfo? {
        val group = product.group
        // values() is scanned in declaration order, and the first entry with an equal type is
        // used.
        val type = AncillaryType.values().find { it.type == group } ?: return null

        // This is an exhaustive when expression with no else, so a new JSON flow type will not
        // compile until it is mapped here.
        val flowType = when (product.flowType) {
            AncProductJson.FlowType.unknown -> Ancillary.FlowType.UNKNOWN
            AncProductJson.FlowType.crossale -> Ancillary.FlowType.CROSS_SALE
            AncProductJson.FlowType.postsale -> Ancillary.FlowType.POST_SALE
        }

        val offerPosition = mapOfferPosition(product.offerPosition)

        val offerPositionSchema = mapOfferPositionSchema(product.offerPositionSchema)

        val price = PriceMapper.map(product.price)
        // The product's selected flag is stored as isBaggageSelected for every kind, not only for
        // baggage.
        val selected = product.selected
        val subgroup = Subgroup(product.subgroup)
        val token = ProductToken(product.token)

        return AncProductInfo(
            group = type,
            flowType = flowType,
            offerPosition = offerPosition,
            offerPositionSchema = offerPositionSchema,
            price = price,
            isBaggageSelected = selected,
            subgroup = subgroup,
            token = token
        )
    }

    /**
     * Builds one Bag per JSON bag, in the same order. An empty bag list gives a BaggageAncillary
     * with no bags.
     */
    private fun mapBaggage(
        description: BaggageJson,
        ancillaryInfo: AncProductInfo
    ): BaggageAncillary {
        val bags = description.baggageParams.bags.map { jsonBag ->
            Bag(
                jsonBag.byPlaces,
                jsonBag.height,
                jsonBag.kind,
                jsonBag.length,
                jsonBag.maxSumSize,
                jsonBag.weight,
                jsonBag.width
            )
        }
        return BaggageAncillary(bags, ancillaryInfo)
    }

    /**
     * Guarantee, ZendaRio and refund products carry no fields of their own, so their builders only
     * wrap the shared info.
     */
    private fun mapGuarantee(ancillaryInfo: AncProductInfo): GuaranteeAncillary {
        return GuaranteeAncillary(ancillaryInfo)
    }

    /**
     * Every meal field comes from the single meals object under mealParams, and the Russian and
     * English titles are kept as separate fields.
     */
    private fun mapMeal(
        mealDescription: MealJson,
        ancillaryInfo: AncProductInfo
    ): MealAncillary {
        return MealAncillary(
            kind = mealDescription.mealParams.meals.kind,
            titleRu = mealDescription.mealParams.meals.title.ru,
            titleEn = mealDescription.mealParams.meals.title.en,
            infoText = mealDescription.mealParams.meals.info,
            multiselect = mealDescription.mealParams.meals.multiselect,
            info = ancillaryInfo
        )
    }

    private fun mapZendaRio(ancillaryInfo: AncProductInfo): ZendaRioDpAncillary {
        return ZendaRioDpAncillary(ancillaryInfo)
    }

    private fun mapZenreTro(
        description: ZenreTroJson,
        ancillaryInfo: AncProductInfo
    ): ZenreTroAncillary {
        // The raw title string becomes the tariff type of the ancillary.
        val title = TariffType(description.title)
        return ZenreTroAncillary(title, ancillaryInfo)
    }

    private fun mapRefund(ancillaryInfo: AncProductInfo): RefundAncillary {
        return RefundAncillary(ancillaryInfo)
    }

    /**
     * Bedding is returned as a CarServiceInfo, and its JSON type is converted by
     * mapRzdBeddingType.
     */
    private fun mapRzdBedding(
        description: RzdBeddingJson,
        ancillaryInfo: AncProductInfo
    ): CarServiceInfo {
        return CarServiceInfo(
            carNumber = description.carNumber,
            serviceClass = description.serviceClass,
            type = mapRzdBeddingType(description.type),
            info = ancillaryInfo
        )
    }

    /**
     * Each JSON bedding type maps to the domain ServiceType of the same name.
     */
    private fun mapRzdBeddingType(type: RzdBeddingTypeJson) = when (type) {
        RzdBeddingTypeJson.BY_PASSENGER -> CarServiceInfo.ServiceType.BY_PASSENGER
        RzdBeddingTypeJson.BY_DEMAND -> CarServiceInfo.ServiceType.BY_DEMAND
    }

    /**
     * The JSON index values are copied unchanged, with no offset applied.
     */
    private fun mapOfferPosition(
        offerPosition: OfferPositionJson
    ): OfferPosition = OfferPosition(
        target = OfferPosition.Target(
            passengerIndex = offerPosition.target.passengerIndex,
            passengerIndexes = offerPosition.target.passengerIndexes,
            passengerType = offerPosition.target.passengerType,
            segmentIndex = offerPosition.target.segmentIndex,
            recordIndex = offerPosition.target.recordIndex,
            tripIndex = offerPosition.target.tripIndex,
            fareVariantKey = offerPosition.target.fareVariantKey
        ),
        targetSchema = OfferPosition.TargetSchema(
            order = offerPosition.targetSchema.order,
            passengerIndex = offerPosition.targetSchema.passengerIndex,
            passengerIndexes = offerPosition.targetSchema.passengerIndexes,
            passengerType = offerPosition.targetSchema.passengerType,
            segmentIndex = offerPosition.targetSchema.segmentIndex,
            recordIndex = offerPosition.targetSchema.recordIndex,
            tripIndex = offerPosition.targetSchema.tripIndex,
            fareVariantKey = offerPosition.targetSchema.fareVariantKey
        )
    )

    /**
     * Only the schema's required flag is carried over.
     */
    private fun mapOfferPositionSchema(
        offerPositionSchema: OfferPositionSchemaJson
    ): OfferPositionSchema = OfferPositionSchema(
        required = offerPositionSchema.required
    )

    /**
     * Returns null when the product is marked unavailable, when its group is unknown, when its
     * description cannot be parsed, or when the description is an insurance packet or SMS info.
     */
    override fun invoke(product: AncProductJson): AncillaryProduct? {
        // Only a value equal to false rejects the product here. Any other value goes on to
        // mapping.
        if (product.available == false) return null
        // Stays null if mapProductInfo returns null, because the let block then never runs.
        var ancillary: AncillaryProduct? = null
        mapProductInfo(product)?.let { productInfo ->
            val description = descriptionJsonParser.parseDescription(product) ?: return null
            // let is inline, so the return in the elvis just above leaves invoke itself, and an
            // unparsable description yields null directly. The branches cover the parsed
            // description types. Insurance packets and SMS info are recognised but produce no
            // product.
            ancillary = when (description) {
                is AirplaneSeatJson -> mapAirplaneSeat(description, productInfo)
                is BaggageJson -> mapBaggage(description, productInfo)
                is GuaranteeJson -> mapGuarantee(productInfo)
                is MealJson -> mapMeal(description, productInfo)
                is ZendaRioPobedaJson -> mapZendaRio(productInfo)
                is ZendaRioPositionJson -> onlineRegAncMapper.toSeatPreference(
                    json = description,
                    info = productInfo
                )
                is ZenreTroJson -> mapZenreTro(description, productInfo)
                is RefundJson -> mapRefund(productInfo)
                is RzdBeddingJson -> mapRzdBedding(description, productInfo)
                is InsurancePacketJson, SmsInfoJson -> null
            }
        }
        return ancillary
    }
}
