/*
 * Holds one segment's manual seat choices and tariffs as four maps: places, tariffs,
 * defaultTariffs and oncePlacedPassengers. Each user action (picking or toggling a seat, resetting
 * a passenger, choosing a tariff, reserving or releasing a compartment, setting gender or
 * refundability) returns a new instance rather than changing this one. A shared selection
 * (negotiation or reserved places) is stored under every passenger it covers, so updates rewrite
 * all of those keys. Seat resets go through withPassengerReset and tariff resets through
 * collectResetTariffs. Both also reach linked passengers: hosted guests, infants on
 * mother-and-baby places, birthday companions and round-trip neighbours.
 */
package app.passenger.tariff

import app.carriage.CarriageId
import app.carriage.CarriageType
import app.compartment.CompartmentNumber
import app.compartment.Gender
import app.booking.model.SeatNumber
import app.passengers3.RailwayState
import app.traveller.Gender as TravellerGender
import railway.place.PlaceType
import railway.place.RailwayNegotiationPlace
import railway.place.RailwayPlace
import railway.place.RailwayUsualPlace
import passenger2.Passenger2 as Passenger
import seating.NegotiationSelection
import seating.ReservedPlacesSelection
import seating.Selection
import seating.SingleSelection
import seating.UsualPlaceSelection
import seating2.ManualSegmentSelection
import seating2.PassengerSegment
import seating2.SegmentSelection
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.utils.cast
import app.railway.seats.ChildTariffResolver

/**
 * The no-argument primary constructor gives an empty state; every operation builds its result
 * through the secondary constructor.
 */
class ManualTariffSelections() : BaseTariffSelections() {

    /**
     * Current tariff per passenger. The setter is private, so only the constructors assign it.
     */
    override var tariffs: Map<PassengerIndex, Tariff> = emptyMap()
        private set

    /**
     * Seat selection per passenger. A NegotiationSelection or ReservedPlacesSelection appears
     * under each of its occupants, so after a change every occupant's key must point to the
     * updated copy.
     */
    var places: Map<PassengerIndex, Selection> = emptyMap()
        private set

    /**
     * Tariffs recorded when a passenger is placed, or set as a guest tariff. They are used to put
     * a passenger back on an ordinary tariff when Kupek, single, birthday or round-trip tariffs
     * are undone. Several paths read it with !!, so those passengers must have an entry here.
     */
    private var defaultTariffs: Map<PassengerIndex, Tariff> = emptyMap()

    /**
     * Passengers who have held a seat, read through isOncePlaced. resetPassenger clears the mark,
     * while resetZalnoTro leaves it in place.
     */
    private var oncePlacedPassengers: Set<PassengerIndex> = emptySet()

    constructor(
        places: Map<PassengerIndex, Selection>,
        tariffs: Map<PassengerIndex, Tariff>,
        defaultTariffs: Map<PassengerIndex, Tariff>,
        oncePlacedPassengers: Set<PassengerIndex>,
    ) : this() {
        this.places = places
        this.tariffs = tariffs
        this.defaultTariffs = defaultTariffs
        this.oncePlacedPassengers = oncePlacedPassengers
    }

    /**
     * Toggles a seat inside a compartment reservation. If another passenger already holds the
     * seat, that passenger leaves the reservation and loses place, tariff, default tariff and
     * once-placed mark. Otherwise the current passenger joins the reservation at that seat and
     * receives a resolved tariff.
     */
    fun selectReservedSeat(
        selectedSeatNumber: String,
        segment: PassengerSegment,
        selection: ReservedPlacesSelection,
        segmentSelection: ManualSegmentSelection,
        passengers: List<Passenger>,
    ): ManualTariffSelections {
        // Non-null when the seat is already taken inside this reservation.
        val toReset = selection.passengerIndexFor(selectedSeatNumber)

        return if (toReset != null) {
            val resetIndex = PassengerIndex(toReset.value)
            val newSelection = selection.copy(reservedPlaces = selection.reservedPlaces.minus(resetIndex))
            // Every remaining occupant is pointed at the shrunk selection. The removed index is
            // not among these keys, so the minus that follows deletes that passenger's old entry.
            val selectionsWithNewSelection = newSelection.reservedPlaces.keys.associateWith { newSelection }

            ManualTariffSelections(
                places = places.plus(selectionsWithNewSelection).minus(resetIndex),
                tariffs = tariffs.minus(resetIndex),
                defaultTariffs = defaultTariffs.minus(resetIndex),
                oncePlacedPassengers = oncePlacedPassengers.minus(resetIndex),
            )
        } else {
            // reservedPlaces maps passengers to RailwayUsualPlace, so the seat from the current
            // route's carriage is used as an ordinary place.
            val newPlace = segment.getCarriage(segmentSelection.routeInfo).getPlaceByNumber(selectedSeatNumber) as RailwayUsualPlace
            val newSelection = selection.copy(
                reservedPlaces = selection.reservedPlaces.plus(
                    segmentSelection.currentPassengerIndex to newPlace,
                ),
            )
            val selectionsWithNewSelection = newSelection.reservedPlaces.keys.associateWith { newSelection }

            val currentIndex = segmentSelection.currentPassengerIndex
            // The tariff depends on the passenger's age on this segment and on whether the seat's
            // carriage allows the child tariff type. It is stored both as the current and as the
            // default tariff, so later resets can restore it.
            val newTariff = currentIndex to ChildTariffResolver.resolveChildTariff(
                passengers[currentIndex.value],
                segment,
                segment.getCarriage(newPlace.carriageId).isChildTariffTypeAllowed,
            )

            // Other occupants keep their tariffs; only their places are replaced with the enlarged
            // shared selection.
            ManualTariffSelections(
                places = places.plus(selectionsWithNewSelection),
                tariffs = tariffs.plus(newTariff),
                defaultTariffs = defaultTariffs.plus(newTariff),
                oncePlacedPassengers = oncePlacedPassengers.plus(newTariff.first),
            )
        }
    }

