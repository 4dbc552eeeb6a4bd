/*
 * Turns the carriage JSON records of one segment into domain Carriage objects. invoke runs one
 * CarriageBuilder per record and feeds it every compartment of that record. The builder groups
 * compartments by CarriageId, which is car number plus the compartment's service class, and keeps
 * per-id maps of compartments, places, services, storeys and carriage-level fields. build then
 * emits one Carriage per distinct id in first-seen order. A record whose compartments carry two
 * service classes therefore yields two carriages, and a record with no compartments yields none.
 */
package app.railway.mapper

import app.carriage.Carriage
import app.carriage.CarriageId
import app.carriage.CarriageNumber
import app.carriage.CarriageStoreySeatMap
import app.carriage.CarriageType
import app.carriage.CarriageUtility
import app.carriage.ServiceClass
import app.carriage.StoreyLevel
import app.compartment.Compartment
import app.compartment.CompartmentNumber
import app.compartment.PassengerType
import app.core.DateUtils
import app.train.CarriageKind
import java.util.TreeMap
import railway.place.RailwayPlace
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.railway.data.network.model.CarSchemesJson
import ru.zenvinex.railway.data.network.model.CarriageInfoJson
import ru.zenvinex.railway.data.network.model.CompartmentInfoJson

internal class CarriageListProvider(
    private val carriageListJson: List<CarriageInfoJson>,
    private val segmentId: SegmentId,
) : () -> List<Carriage> {
    /**
     * The mappers are created once per provider and reused for every compartment and place of
     * every record.
     */
    private val placeMapper = PlaceMapper()
    private val carTypeMapper = CarriageTypeMapper()
    private val genderMapper = GenderMapper()
    private val discountMapper = DiscountTypeMapper()
    private val serviceMapper = CarriageUtilityMapper()

    /**
     * A fresh builder per record keeps ids from different records apart; the result may hold zero,
     * one or several carriages.
     */
    private fun buildCarriage(carriageJson: CarriageInfoJson): List<Carriage> {
        val builder = CarriageBuilder(carriageJson)
        carriageJson.compartments.forEach(builder::addCompartment)
        return builder.build()
    }

    /**
     * Inner so it can use the provider's mappers, buildStoreys and segmentId. Each map is keyed by
     * the same CarriageId, and addCompartment writes all of them except places before build reads
     * them, which the !! lookups in build depend on.
     */
    private inner class CarriageBuilder(private val carriage: CarriageInfoJson) {
        /**
         * Linked collections keep ids in the order their first compartment arrived, and that
         * becomes the order of the returned carriages.
         */
        private val compartmentKeys = LinkedHashSet<CarriageId>()
        private val arrivalTimes = LinkedHashMap<CarriageId, String?>()
        private val carTypes = LinkedHashMap<CarriageId, CarriageType>()
        private val descriptions = LinkedHashMap<CarriageId, CarriageDescription>()
        private val carrierNames = LinkedHashMap<CarriageId, CarriageCarrierName>()
        private val childTariffAllowed = LinkedHashMap<CarriageId, Boolean>()
        private val electronicRegistration = LinkedHashMap<CarriageId, Boolean>()
        private val beddingSelectionPossible = LinkedHashMap<CarriageId, Boolean>()
        private val services = LinkedHashMap<CarriageId, MutableSet<CarriageUtility>>()
        private val compartments = LinkedHashMap<CarriageId, MutableMap<CompartmentNumber, Compartment>>()
        private val places = LinkedHashMap<CarriageId, MutableSet<RailwayPlace>>()
        private val storeys = LinkedHashMap<CarriageId, MutableMap<StoreyLevel, CarriageStoreySeatMap>>()

        /**
         * For example, compartments with service classes A, A, B in car 7 give ids (7, A) and (7,
         * B); the first id collects two compartments and their places, and the second collects
         * one.
         */
        fun addCompartment(compartmentJson: CompartmentInfoJson) {
            val carNumber = CarriageNumber(carriage.carNumber)
            val serviceClass = ServiceClass(compartmentJson.serviceClass)
            val carId = CarriageId(carNumber, serviceClass)
            val compartmentNumber = CompartmentNumber(compartmentJson.compartmentNumber)
            val gender = genderMapper.toGender(compartmentJson.gender)
            // Discounts the mapper turns into null are dropped, and duplicates collapse in the set
            // built next.
            val discountsCollection: Collection<PassengerType> = compartmentJson.discounts.mapNotNull { element -> discountMapper.toDiscountType(element.discountType) }

            val passengerTypes = discountsCollection.toSet()

            val compartment = Compartment(
                compartmentNumber,
                gender,
                passengerTypes,
                compartmentJson.hasNonRefundableTariff,
                compartmentJson.onlyNonRefundableTariff
            )

            val servicesCollection: Collection<CarriageUtility> = compartmentJson.services.mapNotNull(serviceMapper::toDomainService)

            // Carriage-level fields are rewritten for every compartment with values taken from the
            // same record, while compartments, services and places accumulate across compartments.
            addKey(carId)
            putCompartment(carId, compartment)
            putDescription(carId, CarriageDescription(carriage.carDescription))
            putCarrierName(carId, CarriageCarrierName(carriage.carrierName))
            putStoreys(carId, buildStoreys(carriage.isTwoStorey, carriage.carSchemes))
            putCarTypeAndArrival(carId, carriage)
            addServices(carId, servicesCollection)
            putFlags(carId, carriage)

            // Each place is mapped with the compartment's reservation type, the compartment
            // itself, the id and the provider's segment.
            compartmentJson.places.forEach { placeJson ->
                addPlace(carId, placeMapper.toPlace(placeJson, compartmentJson.placeReservationType, compartment, carId, segmentId))
            }
        }

        private fun addKey(carId: CarriageId) {
            compartmentKeys.add(carId)
        }

        /**
         * A later compartment with the same number under the same id replaces the earlier one.
         */
        private fun putCompartment(carId: CarriageId, compartment: Compartment) {
            if (compartments[carId] != null) {
                compartments[carId]?.put(compartment.number, compartment)
            } else {
                compartments[carId] = mutableMapOf(compartment.number to compartment)
            }
        }

        private fun putCarTypeAndArrival(carId: CarriageId, carriage: CarriageInfoJson) {
            carTypes[carId] = carTypeMapper.toDomain(carriage.carType)
            arrivalTimes[carId] = carriage.arrivalTime
        }

        /**
         * Places are kept in a set, so a place equal to one already added is not stored twice.
         */
        private fun addPlace(carId: CarriageId, place: RailwayPlace) {
            places[carId]?.add(place) ?: run {
                places[carId] = mutableSetOf(place)
            }
        }

        private fun putDescription(carId: CarriageId, description: CarriageDescription) {
            descriptions[carId] = description
        }

        private fun putCarrierName(carId: CarriageId, carrierName: CarriageCarrierName) {
            carrierNames[carId] = carrierName
        }

        /**
         * Services from all compartments of an id merge into one set; an empty collection still
         * creates the entry that build requires.
         */
        private fun addServices(carId: CarriageId, services: Collection<CarriageUtility>) {
            this.services[carId]?.addAll(services) ?: run {
                this.services[carId] = services.toMutableSet()
            }
        }

        private fun putFlags(carId: CarriageId, carriage: CarriageInfoJson) {
            childTariffAllowed[carId] = carriage.isChildTariffTypeAllowed
            electronicRegistration[carId] = carriage.hasElectronicRegistration
            beddingSelectionPossible[carId] = carriage.isBeddingSelectionPossible
        }

        private fun putStoreys(
            carId: CarriageId,
            storeysMap: MutableMap<StoreyLevel, CarriageStoreySeatMap>,
        ) {
            storeys[carId] = storeysMap
        }

        /**
         * Keys come from compartmentKeys, so only ids that received at least one compartment are
         * built.
         */
        fun build(): List<Carriage> {
            val carriages = ArrayList<Carriage>(compartmentKeys.size)

            for (carId in compartmentKeys) {
                val carType = carTypes[carId]!!
                // Storeys are copied into a map sorted by StoreyLevel.
                val storeys = storeys[carId]?.toSortedMap()!!
                val services = services[carId]!!
                val description = descriptions[carId]?.value!!
                val carrierName = carrierNames[carId]?.value.orEmpty()
                val carCarrier = createCarrierName(carrierName)
                val compartments: MutableMap<CompartmentNumber, Compartment> = compartments[carId]!!
                // An id whose compartments had no places gets an empty list rather than failing.
                val places: List<RailwayPlace> = places[carId]?.toList() ?: emptyList()

                val child = childTariffAllowed[carId]!!
                val electronic = electronicRegistration[carId]!!
                val bedding = beddingSelectionPossible[carId]!!

                // Arrival stays null when the record had none; otherwise the string is parsed with
                // the pattern yyyy-MM-dd HH:mm through DateUtils.parseOrNull.
                val arrivalTime = arrivalTimes[carId]?.let {
                    DateUtils.parseOrNull(it, "yyyy-MM-dd HH:mm")
                }

                carriages.add(
                    Carriage(
                        id = carId,
                        type = carType,
                        storeys = storeys,
                        utilities = services,
                        carDescription = description,
                        carCarrier = carCarrier,
                        compartments = compartments,
                        places = places,
                        isChildTariffTypeAllowed = child,
                        hasElectronicRegistration = electronic,
                        isBeddingSelectionPossible = bedding,
                        arrivalTime = arrivalTime
                    )
                )
            }
            return carriages
        }

        /**
         * Exact, case-sensitive matches on three fixed carrier strings pick dedicated CarriageKind
         * variants, and any other value becomes Other, each keeping the name as given.
         */
        private fun createCarrierName(value: String) = when (value) {
            "ФПК" -> CarriageKind.Fpk(name = value)
            "ДОСС" -> CarriageKind.Doss(name = value)
            "ГРАНД" -> CarriageKind.Grand(name = value)
            else -> CarriageKind.Other(name = value)
        }
    }

    /**
     * The first storey is always present, and the second only when isTwoStorey is true; a null
     * scheme gives seat maps built from null.
     */
    private fun buildStoreys(
        isTwoStorey: Boolean,
        carSchemesJson: CarSchemesJson?,
    ): TreeMap<StoreyLevel, CarriageStoreySeatMap> {
        val storeysMap = TreeMap<StoreyLevel, CarriageStoreySeatMap>()

        storeysMap[StoreyLevel.FIRST] = CarriageStoreySeatMap(carSchemesJson?.firstStorey)
        if (isTwoStorey) {
            storeysMap[StoreyLevel.SECOND] = CarriageStoreySeatMap(carSchemesJson?.secondStorey)
        }

        return storeysMap
    }

    /**
     * Records are processed in list order and their carriages concatenated, so an empty input list
     * gives an empty result.
     */
    override fun invoke(): List<Carriage> {
        val allCarriages = carriageListJson.map(::buildCarriage)
        return allCarriages.flatten()
    }

    /**
     * Wrappers keep the description and the carrier name as distinct types in the builder's maps.
     */
    @JvmInline
    private value class CarriageDescription(val value: String)

    @JvmInline
    private value class CarriageCarrierName(val value: String)
}
