/*
 * Turns a parsed list of product offers into domain product objects. mapProducts is the single
 * public entry: it splits the input into baggage, meal and remaining offers, loads the selected
 * passengers from SelectedItemsSource and groups their indices by age group. Baggage and meal
 * offers are then fanned out to passengers, while each remaining offer goes to its own private
 * mapper. A remaining offer that fails to map, including a null entry, is logged through
 * MessageLogger and dropped, whereas a failure in baggage or meal mapping reaches the caller.
 * Every per-offer mapper converts vehicle types through mapVehicleTypes.
 */
package cyrovia.products

import ancillary4.BaggageProduct
import ancillary4.GuaranteeProduct
import ancillary4.MealProduct
import ancillary4.ZenreTroProduct
import ancillary4.ProductOffer
import ancillary4.RefundOffer
import ancillary4.RegistrationProduct
import ancillary4.RzdBeddingOffer
import ancillary4.SeatSelectionProduct
import app.analytics8.MessageLogger
import app.analytics8.logError
import app.traveller.AgeGroup
import order.results.SelectedItemsSource
import ru.zenvinex.cyrovia.data.network.model.product.AirplaneSeatOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.BaggageOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.GuaranteeOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.MealOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.OnlineRegDPOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.OnlineRegOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.ZenreTroOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.ProductOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.RefundOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.RzdBeddingOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.UnknownOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.VehicleTypeJson
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.toPassengerAgeType
import ru.zenvinex.core.main.utils.cast
import value.types.TransportType

/**
 * Keeps no state of its own besides the two collaborators; loadSelected is called again on every
 * mapProducts call, so the fan-out follows whatever selection it returns at that moment.
 */