    /**
     * Same toggle for a negotiation compartment, where seats are kept as seat numbers. A taken
     * seat resets its holder through withPassengerReset, which may drop the whole group. A free
     * seat adds the current passenger, and with more than one adult the group may cost other
     * passengers their single tariffs.
     */
    fun selectNegotiationSeat(
        selectedSeatNumber: String,
        segment: PassengerSegment,
        selection: NegotiationSelection,
        segmentSelection: ManualSegmentSelection,
        passengers: List<Passenger>,
    ): ManualTariffSelections {
        val toReset = selection.passengerIndexFor(selectedSeatNumber)

        return if (toReset != null) {
            // The fourth argument is used as the carriage type when deciding whether the rest of
            // the group survives.
            val resetPlaces = withPassengerReset(toReset.value, segment, passengers, segmentSelection.segmentInfo)
            // Passengers who had a place before but none after the reset. Their tariffs, defaults
            // and once-placed marks are dropped too.
            val removedPassengers = places.minus(resetPlaces.keys).keys

            ManualTariffSelections(
                places = resetPlaces,
                tariffs = tariffs.minus(removedPassengers),
                defaultTariffs = defaultTariffs.minus(removedPassengers),
                oncePlacedPassengers = oncePlacedPassengers.minus(removedPassengers),
            )
        } else {
            // The current passenger is added at the selected seat number, and all occupants then
            // share this copy.
            val newSelection = selection.copy(
                reservedSeats = selection.reservedSeats.plus(
                    segmentSelection.currentPassengerIndex to SeatNumber(selectedSeatNumber),
                ),
            )
            val selectionsWithNewSelection = newSelection.reservedSeats.keys.associateWith { newSelection }

            // The seat is only needed for its carriageId, so the carriage's child-tariff rule can
            // be checked.
            val newPlace = segment.getCarriage(segmentSelection.routeInfo).getPlaceByNumber(selectedSeatNumber)
            val currentIndex = segmentSelection.currentPassengerIndex
            val newTariff = currentIndex to ChildTariffResolver.resolveChildTariff(
                passengers[currentIndex.value],
                segment,
                segment.getCarriage(newPlace.carriageId).isChildTariffTypeAllowed,
            )
            // Counts adults among all occupants, including the newly added passenger. For example,
            // an adult joining one adult gives 2.
            val adultCount = newSelection.reservedSeats.keys
                .map { passengers[it.value] }
                .count { segment.isAdult(it.birthdate) }

            // При нескольких взрослых в переговорной тарифы NegotiationTariff сбрасываются
            val oldSinglePassengerIndexes =
                tariffs.filterValues { it is SingleTariff }.keys.takeIf { adultCount > 1 } ?: emptySet()

            // oldSinglePassengerIndexes covers every passenger holding a SingleTariff, not only
            // this compartment, and is empty when adultCount is 0 or 1. Because the minus comes
            // after the plus, if the current passenger held a SingleTariff, they end up with no
            // tariff, default or once-placed mark.
            ManualTariffSelections(
                places = places.plus(selectionsWithNewSelection),
                tariffs = tariffs
                    .plus(newTariff)
                    .minus(oldSinglePassengerIndexes),
                defaultTariffs = defaultTariffs
                    .plus(newTariff)
                    .minus(oldSinglePassengerIndexes),
                oncePlacedPassengers = oncePlacedPassengers
                    .plus(newTariff.first)
                    .minus(oldSinglePassengerIndexes),
            )
        }
    }

    /**
     * Clears a passenger's seat and tariff, together with everything linked to it. Anyone whose
     * place disappears as a side effect, such as group members or a mother-and-baby host, also
     * loses tariff, default tariff and once-placed mark.
     */
    fun resetPassenger(
        index: Int,
        segment: PassengerSegment,
        passengers: List<Passenger>,
        carriageType: CarriageType,
    ): ManualTariffSelections {
        // The carriage type decides whether the remaining members of a negotiation group keep
        // their seats.
        val resetPlaces = withPassengerReset(
            index,
            segment,
            passengers,
            carriageType,
        )

        // Keys present before the reset but missing from its result, so all four maps stay
        // consistent with places.
        val passengersWithCleanedSelection = places.minus(resetPlaces.keys).keys

        // collectResetTariffs removes the passenger's tariff and restores linked passengers'
        // defaults. defaultTariffsForPassenger also removes the defaults of guests hosted by this
        // passenger.
        return ManualTariffSelections(
            places = resetPlaces,
            tariffs = collectResetTariffs(index).minus(passengersWithCleanedSelection),
            defaultTariffs = defaultTariffsForPassenger(index).minus(passengersWithCleanedSelection),
            oncePlacedPassengers = oncePlacedPassengers.minus(PassengerIndex(index)).minus(passengersWithCleanedSelection),
        )
    }

