/*
 * Builds the seat range parameters sent for automatic seat allocation in one carriage and storey.
 * allocate filters the carriage's seats by storey and returns InvalidAllocationParams when none
 * are left. Otherwise it dispatches on carriage type to a builder that fills the same range fields
 * from the first and last filtered seat, plus type-specific flags. Only the compartment builder
 * looks at the journey and passengers, to decide whether a gendered compartment is requested.
 */
package app.seats

import app.carriage.Carriage
import app.carriage.CarriageType
import app.carriage.StoreyLevel
import app.railway.seats.SeatFilter
import app.traveller.Gender
import passenger2.Passenger2
import seating2.Journey
import taltarel.AllocationParams
import taltarel.CommonAllocationParams
import taltarel.CompartmentAllocationParams
import taltarel.CompartmentType
import taltarel.InvalidAllocationParams
import taltarel.PlaceAllocationType
import taltarel.ReservedTaltaRelParams
import taltarel.SedentaryAllocationParams

/**
 * Генерация диапазона **выборки** мест в рамках типа вагона
 * */
class SeatAllocator {

    fun allocate(
        segment: Journey,
        carriage: Carriage,
        storey: StoreyLevel,
        passengers: Collection<Passenger2>,
    ): AllocationParams {

        val seatFilter = SeatFilter(carriage, storey)

        // The empty check protects the builders, whose first() and last() calls would throw
        // NoSuchElementException on an empty list.
        if (seatFilter.isEmpty()) return InvalidAllocationParams()

        // Types other than the three listed fall back to CommonAllocationParams with no
        // type-specific flags.
        return when (carriage.type) {

            CarriageType.COMPARTMENT -> buildCompartmentSeats(segment, carriage, passengers, seatFilter)
            CarriageType.RESERVED_SEAT -> buildReservedSeats(seatFilter)
            CarriageType.SEDENTARY -> buildSedentarySeats(seatFilter)

            else -> buildDefaultSeats(seatFilter)
        }
    }

    /**
     * Both the range and its projection are the first and last filtered seats. For example, [3, 5,
     * 7] gives lowerRangeLimit 3, upperRangeLimit 7 and availableSeatsCount 3, which counts
     * entries, not upper - lower + 1.
     */
    private fun buildDefaultSeats(range: List<Int>): CommonAllocationParams {
        return CommonAllocationParams(
            lowerRangeLimit = range.first(),
            upperRangeLimit = range.last(),
            lowerRangeLimitMinValue = range.first(),
            upperRangeLimitMaxValue = range.last(),
            availableSeatsCount = range.size
        )
    }

    private fun buildCompartmentSeats(
        segment: Journey,
        carriage: Carriage,
        passengers: Collection<Passenger2>,
        range: List<Int>
    ): CompartmentAllocationParams {

        // Keeps the passengers whose birthdate fails the journey's validity check; only they
        // decide the compartment gender below.
        val invalidForDate = passengers
            .filter { !segment.isBirthdateValid(it.birthdate) }

        // True only when those passengers share exactly one gender; an empty list gives a set of
        // size 0 and therefore false.
        val sameGender = invalidForDate
            .map(Passenger2::gender)
            .toSet()
            .size == 1

        // требование к купе есть только при одном поле пассажиров и купе с указанным полом
        val compartmentType = when (invalidForDate.firstOrNull()?.gender) {
            // With kept passengers of one gender, say two FEMALE, and at least one compartment
            // that has a gender set, the result is FEMALE_COMPARTMENT. If no passenger is kept,
            // the null branch yields NO_MATTER, but takeIf still replaces it with null because
            // sameGender is false.
            Gender.MALE -> CompartmentType.MALE_COMPARTMENT
            Gender.FEMALE -> CompartmentType.FEMALE_COMPARTMENT
            null -> CompartmentType.NO_MATTER
        }.takeIf { sameGender && carriage.compartments.values.any { it.gender != null } }

        // The range fields follow buildDefaultSeats, and isSingleCompartment is always false here.
        return CompartmentAllocationParams(
            lowerRangeLimit = range.first(),
            upperRangeLimit = range.last(),
            lowerRangeLimitMinValue = range.first(),
            upperRangeLimitMaxValue = range.last(),
            availableSeatsCount = range.size,
            isSingleCompartment = false,
            compartmentType = compartmentType,
            0,
            0
        )
    }

    /**
     * Reserved-seat carriages always ask for NO_MATTER placement.
     */
    private fun buildReservedSeats(range: List<Int>): ReservedTaltaRelParams {
        return ReservedTaltaRelParams(
            lowerRangeLimit = range.first(),
            upperRangeLimit = range.last(),
            lowerRangeLimitMinValue = range.first(),
            upperRangeLimitMaxValue = range.last(),
            availableSeatsCount = range.size,
            placeAllocationType = PlaceAllocationType.NO_MATTER,
            0,
            0
        )
    }

    /**
     * Sedentary carriages always send isSingleRow as false.
     */
    private fun buildSedentarySeats(range: List<Int>): SedentaryAllocationParams {
        return SedentaryAllocationParams(
            lowerRangeLimit = range.first(),
            upperRangeLimit = range.last(),
            lowerRangeLimitMinValue = range.first(),
            upperRangeLimitMaxValue = range.last(),
            availableSeatsCount = range.size,
            isSingleRow = false,
            0,
            0
        )
    }
}