class OfferMapper(
    private val appLogger: MessageLogger,
    private val passengerInfoProvider: SelectedItemsSource,
) {

    /**
     * Builds a seat product for one passenger on one segment. recordIndex, segmentIndex and
     * passengerIndex are forced with !!, so an offer lacking any of them throws
     * NullPointerException, which mapOtherOffers catches, logs and skips. tripIndex is copied as
     * it is.
     */
    private fun mapAirplaneSeat(
        offer: AirplaneSeatOfferJson,
    ): SeatSelectionProduct {
        val token = offer.token.value
        val price = offer.price
        val subgroup = offer.subgroup.value
        val tripIndex = offer.target.tripIndex
        val recordIndex = offer.target.recordIndex!!.value
        val segmentIndex = offer.target.segmentIndex!!.value
        val passengerIndex = offer.target.passengerIndex!!.value
        val type = offer.description.seat.type
        val row = offer.description.seat.row
        val position = SeatSelectionProduct.SeatLabel(offer.description.seat.position)
        val vehicleTypes = mapVehicleTypes(offer.description.vehicleTypes)

        return SeatSelectionProduct(
            token,
            price,
            subgroup,
            tripIndex,
            recordIndex,
            segmentIndex,
            passengerIndex,
            type,
            row,
            position,
            vehicleTypes,
        )
    }

    /**
     * Builds one baggage product for the passenger chosen by the caller, taken either from the
     * offer target or from the age group. A missing recordIndex or fareVariantKey throws here, and
     * nothing between this method and mapProducts catches it.
     */
    private fun mapBaggage(
        offer: BaggageOfferJson,
        passengerIndex: PassengerIndex,
    ): BaggageProduct {
        val token = offer.token.value
        val price = offer.price
        val subgroup = offer.subgroup.value
        // selected is nullable, and both null and false give isRequired false.
        val required = offer.selected == true
        val tripIndex = offer.target.tripIndex
        val recordIndex = offer.target.recordIndex!!.value
        val fareVariantKey = offer.target.fareVariantKey!!.id
        // Each bag in the description becomes one BaggageDimensions entry, in the same order. A
        // kind other than the two listed strings aborts the whole offer through error, which
        // throws IllegalStateException.
        val dimensions = offer.description.baggageParams.bags.map { bag ->
            val type = when (bag.kind) {
                "carry-on" -> BaggageProduct.BaggageDimensions.BagKind.CARRY_ON
                "luggage" -> BaggageProduct.BaggageDimensions.BagKind.LUGGAGE
                else -> error("Неизвестный тип багажа")
            }
            BaggageProduct.BaggageDimensions(
                height = bag.height,
                length = bag.length,
                width = bag.width,
                weight = bag.weight,
                dimensionSumLimit = bag.maxSumSize,
                kind = type,
            )
        }

        val vehicleTypes = mapVehicleTypes(offer.description.vehicleTypes)
        return BaggageProduct(
            token = token,
            price = price,
            subgroup = subgroup,
            tripIndex = tripIndex,
            quantity = recordIndex,
            passengerIndex = passengerIndex,
            fareRecordId = fareVariantKey,
            bags = dimensions,
            isRequired = required,
            vehicleTypes = vehicleTypes,
        )
    }

    /**
     * Yields one product when the target names a passenger, otherwise one product per passenger of
     * the offer's age group. Example: with no explicit index and the age group holding indices [0,
     * 2], the offer becomes two products that differ only in passengerIndex. An age group with no
     * selected passengers yields an empty list, because getValue falls back to the withDefault
     * value set in mapProducts.
     */
    private fun mapBaggageForPassengers(
        offer: BaggageOfferJson,
        ageTypeToPassengers: Map<AgeGroup, List<PassengerIndex>>,
    ): Collection<BaggageProduct> {
        // passengerType is required only when the offer names no explicit passengerIndex, since
        // the !! runs lazily. Baggage and meal mapping sit outside runCatching, so this exception
        // leaves mapProducts.
        val ageType by lazy { offer.target.passengerType?.toPassengerAgeType()!! }

        return offer.target.passengerIndex?.let { passengerIndex ->
            listOf(mapBaggage(offer, passengerIndex))
        } ?: ageTypeToPassengers.getValue(ageType).map { passengerIndex ->
            mapBaggage(offer, passengerIndex)
        }
    }

    /**
     * Same fan-out as mapBaggageForPassengers, applied to meals. An explicit passengerIndex wins;
     * otherwise every index in the age group gets its own MealProduct. A null passengerType then
     * throws from the lazy !!.
     */
    private fun mapMealsForPassengers(
        offer: MealOfferJson,
        ageTypeToPassengers: Map<AgeGroup, List<PassengerIndex>>,
    ): Collection<MealProduct> {
        val ageType by lazy { offer.target.passengerType?.toPassengerAgeType()!! }

        return offer.target.passengerIndex?.let { passengerIndex ->
            listOf(mapMeal(offer, passengerIndex))
        } ?: ageTypeToPassengers.getValue(ageType).map { passengerIndex ->
            mapMeal(offer, passengerIndex)
        }
    }

    /**
     * Keeps an offer only when all its bags are of kind luggage, so a single carry-on bag drops
     * the whole offer. An offer with no bags passes, since all is true on an empty list.
     */
    private fun filterLuggageOnly(
        offers: Collection<BaggageOfferJson>,
    ): Collection<BaggageOfferJson> {
        return offers.filter { offer ->
            val bags = offer.description.baggageParams.bags
            bags.all { bag ->
                bag.kind == "luggage"
            }
        }
    }

    /**
     * Copies token, price and subgroup and converts vehicle types; no target data is read.
     */
    private fun mapGuarantee(offer: GuaranteeOfferJson): GuaranteeProduct {
        return GuaranteeProduct(
            token = offer.token.value,
            price = offer.price,
            subgroup = offer.subgroup.value,
            vehicleTypes = mapVehicleTypes(offer.description.vehicleTypes),
        )
    }

    /**
     * Flattens the per-passenger lists, so the result can be longer or shorter than the input. For
     * example, an offer fanned out to three passengers adds three products, while one aimed at an
     * empty age group adds none.
     */
    private fun mapBaggageOffers(
        baggageOffers: Collection<BaggageOfferJson>,
        ageTypeToPassengers: Map<AgeGroup, List<PassengerIndex>>,
    ): Collection<BaggageProduct> {
        return baggageOffers.flatMap { offer ->
            mapBaggageForPassengers(offer, ageTypeToPassengers)
        }
    }

    /**
     * Flattens meal products the same way mapBaggageOffers does for baggage.
     */
    private fun mapMealOffers(
        mealOffers: Collection<MealOfferJson>,
        ageTypeToPassengers: Map<AgeGroup, List<PassengerIndex>>,
    ): Collection<MealProduct> {
        return mealOffers.flatMap { offer ->
            mapMealsForPassengers(offer, ageTypeToPassengers)
        }
    }

    private fun mapOtherOffers(
        otherOffers: Collection<ProductOfferJson?>,
    ): Collection<ProductOffer> {
        // mapNotNull together with runCatching isolates failures per offer. Each exception is
        // logged and turned into null, which drops only that offer while the rest still map.
        return otherOffers.mapNotNull { offer ->
            val result = runCatching {
                when (offer) {
                    is AirplaneSeatOfferJson -> mapAirplaneSeat(offer)
                    is BaggageOfferJson -> error("Багаж должен был быть обработан в другой функции")
                    is GuaranteeOfferJson -> mapGuarantee(offer)
                    is OnlineRegDPOfferJson -> mapOnlineRegDpOffer(offer)
                    is OnlineRegOfferJson -> mapOnlineRegOffer(offer)
                    is ZenreTroOfferJson -> mapZenreTro(offer)
                    is RefundOfferJson -> mapRefund(offer)
                    is RzdBeddingOfferJson -> mapRzdBedding(offer)
                    is MealOfferJson -> error("Продукт питания должен был быть обработан в другой функции")
                    is UnknownOfferJson -> error("В списке продуктов пришёл неизвестный продукт")
                    // A null entry is turned into an error, so it is logged and skipped like a
                    // failed mapping.
                    null -> error("При парсинге одного из продуктов произошла ошибка")
                }
            }

            // runCatching catches every Throwable, not only the error calls above, so !! failures
            // inside the mappers are logged here too.
            val throwable = result.exceptionOrNull()
            if (throwable != null) {
                appLogger.logError(throwable)
            }

            result.getOrNull()
        }
    }

    /**
     * Converts each entry one to one, keeping order and length; an empty input gives an empty
     * list.
     */
    private fun mapVehicleTypes(
        vehicleTypes: List<VehicleTypeJson>,
    ): List<TransportType> {
        return vehicleTypes.map { vehicleType ->
            when (vehicleType) {
                VehicleTypeJson.PLANE -> TransportType.AIRPLANE
                VehicleTypeJson.TRAIN -> TransportType.TRAIN
            }
        }
    }

    /**
     * Fills one MealProduct for the given passenger. fareVariantKey, recordIndex and segmentIndex
     * are forced with !!, so a target without them throws. The title keeps both localized
     * variants, ru and en.
     */
    private fun mapMeal(offer: MealOfferJson, passengerIndex: PassengerIndex): MealProduct {
        return MealProduct(
            token = offer.token.value,
            price = offer.price,
            subgroup = offer.subgroup.value,
            fareVariantKey = offer.target.fareVariantKey!!.id,
            tripIndex = offer.target.tripIndex,
            recordIndex = offer.target.recordIndex!!,
            segmentIndex = offer.target.segmentIndex!!,
            dishIndex = offer.target.recordIndex!!.value,
            quantity = offer.target.segmentIndex!!.value,
            passengerIndex = passengerIndex,
            title = offer.description.mealParams.meals.title.run {
                MealProduct.LocalizedText(
                    ru = ru,
                    en = en,
                )
            },
            infoText = offer.description.mealParams.meals.info,
            included = offer.description.mealParams.meals.multiselect,
            vehicleTypes = mapVehicleTypes(offer.description.vehicleTypes),
        )
    }

    private fun mapOnlineRegOffer(
        offer: OnlineRegOfferJson,
    ): RegistrationProduct.SeatPreferenceProduct {
        // Any value outside the three listed strings falls back to ANY; the same holds for the
        // across axis below.
        val cabinClass = when (offer.description.position.along) {
            "front" -> RegistrationProduct.SeatPreferenceProduct.CabinClass2.FRONT
            "back" -> RegistrationProduct.SeatPreferenceProduct.CabinClass2.BACK
            "middle" -> RegistrationProduct.SeatPreferenceProduct.CabinClass2.MIDDLE
            else -> RegistrationProduct.SeatPreferenceProduct.CabinClass2.ANY
        }

        // Here "middle" maps to CENTER, unlike the along axis, where it maps to MIDDLE.
        val seatPosition = when (offer.description.position.across) {
            "window" -> RegistrationProduct.SeatPreferenceProduct.SeatPosition.WINDOW
            "aisle" -> RegistrationProduct.SeatPreferenceProduct.SeatPosition.AISLE
            "middle" -> RegistrationProduct.SeatPreferenceProduct.SeatPosition.CENTER
            else -> RegistrationProduct.SeatPreferenceProduct.SeatPosition.ANY
        }

        val vehicleTypes = mapVehicleTypes(offer.description.vehicleTypes)
        return RegistrationProduct.SeatPreferenceProduct(
            token = offer.token.value,
            price = offer.price,
            subgroup = offer.subgroup.value,
            cabin = cabinClass,
            position = seatPosition,
            vehicleTypes = vehicleTypes,
        )
    }

    /**
     * Carries no position data, only the fields shared by all offers plus vehicle types.
     */
    private fun mapOnlineRegDpOffer(
        offer: OnlineRegDPOfferJson,
    ): RegistrationProduct.SimpleRegistrationProduct {
        return RegistrationProduct.SimpleRegistrationProduct(
            token = offer.token.value,
            price = offer.price,
            subgroup = offer.subgroup.value,
            vehicleTypes = mapVehicleTypes(offer.description.vehicleTypes),
        )
    }

    private fun mapZenreTro(
        offer: ZenreTroOfferJson,
    ): ZenreTroProduct {
        val token = offer.token.value
        val price = offer.price
        val subgroup = offer.subgroup.value

        // The tariff is derived from the description title by TariffType.normalize, and the raw
        // title is not kept in the product.
        val tariff = ZenreTroProduct.TariffType.normalize(
            description = offer.description.title,
        )
        val vehicleTypes = mapVehicleTypes(offer.description.vehicleTypes)

        return ZenreTroProduct(
            token = token,
            price = price,
            tariff = tariff,
            subgroup = subgroup,
            vehicleTypes = vehicleTypes,
        )
    }

    /**
     * token and subgroup are passed whole here, not unwrapped through value as most other mappers
     * do.
     */
    private fun mapRefund(
        offer: RefundOfferJson,
    ): RefundOffer {
        return RefundOffer(
            token = offer.token,
            price = offer.price,
            subgroup = offer.subgroup,
            vehicleTypes = mapVehicleTypes(offer.description.vehicleTypes),
        )
    }

    /**
     * Picks the product subtype from the description type. Both branches need recordIndex and
     * segmentIndex plus their own passenger field, so a missing one throws, and mapOtherOffers
     * drops the offer.
     */
    private fun mapRzdBedding(
        offer: RzdBeddingOfferJson,
    ): RzdBeddingOffer {
        return when (offer.description.type) {
            RzdBeddingOfferJson.RzdBeddingTypeJson.BY_DEMAND -> RzdBeddingOffer.PassengerRzdOffer(
                token = offer.token,
                price = offer.price,
                subgroup = offer.subgroup,
                recordIndex = offer.target.recordIndex!!.value,
                segmentIndex = offer.target.segmentIndex!!.value,
                passengerIndices = offer.target.passengerIndexes!!.toSet(),
                carNumber = RzdBeddingOffer.RzdCarNumber(offer.description.carNumber),
                serviceClass = RzdBeddingOffer.RzdServiceClass(offer.description.serviceClass),
                vehicleTypes = mapVehicleTypes(offer.description.vehicleTypes),
            )

            RzdBeddingOfferJson.RzdBeddingTypeJson.BY_PASSENGER -> RzdBeddingOffer.BerthRzdOffer(
                token = offer.token,
                price = offer.price,
                subgroup = offer.subgroup,
                recordIndex = offer.target.recordIndex!!.value,
                segmentIndex = offer.target.segmentIndex!!.value,
                berthNumber = offer.target.passengerIndex!!.value,
                carNumber = RzdBeddingOffer.RzdCarNumber(offer.description.carNumber),
                serviceClass = RzdBeddingOffer.RzdServiceClass(offer.description.serviceClass),
                vehicleTypes = mapVehicleTypes(offer.description.vehicleTypes),
            )
        }
    }

    /**
     * Объединяет статические продукты, такие как возврат,
     * с динамическими продуктами, такими как багаж и продукты питания,
     * распределяя их по пассажирам
     */
    fun mapProducts(productsJson: Collection<ProductOfferJson?>): Collection<ProductOffer> {
        // Null entries and every type other than baggage and meal share the ProductOfferJson key,
        // so they all reach mapOtherOffers.
        val groupedProducts = productsJson.groupBy { offer ->
            when (offer) {
                is BaggageOfferJson -> BaggageOfferJson::class
                is MealOfferJson -> MealOfferJson::class
                else -> ProductOfferJson::class
            }
        }

        // getOrDefault covers input with no offer of a kind; an empty collection leaves all three
        // lists empty and the result empty.
        val baggageOffers = groupedProducts.getOrDefault(BaggageOfferJson::class, emptyList())
        val mealOffers = groupedProducts.getOrDefault(MealOfferJson::class, emptyList())
        val staticOffers = groupedProducts.getOrDefault(ProductOfferJson::class, emptyList())

        val indexToAgeType = passengerInfoProvider.loadSelected()
        // Groups indices by age group, keeping their order. For example, passengers 0 and 2 of one
        // age group and passenger 1 of another give that group [0, 2] and the other [1].
        val passengerAgeTypeToIndices = indexToAgeType.groupBy(keySelector = { it.ageType }) {
            it.index
        }
        // withDefault makes getValue in the fan-out return an empty list for an age group with no
        // selected passenger, instead of throwing NoSuchElementException.
        val ageTypeToPassengerIndices = passengerAgeTypeToIndices.withDefault { emptyList() }

        // Carry-on and mixed offers are dropped before the fan-out, and any exception thrown while
        // mapping the rest leaves this method.
        val mappedBaggage = mapBaggageOffers(
            baggageOffers = filterLuggageOnly(
                offers = baggageOffers.cast(),
            ),
            ageTypeToPassengers = ageTypeToPassengerIndices,
        )

        val mappedMeals = mapMealOffers(
            mealOffers = mealOffers.cast(),
            ageTypeToPassengers = ageTypeToPassengerIndices,
        )

        val mappedOtherProducts = mapOtherOffers(
            otherOffers = staticOffers,
        )

        // Output order is fixed: baggage first, then meals, then every other product, regardless
        // of the input order.
        return buildList {
            addAll(mappedBaggage)
            addAll(mappedMeals)
            addAll(mappedOtherProducts)
        }
    }
}