    /**
     * Same as resetPassenger, except oncePlacedPassengers is passed through unchanged.
     * isOncePlaced therefore stays true for the reset passenger and for anyone dropped with them.
     */
    fun resetZalnoTro(
        index: Int,
        segment: PassengerSegment,
        passengers: List<Passenger>,
        carriageType: CarriageType,
    ): ManualTariffSelections {
        val resetPlaces = withPassengerReset(
            index,
            segment,
            passengers,
            carriageType,
        )

        val passengersWithCleanedSelection = places.minus(resetPlaces.keys).keys

        return ManualTariffSelections(
            places = resetPlaces,
            tariffs = collectResetTariffs(index).minus(passengersWithCleanedSelection),
            defaultTariffs = defaultTariffsForPassenger(index).minus(passengersWithCleanedSelection),
            oncePlacedPassengers = oncePlacedPassengers,
        )
    }

    /**
     * True once the passenger has been given a seat, until resetPassenger or a removal clears the
     * mark.
     */
    fun isOncePlaced(index: Int): Boolean = PassengerIndex(index) in oncePlacedPassengers

    /**
     * Returns defaultTariffs without the passenger and without every passenger whose current
     * HostedTariff names this passenger as host. Hosted guests are found through the current
     * tariffs, not the defaults.
     */
    private fun defaultTariffsForPassenger(index: Int): Map<PassengerIndex, Tariff> {
        // The cast only retypes the map; after filterValues every value is a HostedTariff.
        val hostedPassengers = tariffs.filterValues { it is HostedTariff }
            .cast<Map<PassengerIndex, HostedTariff>>()
            .filterValues { it.hostIndex == PassengerIndex(index) }
            .map { it.key }
        return defaultTariffs.minus(PassengerIndex(index)).minus(hostedPassengers.toSet())
    }

    /**
     * Builds the tariff map after passenger indexForReset loses their tariff. The passenger, their
     * hosted guests and the mother-and-baby pair are removed. Then passengers linked through the
     * passenger's current tariff are restored: Birthday restores companions, BirthdayAccompanying
     * restores companions seated at or after them, RoundTrip may restore other round-trip holders.
     */
    private fun collectResetTariffs(indexForReset: Int): Map<PassengerIndex, Tariff> {
        val toReset = mutableListOf(PassengerIndex(indexForReset))
        toReset += tariffs.filterValues { it is HostedTariff }
            .cast<Map<PassengerIndex, HostedTariff>>()
            .filterValues { it.hostIndex == PassengerIndex(indexForReset) }
            .map { PassengerIndex(it.key.value) }
        // Adds the host when this passenger is a FreeChild on a mother-and-baby place, and adds
        // the passenger itself when it sits on one.
        toReset += motherAndBabyPassengers(indexForReset)

        // Looked up before anything is removed, so the branch follows the tariff the passenger
        // holds now.
        val tariffsForReset = when (val tariff = tariffs[PassengerIndex(indexForReset)]) {
            is Birthday -> linkedDefaultTariffs(indexForReset)
            is BirthdayAccompanying -> childTariffs(indexForReset)
            is RoundTrip -> adjustTariffsForTariff(tariff)
            else -> emptyMap()
        }

        // Restored entries are added after the removals, so they win. A passenger can therefore
        // come back with their default tariff even though they are in toReset.
        return tariffs.minus(toReset.toSet()) + tariffsForReset
    }

    /**
     * Companions whose BirthdayAccompanying points to this birthday passenger go back to their
     * default tariff. A companion with no default tariff is skipped; since it is not in toReset,
     * it keeps its BirthdayAccompanying tariff.
     */
    private fun linkedDefaultTariffs(indexForReset: Int): Map<PassengerIndex, Tariff> {
        val results = mutableMapOf<PassengerIndex, Tariff>()
        val linkedPassengers =
            tariffs.filterValues { it is BirthdayAccompanying && it.birthdayPersonIndex == PassengerIndex(indexForReset) }
                .keys
        linkedPassengers.forEach {
            val defaultTariff = defaultTariffs[PassengerIndex(it.value)]
            if (defaultTariff != null) {
                results[PassengerIndex(it.value)] = defaultTariff
            }
        }

        return results
    }

    /**
     * Restores defaults for BirthdayAccompanying passengers seated at or after the reset
     * passenger. Only passengers whose selection's place is a RailwayUsualPlace count. If the
     * reset passenger has no such place, nothing is restored.
     */
    private fun childTariffs(indexForReset: Int): Map<PassengerIndex, Tariff> {
        val passengersWithPlaces = tariffs.entries.filter { it.value is BirthdayAccompanying }
            .mapNotNull {
                // This reads the selection's own place, which for a shared selection is the same
                // place for every member.
                val place = places[PassengerIndex(it.key.value)]?.place
                if (place is RailwayUsualPlace) {
                    PassengerIndex(it.key.value) to place.number
                } else null
            }.toMap()
        // Early return when the reset passenger is not among those counted.
        val seatNumber: SeatNumber = passengersWithPlaces[PassengerIndex(indexForReset)] ?: return emptyMap()

        // The filter keeps seat numbers at or above the reset one, including the reset passenger
        // itself. Example: companions at 8, 10 and 12 with the reset passenger at 10 give 10 and
        // 12.
        val smallerOrEqualSeatNumbers =
            passengersWithPlaces.filterValues { it.parseDigits() >= seatNumber.parseDigits() }

        // Companions without a default tariff are left out and keep their current tariff.
        return smallerOrEqualSeatNumbers.mapNotNull { entry ->
            val defaultTariff = defaultTariffs[PassengerIndex(entry.key.value)]
            if (defaultTariff != null) {
                PassengerIndex(entry.key.value) to defaultTariff
            } else null
        }.toMap()
    }

