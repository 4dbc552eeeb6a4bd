/*
 * Builds the by-demand booking request for one segment from a parameterized seat selection. invoke
 * pairs the segment index with a passenger list built from trainInfo.tariffs and a requirements
 * block built from the selection's params. Three helpers dispatch on the AllocationParams subtype
 * to pick the cabin demand and the two place counts. An InvalidAllocationParams selection makes
 * any of them throw IllegalStateException, so the whole mapping fails for it.
 */
package app.railway.mapper

import app.passenger.tariff.Tariff
import ru.zenvinex.api.booking.model.railway.CabinClassDemandsJson
import ru.zenvinex.api.booking.model.railway.RailwayByDemandRequirementsJson
import ru.zenvinex.api.booking.model.railway.RailwayPassengerJson
import ru.zenvinex.api.booking.model.railway.BriroLixByDemandJson
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId
import seating2.ParameterizedSegmentSelection
import taltarel.AllocationParams
import taltarel.CommonAllocationParams
import taltarel.CompartmentAllocationParams
import taltarel.InvalidAllocationParams
import taltarel.ReservedTaltaRelParams
import taltarel.SedentaryAllocationParams
import railway.mapping.CarriageTypeMapper

/**
 * Implemented as a function type, so an instance can be passed wherever a (SegmentId,
 * ParameterizedSegmentSelection) lambda is expected and called as mapper(id, selection).
 */
class BriroLixByDemandMapper(
    private val carriageTypeMapper: CarriageTypeMapper,
    private val preferredTariffTypeMapper: PreferredTariffTypeMapper,
    private val reservedTaltaRelTypeMapper: CabinClassDemandsMapper,
    private val compartmentAllocationTypeMapper: CabinGenderMapper
) : (SegmentId, ParameterizedSegmentSelection) -> BriroLixByDemandJson {

    /**
     * Only two subtypes add a demand on their own: a single compartment asks for
     * IN_ONE_COMPARTMENT and a single sedentary row asks for IN_ONE_CABIN. Reserved params
     * delegate to the demands mapper, and common params add none.
     */
    private fun toCabinClassDemands(place: AllocationParams) = when (place) {
        is CommonAllocationParams -> null

        is CompartmentAllocationParams -> {
            if (place.isSingleCompartment)
                CabinClassDemandsJson.IN_ONE_COMPARTMENT
            else
                null
        }

        is ReservedTaltaRelParams -> {
            reservedTaltaRelTypeMapper.mapDomain(place.placeAllocationType)
        }

        is SedentaryAllocationParams -> {
            if (place.isSingleRow)
                CabinClassDemandsJson.IN_ONE_CABIN
            else
                null
        }

        is InvalidAllocationParams -> {
            // error() throws IllegalStateException with this message; the other two helpers use
            // the same message.
            error("Некорректное состояние выбора мест по параметрам")
        }
    }

    /**
     * Fills the lower-places slot of the request; sedentary cars have no lower berths, so their
     * window place count goes here.
     */
    private fun getSeatsCount(place: AllocationParams) =
        when (place) {
            is CommonAllocationParams -> 0

            is CompartmentAllocationParams -> {
                place.lowerPlacesCount
            }

            is ReservedTaltaRelParams -> {
                place.lowerPlacesCount
            }

            is SedentaryAllocationParams -> {
                place.windowPlacesCount
            }

            is InvalidAllocationParams -> {
                error("Некорректное состояние выбора мест по параметрам")
            }
        }

    /**
     * Upper-places counterpart of getSeatsCount; for sedentary cars the aisle place count fills
     * this slot.
     */
    private fun getBerthsCount(place: AllocationParams) =
        when (place) {
            is CommonAllocationParams -> 0

            is CompartmentAllocationParams -> {
                place.upperPlacesCount
            }

            is ReservedTaltaRelParams -> {
                place.upperPlacesCount
            }

            is SedentaryAllocationParams -> {
                place.aislePlacesCount
            }

            is InvalidAllocationParams -> {
                error("Некорректное состояние выбора мест по параметрам")
            }
        }

    /**
     * One passenger entry per tariff map entry, in the map's iteration order. refundable is always
     * sent as true. adultPassengerIndex is the host index of a hosted tariff and null for every
     * other tariff.
     */
    private fun toPassengers(
        segmentId: SegmentId,
        tariffs: Map<PassengerIndex, Tariff>
    ) = tariffs.map { (index, tariff) ->
        RailwayPassengerJson(
            segmentIndex = segmentId.segmentIndex.value,
            passengerIndex = index.value,
            preferredTariffType = preferredTariffTypeMapper.toPreferredTariffType(tariff),
            refundable = true,
            adultPassengerIndex = preferredTariffTypeMapper.getAge(tariff)
        )
    }

    /**
     * cabinGender is derived only from compartment params; other subtypes pass null to the gender
     * mapper. The range limits become two strings, so limits 1 and 36 give ["1", "36"]. A count of
     * 0, as common params always give, is sent as null rather than 0. carStorey is the lowercased
     * price name only for two-storey cars and null otherwise.
     */
    private fun toRequirements(segmentSelection: ParameterizedSegmentSelection) = RailwayByDemandRequirementsJson(
        carType = carriageTypeMapper.toJson(segmentSelection.segmentInfo),
        carNumber = segmentSelection.routeInfo.number.value,
        serviceClass = segmentSelection.routeInfo.serviceClass.value,
        cabinGender = compartmentAllocationTypeMapper.toCabinGenderJson((segmentSelection.params as? CompartmentAllocationParams)?.compartmentType),
        seatRange = listOf(
            segmentSelection.params.lowerRangeLimit.toString(),
            segmentSelection.params.upperRangeLimit.toString()
        ),
        nLowerPlaces = getSeatsCount(segmentSelection.params).let { if (it == 0) null else it },
        nUpperPlaces = getBerthsCount(segmentSelection.params).let { if (it == 0) null else it },
        carStorey = segmentSelection.priceInfo.name.lowercase().takeIf { segmentSelection.isTwoStoreys },
        cabinPlaceDemands = toCabinClassDemands(segmentSelection.params)
    )

    /**
     * segmentIndex is written both at the top level and into every passenger from the same
     * segmentId.
     */
    override fun invoke(
        segmentId: SegmentId,
        segmentSelection: ParameterizedSegmentSelection
    ) = BriroLixByDemandJson(
        segmentIndex = segmentId.segmentIndex.value,
        passengers = toPassengers(segmentId, segmentSelection.trainInfo.tariffs),
        requirements = toRequirements(segmentSelection)
    )
}