    /**
     * Decides what happens to the other round-trip passengers when one round-trip passenger is
     * reset. Their numbers are compared with every seat number covered by selections in the same
     * carriage. If the reset seat lies strictly inside that range, they revert to defaults;
     * otherwise they keep RoundTrip.
     */
    private fun adjustTariffsForTariff(tariffForReset: RoundTrip): Map<PassengerIndex, Tariff> {
        var enclosed: Map<PassengerIndex, Tariff> =
            tariffs.filterValues { it is RoundTrip && it.seatNumber != tariffForReset.seatNumber }
                .cast<Map<PassengerIndex, RoundTrip>>()

        val roundTripNumber = tariffForReset.seatNumber.parseDigits()
        // first() and last() below need at least one selection in that carriage, or they throw
        // NoSuchElementException.
        val carriageSeatNumbers = places.values
            .filter { it.place.carriageId == tariffForReset.carriageId }
            .flatMap { selection ->
                selection.allPossibleSeatNumbers.map { it.parseDigits() }
            }
            .sorted()

        // Example: carriage seats [3, 4, 5]. Resetting seat 4 gives 5 > 4 and 3 < 4, so the others
        // revert. Resetting seat 5 fails 5 > 5, so they stay RoundTrip.
        if (carriageSeatNumbers.last() > roundTripNumber && carriageSeatNumbers.first() < roundTripNumber) {
            enclosed = enclosed.entries.associate { it.key to defaultTariffs[it.key]!! }
        }
        return enclosed
    }

    /**
     * Keeps round-trip tariffs only if the new place is in the same carriage as every round-trip
     * seat and sits next to at least one of them. Otherwise every round-trip passenger reverts to
     * the default tariff. With no round trips the result is empty.
     */
    private fun roundTripTariffsFor(place: RailwayPlace): Map<PassengerIndex, Tariff> {
        val roundTrips = tariffs.filterValues { it is RoundTrip }.cast<Map<PassengerIndex, RoundTrip>>()
        val inSameCarriage = roundTrips.values.all { it.carriageId == place.carriageId }
        // Example: round trip at seat 14 and new usual seat 15. Adjacent numbers are 14 and 16, so
        // the round trips are kept.
        val isAdjacent = roundTrips.values.any { place.isAdjacentTo(it.seatNumber.parseDigits()) }

        return if (!inSameCarriage || !isAdjacent) {
            roundTrips.entries.associate { it.key to defaultTariffs[it.key]!! }
        } else {
            roundTrips
        }
    }

    /**
     * Called with the new selection, but it reads the state from before the seat change. It
     * returns the current passenger if their previous place was mother-and-baby, and the host if
     * they were that host's FreeChild. withSeatSelected drops every index returned from all four
     * maps.
     */
    private fun motherAndBabyPassengersOf(placeSelection: Selection): Set<PassengerIndex> {
        return if (placeSelection is UsualPlaceSelection) {
            motherAndBabyPassengers(placeSelection.passengerIndex.value)
        } else {
            emptySet()
        }
    }

    /**
     * At most two indices: the host of this passenger's FreeChild tariff when the host sits on a
     * mother-and-baby place, and the passenger itself when it sits on one.
     */
    private fun motherAndBabyPassengers(index: Int): Set<PassengerIndex> {
        return buildSet {
            (tariffs[PassengerIndex(index)] as? FreeChild)?.let { freeChild ->
                if (places[freeChild.hostIndex]?.place?.type == PlaceType.MOTHER_AND_BABY) {
                    add(freeChild.hostIndex)
                }
            }
            if (places[PassengerIndex(index)]?.place?.type == PlaceType.MOTHER_AND_BABY) {
                add(PassengerIndex(index))
            }
        }
    }

    /**
     * Resolves a tariff for every occupant of the negotiation selection, not only the one just
     * seated. Each uses the child-tariff rule of the added place's carriage.
     */
    private fun negotiationTariffs(
        segment: PassengerSegment,
        passengers: List<Passenger>,
        addingPlace: RailwayPlace,
        negotiationSelection: NegotiationSelection,
    ): Map<PassengerIndex, Tariff> {
        return negotiationSelection.reservedSeats.map {
            it.key to ChildTariffResolver.resolveChildTariff(
                passengers[it.key.value],
                segment,
                segment.getCarriage(addingPlace.carriageId).isChildTariffTypeAllowed,
            )
        }.toMap()
    }

    /**
     * Resolves the seated passenger's tariff. On a mother-and-baby place it also gives the first
     * infant in the passenger list a FreeChild tariff hosted by this passenger.
     */
    private fun usualPlaceTariffs(
        segment: PassengerSegment,
        passengers: List<Passenger>,
        addingPlace: RailwayPlace,
        usualPlaceSelection: UsualPlaceSelection,
    ): Map<PassengerIndex, Tariff> {
        return buildMap {
            val tariff = ChildTariffResolver.resolveChildTariff(
                passengers[usualPlaceSelection.passengerIndex.value],
                segment,
                segment.getCarriage(addingPlace.carriageId).isChildTariffTypeAllowed,
            )
            put(usualPlaceSelection.passengerIndex, tariff)
            // На месте "мать и дитя" младенец едет бесплатно с пассажиром этого места
            if (usualPlaceSelection.place.type == PlaceType.MOTHER_AND_BABY) {
                // first() throws NoSuchElementException when no passenger counts as an infant on
                // this segment, so a mother-and-baby place needs one.
                val infant = passengers.first { segment.isInfant(it.birthdate) }
                put(infant.index, FreeChild(usualPlaceSelection.passengerIndex))
            }
        }
    }

    /**
     * Sets the compartment gender on each selection in the given carriage and compartment. Tariffs
     * and the other maps are unchanged.
     */
    fun withGender(compartmentNumber: CompartmentNumber, carriageId: CarriageId, gender: Gender): ManualTariffSelections {
        val selectionsWithChangedTariff = places.filterValues {
            it.place.carriageId == carriageId && it.place.compartmentNumber == compartmentNumber
        }.mapValues { it.value.withCompartmentGender(gender) }

        return ManualTariffSelections(
            places = places.plus(selectionsWithChangedTariff),
            tariffs = tariffs,
            defaultTariffs = defaultTariffs,
            oncePlacedPassengers = oncePlacedPassengers,
        )
    }

    /**
     * Releases a compartment reservation or single booking. Each passenger in that compartment
     * gets their own UsualPlaceSelection and, where one exists, their default tariff back.
     */
    fun withCompartmentOnly(carriageId: CarriageId, compartmentNumber: CompartmentNumber): ManualTariffSelections {

        val selectionsWithChangedPlace = places.filterValues { it.place.compartmentNumber == compartmentNumber && it.place.carriageId == carriageId }
            .mapValues {
                // Every selection in the compartment must be reserved or single. Any other type
                // reaches error, which throws IllegalStateException.
                when (val placeSelection = it.value) {
                    is ReservedPlacesSelection -> {
                        // A passenger keyed to the reservation but missing from reservedPlaces
                        // yields null. Their entry is filtered out and keeps its old selection.
                        val place = placeSelection.reservedPlaces[PassengerIndex(it.key.value)]
                        if (place != null) {
                            // The selection's own discount belongs to its own place. Other members
                            // use the discount cached when the reservation was made, and fall back
                            // to the place's default.
                            val refundStatus = if (place == placeSelection.place) {
                                placeSelection.nonRefundableDiscount
                            } else {
                                placeSelection.cachedNonRefundableDiscounts[PassengerIndex(it.key.value)]
                            } ?: place.defaultNonRefundableDiscount
                            UsualPlaceSelection(
                                place,
                                refundStatus,
                                placeSelection.compartmentGender,
                                PassengerIndex(it.key.value),
                            )
                        } else {
                            null
                        }
                    }

                    is SingleSelection -> {
                        // The single booking shrinks back to the one place it started from.
                        UsualPlaceSelection(
                            placeSelection.place,
                            placeSelection.nonRefundableDiscount,
                            placeSelection.compartmentGender,
                            PassengerIndex(it.key.value),
                        )
                    }

                    else -> error("Недопустимое состояние выбранных мест для сброса тарифов Купек/Сингл")
                }
            }
            .filterValues { it != null }
            .cast<Map<PassengerIndex, UsualPlaceSelection>>()

        // Passengers without a default tariff keep their current tariff, such as Kupek.
        val tariffsForSelectionsWithChangedPlace = selectionsWithChangedPlace.keys.mapNotNull {
            val tariff = defaultTariffs[PassengerIndex(it.value)]
            if (tariff != null) {
                PassengerIndex(it.value) to tariff
            } else null
        }.toMap()

        return ManualTariffSelections(
            places = places.plus(selectionsWithChangedPlace),
            tariffs = tariffs.plus(tariffsForSelectionsWithChangedPlace),
            defaultTariffs = defaultTariffs,
            oncePlacedPassengers = oncePlacedPassengers,
        )
    }

    /**
     * Sets the refund choice on the passenger's selection. An unknown passenger returns this
     * instance unchanged. The when has no else branch, so these four kinds cover every Selection.
     * Shared kinds are written back under each occupant.
     */
    fun withRefundable(passengerIndex: Int, isRefundable: Boolean): ManualTariffSelections {
        val passenger = PassengerIndex(passengerIndex)
        val currentSelection = places[passenger] ?: return this
        val placeSelection = currentSelection.withNonRefundableDiscount(RefundStatus.HasNonRefundable(isRefundable))
        val newSelections = when (placeSelection) {
            is SingleSelection,
            is UsualPlaceSelection,
            -> mapOf(passenger to placeSelection)

            is NegotiationSelection -> {
                placeSelection.reservedSeats.keys.associateWith { placeSelection }
            }

            is ReservedPlacesSelection -> {
                placeSelection.reservedPlaces.keys.associateWith { placeSelection }
            }
        }
        return ManualTariffSelections(
            places = places.plus(newSelections),
            tariffs = tariffs,
            defaultTariffs = defaultTariffs,
            oncePlacedPassengers = oncePlacedPassengers,
        )
    }

    /**
     * Вернет места пассажиров после сброса места пассажира indexForReset
     */
    private fun withPassengerReset(
        indexForReset: Int,
        segment: PassengerSegment,
        passengers: List<Passenger>,
        carriageType: CarriageType,
    ): Map<PassengerIndex, Selection> {
        // Branches on the passenger's current selection. For negotiation, if every remaining
        // occupant passes isAllowedFor, all of them lose their places; otherwise they keep the
        // shrunk selection. Remaining reservation members always keep theirs. Single, usual or
        // missing selections remove only the passenger, and the usual/missing case also removes
        // the mother-and-baby pair.
        val resetPlaces = when (val selection = places[PassengerIndex(indexForReset)]) {
            is NegotiationSelection -> {
                val reset = selection.copy(reservedSeats = selection.reservedSeats.minus(PassengerIndex(indexForReset)))

                val sameType = reset.reservedSeats.keys.all {
                    segment.isAllowedFor(passengers[it.value].birthdate, carriageType)
                }
                if (sameType) {
                    places.minus(PassengerIndex(indexForReset)).minus(reset.reservedSeats.keys)
                } else {
                    places.minus(PassengerIndex(indexForReset))
                        .plus(reset.reservedSeats.keys.map { PassengerIndex(it.value) to reset })
                }
            }

            is ReservedPlacesSelection -> {
                val reset = selection.copy(reservedPlaces = selection.reservedPlaces.minus(PassengerIndex(indexForReset)))
                places.minus(PassengerIndex(indexForReset))
                    .plus(reset.reservedPlaces.keys.map { PassengerIndex(it.value) to reset })
            }

            is SingleSelection -> {
                places.minus(PassengerIndex(indexForReset))
            }

            else -> {
                places.minus(PassengerIndex(indexForReset)).minus(motherAndBabyPassengers(indexForReset))
            }
        }

        // Read from the original places, because the reset has already removed this entry. It is
        // null when the passenger had no seat.
        val selectedCompartment = places[PassengerIndex(indexForReset)]?.place?.compartmentNumber

        // Only compartments with this number are checked, in any carriage.
        return resetPlaces.filterCompartmentGroups(segment, passengers, selectedCompartment)
    }

    /**
     * Turns the first UsualPlaceSelection (in map iteration order) in the compartment into a
     * SingleSelection covering all usual places there, with the given single tariff. It throws
     * IllegalStateException if there is none. defaultTariffs is kept, so the ordinary tariff can
     * be restored later.
     */
    fun selectSingleTariff(
        segment: PassengerSegment,
        carriageId: CarriageId,
        compartmentNumber: CompartmentNumber,
        tariff: SingleTariff,
    ): ManualTariffSelections {
        val selection = places
            .entries.firstOrNull { it.value is UsualPlaceSelection && (it.value as UsualPlaceSelection).isMatchingPlace(carriageId, compartmentNumber) }
            ?.cast<Map.Entry<PassengerIndex, UsualPlaceSelection>>()
            ?: error("Ошибка при выборе тарифа single")

        val realSeats = segment.getCarriage(carriageId)
            .places
            .filter { it.compartmentNumber == compartmentNumber }
            .filterIsInstance<RailwayUsualPlace>()

        val selectionWithPassSelected = SingleSelection(
            selection.value.place,
            realSeats
                .map { it.number }.toSet(),
            selection.value.nonRefundableDiscount,
            selection.value.compartmentGender,
            selection.key,
        )

        return ManualTariffSelections(
            places = places.plus(selection.key to selectionWithPassSelected),
            tariffs = tariffs.plus(selection.key to tariff),
            defaultTariffs = defaultTariffs,
            oncePlacedPassengers = oncePlacedPassengers,
        )
    }

    /**
     * Бронирует все свободные места купе для подходящих по полу пассажиров без тарифа
     */
    fun reserveCompartment(
        segment: PassengerSegment,
        carriageId: CarriageId,
        compartmentNumber: CompartmentNumber,
        passengers: List<Passenger>,
    ): ManualTariffSelections {
        // Only usual places count, both as the reservation's seat set and as free seats.
        val compartmentPlaces = segment.getCarriage(carriageId)
            .places
            .filter { it.compartmentNumber == compartmentNumber }
            .filterIsInstance<RailwayUsualPlace>()

        // Existing ordinary selections in the compartment. first() below throws if there are none,
        // so at least one must exist.
        val compartmentSelections = places
            .filterValues { it is UsualPlaceSelection && it.isMatchingPlace(carriageId, compartmentNumber) }
            .cast<Map<PassengerIndex, UsualPlaceSelection>>()
        val selectedInCompartment = compartmentSelections.values

        // Gender comes from the first existing selection's compartment gender. Any other value,
        // including null, accepts everyone, and children always fit.
        val fittingPassengers = passengers.filter { passenger ->
            val fitsGender = when (selectedInCompartment.first().compartmentGender) {
                Gender.MALE -> passenger.gender == TravellerGender.MALE
                Gender.FEMALE -> passenger.gender == TravellerGender.FEMALE
                else -> true
            }
            fitsGender || segment.isChild(passenger.birthdate)
        }
        // Excludes anyone who already has any tariff, including passengers seated elsewhere.
        val freePassengers = fittingPassengers.map { it.index } - tariffs.keys

        // Free places are ordered by seat digits, so seats are handed out from the lowest number.
        val freePlaces = (compartmentPlaces - selectedInCompartment.map { it.place }.toSet())
            .sortedBy { it.number.parseDigits() }
        // zip stops at the shorter list. Example: free passengers [3, 4, 5] and free places [2, 4]
        // give 3→2 and 4→4, leaving passenger 5 without a seat.
        val newReservedPlaces = freePassengers.zip(freePlaces).toMap()

        // Existing occupants keep their current places, and they win on any shared key.
        val reservedPlaces = newReservedPlaces + compartmentSelections.mapValues { it.value.place }
        // Preserves each existing occupant's refund choice, so withCompartmentOnly can restore it.
        val cachedDiscounts = compartmentSelections.mapValues { it.value.nonRefundableDiscount }

        val reservedSelection = ReservedPlacesSelection(
            selectedInCompartment.first().place,
            compartmentPlaces.map { it.number }.toSet(),
            selectedInCompartment.first().nonRefundableDiscount,
            selectedInCompartment.first().compartmentGender,
            reservedPlaces,
            cachedDiscounts,
        )

        // Every occupant, old or new, gets the same shared selection and the Kupek tariff.
        val (newPlaces, newTariffs) =
            reservedPlaces.keys.associateWith { reservedSelection } to reservedPlaces.keys.associateWith { Kupek }

        // Defaults are resolved only for newly seated passengers; existing occupants already have
        // theirs.
        val newDefaultTariffs = newReservedPlaces.keys.associateWith {
            ChildTariffResolver.resolveChildTariff(passengers[it.value], segment, segment.getCarriage(carriageId).isChildTariffTypeAllowed)
        }

        return ManualTariffSelections(
            places = places.plus(newPlaces),
            tariffs = tariffs.plus(newTariffs),
            defaultTariffs = defaultTariffs.plus(newDefaultTariffs),
            oncePlacedPassengers = oncePlacedPassengers.plus(newDefaultTariffs.keys),
        )
    }

    /**
     * Выбирает место selectedSeatNumber для текущего пассажира выбора сегмента
     */
    fun withSeatSelected(
        segment: PassengerSegment,
        selectedSeatNumber: String,
        segmentSelection: ManualSegmentSelection,
        passengers: List<Passenger>,
    ): ManualTariffSelections {
        // The place type selects the branch below, and the carriage type governs the reset of the
        // passenger's old seat.
        val carriageType = segment.getCarriage(segmentSelection.routeInfo).type
        val place = segment.getCarriage(segmentSelection.routeInfo).getPlaceByNumber(selectedSeatNumber)

        val selectionsToInsert = mutableMapOf<PassengerIndex, Selection>()
        // The current passenger's previous seat is released first, so the new selection is built
        // on the reset places.
        selectionsToInsert += withPassengerReset(
            indexForReset = segmentSelection.currentPassengerIndex.value,
            segment = segment,
            passengers = passengers,
            carriageType = carriageType,
        )

        val newTariffsToInsert = mutableMapOf<PassengerIndex, Tariff>()
        // Starts from the tariffs after the current passenger's old tariff and its links are
        // reset.
        newTariffsToInsert += collectResetTariffs(segmentSelection.currentPassengerIndex.value)
        val newDefaultTariffsToInsert = defaultTariffs.toMutableMap()

        // There is no else branch, so these two place kinds cover every place the carriage
        // returns.
        val placeSelection: Selection = when (place) {
            is RailwayNegotiationPlace -> {
                // The negotiation selection decides which passengers share the compartment; each
                // of them gets the new selection.
                val newPlaceSelection = NegotiationSelection.selectSeat(selectedSeatNumber, place, segmentSelection, passengers)

                selectionsToInsert += newPlaceSelection.reservedSeats.keys.associateWith { newPlaceSelection }

                // All occupants' tariffs are recalculated and become their defaults too.
                val posPassTariffs = negotiationTariffs(segment, passengers, place, newPlaceSelection)
                newTariffsToInsert += posPassTariffs
                newDefaultTariffsToInsert += posPassTariffs

                newPlaceSelection
            }

            is RailwayUsualPlace -> {
                val newPlaceSelection = UsualPlaceSelection.create(place, segment, segmentSelection)

                selectionsToInsert += mapOf(newPlaceSelection.passengerIndex to newPlaceSelection)

                val newTariff = usualPlaceTariffs(segment, passengers, place, newPlaceSelection)
                newTariffsToInsert += newTariff
                newDefaultTariffsToInsert += newTariff

                // Seating someone in a compartment held as a single booking turns that booking
                // back into an ordinary place. Only the first such selection is handled.
                val singleSelection = places.values.firstOrNull { placeSelection ->
                    if (placeSelection is SingleSelection) {
                        val singlePlace = placeSelection.place
                        singlePlace.carriageId == place.carriageId && singlePlace.compartmentNumber == place.compartmentNumber
                    } else {
                        false
                    }
                }?.cast<SingleSelection>()
                if (singleSelection != null) {
                    selectionsToInsert[singleSelection.passengerIndex] = UsualPlaceSelection(
                        singleSelection.place,
                        singleSelection.nonRefundableDiscount,
                        singleSelection.compartmentGender,
                        singleSelection.passengerIndex,
                    )

                    // !! requires the single-booking passenger to have a default tariff.
                    newTariffsToInsert[singleSelection.passengerIndex] = defaultTariffs[singleSelection.passengerIndex]!!
                }

                newPlaceSelection
            }
        }

        // Covers passengers lost in the reset as well as the mother-and-baby indices from the old
        // state.
        val removedPassengers = places.keys.minus(selectionsToInsert.keys).plus(motherAndBabyPassengersOf(placeSelection))

        // Round-trip entries are added last, so they override tariffs computed above.
        // oncePlacedPassengers gains every key in newTariffsToInsert, which covers all passengers
        // still holding a tariff, not only the current one.
        return ManualTariffSelections(
            places = selectionsToInsert.minus(removedPassengers),
            tariffs = newTariffsToInsert.plus(roundTripTariffsFor(placeSelection.place)).minus(removedPassengers),
            defaultTariffs = newDefaultTariffsToInsert.minus(removedPassengers),
            oncePlacedPassengers = oncePlacedPassengers.plus(newTariffsToInsert.keys).minus(removedPassengers),
        )
    }

    /**
     * Устанавливает тариф пассажира и при необходимости меняет статус невозвратной скидки его места
     */
    fun withTariff(index: Int, tariff: Tariff): ManualTariffSelections {
        // Choosing Pupil on a place whose default discount is HasNonRefundable makes the discount
        // Unavailable.
        fun Tariff.isRefundableSelection(): Boolean =
            this is Pupil && places[PassengerIndex(index)]?.place?.defaultNonRefundableDiscount is RefundStatus.HasNonRefundable

        // A passenger currently on Pupil with an Unavailable discount gets HasNonRefundable(false)
        // back. This is checked only if the first condition fails.
        fun isRefundableByDefault(): Boolean =
            tariffs[PassengerIndex(index)] is Pupil &&
                places[PassengerIndex(index)]?.nonRefundableDiscount == RefundStatus.Unavailable

        // null means the place selection stays unchanged.
        val refundablePlaceSelection: Selection? = when {
            tariff.isRefundableSelection() ->
                places[PassengerIndex(index)]?.withNonRefundableDiscount(RefundStatus.Unavailable)

            isRefundableByDefault() -> places[PassengerIndex(index)]?.withNonRefundableDiscount(
                RefundStatus.HasNonRefundable(false),
            )

            else -> null
        }

        // Only the passenger's own key is updated, even when the selection is shared with others.
        return ManualTariffSelections(
            places = refundablePlaceSelection?.let {
                places.plus(PassengerIndex(index) to it)
            } ?: places,
            tariffs = collectResetTariffs(index).plus(PassengerIndex(index) to tariff),
            defaultTariffs = defaultTariffs,
            oncePlacedPassengers = oncePlacedPassengers,
        )
    }

    /**
     * Makes a passenger a hosted guest. Their seat is released on the segment's seat map, and the
     * guest tariff is recorded as both current and default.
     */
    fun withGuestTariff(
        guestPassengerIndex: Int,
        guestTariff: HostedTariff,
        segmentId: SegmentId,
        railwayState: RailwayState,
    ): ManualTariffSelections {
        val seatMap = railwayState.seatMap[segmentId]
        val carriageType =
            railwayState.carriageType[segmentId].carriageType

        // The reset also drops mother-and-baby pairs from places; their tariffs are removed below.
        val enclosedPlaces =
            withPassengerReset(guestPassengerIndex, seatMap, railwayState.passengers, carriageType)
        val motherAndBaby = motherAndBabyPassengers(guestPassengerIndex)
        val guestTariffEntry = PassengerIndex(guestPassengerIndex) to guestTariff

        // motherAndBaby was computed before the update and is removed after the guest entry is
        // added. A guest who sat on a mother-and-baby place therefore ends up with no tariff.
        return ManualTariffSelections(
            places = enclosedPlaces,
            tariffs = tariffs.plus(guestTariffEntry).minus(motherAndBaby),
            defaultTariffs = defaultTariffs.plus(guestTariffEntry).minus(motherAndBaby),
            oncePlacedPassengers = oncePlacedPassengers.plus(PassengerIndex(guestPassengerIndex)).minus(motherAndBaby),
        )
    }

    /**
     * True only when the compartment holds exactly one passenger, that passenger's selection has a
     * compartment gender, and the passenger is a child.
     */
    private fun isSingleInCompartment(
        segment: PassengerSegment,
        passengers: List<Passenger>,
        passengersInCompartment: List<Map.Entry<PassengerIndex, Selection>>,
    ): Boolean {
        return passengersInCompartment.size == 1 &&
            passengersInCompartment.first().value.compartmentGender != null &&
            segment.isChild(passengers[passengersInCompartment.first().key.value].birthdate)
    }

    /**
     * After a reset, a compartment left with only a lone child who has a compartment gender has
     * that gender cleared. Groups are keyed by carriage and compartment, so only that passenger's
     * entry is replaced.
     */
    private fun Map<PassengerIndex, Selection>.filterCompartmentGroups(
        segment: PassengerSegment,
        passengers: List<Passenger>,
        leftCompartmentNumber: CompartmentNumber?,
    ): Map<PassengerIndex, Selection> {
        val enclosed = entries.asSequence()
            .filter { it.value.place.compartmentNumber == leftCompartmentNumber }
            .groupBy { it.value.place.carriageId to it.value.place.compartmentNumber }
            .filterValues { isSingleInCompartment(segment, passengers, it) }
            .map { it.value.first() }
            .map { PassengerIndex(it.key.value) to it.value.withCompartmentGender(null) }
        // Replaced entries override the originals; all other entries stay unchanged.
        return this + enclosed
    }

    private fun UsualPlaceSelection.isMatchingPlace(carriageId: CarriageId, compartmentNumber: CompartmentNumber): Boolean {
        return this.place.compartmentNumber == compartmentNumber && this.place.carriageId == carriageId
    }

    /**
     * A round-trip seat is adjacent when it is one below the place's first seat or one above its
     * last. Example: a usual seat 7 matches 6 or 8.
     */
    private fun RailwayPlace.isAdjacentTo(roundTripSeatNumber: Int): Boolean {
        return when (this) {
            is RailwayNegotiationPlace -> setOf(
                seats.first().parseDigits() - 1,
                seats.last().parseDigits() + 1,
            ).contains(roundTripSeatNumber)

            is RailwayUsualPlace -> setOf(
                number.parseDigits() - 1,
                number.parseDigits() + 1,
            ).contains(roundTripSeatNumber)
        }
    }

    /**
     * Only tariffs and places are compared, so instances that differ only in defaults or
     * once-placed marks are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ManualTariffSelections

        if (tariffs != other.tariffs) return false
        if (places != other.places) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the same two maps as equals, so equal instances have equal hash codes.
        return tariffs.hashCode() * 31 + places.hashCode()
    }
}
