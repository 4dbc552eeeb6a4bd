/*
 * Builds the passenger detail screen state from the screen arguments: passenger fields become a
 * PassengerDetailUiModel, and each ticket becomes one PassengerTicket per matching booking
 * segment. All the work happens in init. It first collects seat ancillaries from the repository,
 * then publishes the ticket list synchronously, and finally resolves the citizenship country on
 * the io scheduler before posting the passenger model on the main thread. Train segments with
 * railway ticket numbers take their seat from the order's applied seat map; all other segments
 * take it from a matching seat ancillary.
 */
package booking.passenger

import androidx.lifecycle.MutableLiveData
import anc.booking.AncRepository
import ancillary.AirplaneSeatAncillary
import ancillary5.OrderItemStatus
import app.booking.mapping.RailwaySeatMapper
import app.core.InputValidator
import app.suggest.CountryByCodeSource
import app.ticket.detail.PassengerAndTicketsScreenParams as PassengerTicketsArgs
import app.ui2.BaseViewModel
import seatmap.SeatNumber
import optional.None
import optional.Optional
import optional.OptionalFactory
import ru.zenvinex.api.account.model.booking_get.PassengerBookingGet
import ru.zenvinex.api.account.model.booking_get.TicketJson
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.VehicleJson
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import statusmapper.AviaStatusMapper
import statusmapper.RailwayStatusMapper
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Built through Factory from screen arguments; cyroviaRepo is read only in init and is not kept.
 */
class PassengerDetailViewModel(
    private val getCountryByCodeUseCase: CountryByCodeSource,
    private val args: PassengerTicketsArgs,
    private val aviaStatusMapper: AviaStatusMapper,
    private val railwayStatusMapper: RailwayStatusMapper,
    private val railwayAppliedSeatMapper: RailwaySeatMapper,
    cyroviaRepo: AncRepository
) : BaseViewModel() {

    interface Factory {
        fun create(args: PassengerTicketsArgs): PassengerDetailViewModel
    }

    val passengerLiveData = MutableLiveData<PassengerDetailUiModel>()

    val ticketItemsLiveData = MutableLiveData<List<PassengerTicket>>()
    val hasTicketsLiveData = MutableLiveData<Boolean>()

    /**
     * Only order items in these states count as seat purchases for the ticket rows.
     */
    private val ticketStatusesOfInterest: Set<OrderItemStatus> = setOf(
        OrderItemStatus.ADDED,
        OrderItemStatus.DELIVERED,
    )
    /**
     * Seat ancillaries for the whole order, filled once in init and later filtered per passenger
     * by findAncillary.
     */
    private val cyrovia: List<AirplaneSeatAncillary>

    init {
        // Keeps only seat cyrovia from items in ADDED or DELIVERED state; no orders at all
        // gives an empty list, not null.
        cyrovia = cyroviaRepo.getOrders()
            ?.flatMap { anc ->
                anc.orderItems
                    .filter { it.orderItemStatus in ticketStatusesOfInterest }
                    .map { it.product }
            }
            ?.filterIsInstance(AirplaneSeatAncillary::class.java)
            ?: emptyList()
        // False both when the ticket list is null and when it is empty.
        hasTicketsLiveData.setValue(args.passenger.tickets?.isNotEmpty() ?: false)
        // Must run after cyrovia is assigned, because buildTicket reads it for non-railway seats.
        ticketItemsLiveData.setValue(buildTickets(args.passenger))

        // The country lookup runs on the io scheduler, and the result is posted on the main
        // thread, where LiveData setValue is allowed.
        add(
            mapPassengerDetails(args.passenger)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { passengerLiveData.setValue(it) }
        )
    }


    /**
     * With no country code the lookup is skipped and None is mapped, so citizenship stays null.
     */
    private fun mapPassengerDetails(selectedPassenger: PassengerBookingGet): Single<PassengerDetailUiModel> {
        val countrySingle = selectedPassenger.country?.let {
            getCountryByCodeUseCase(it)
                .map(CountryFlowMapper)
        } ?: Single.just(None)
        return countrySingle.map(PassengerDetailMapper(selectedPassenger))
    }

    /**
     * Returns the first ancillary whose target matches the record, the segment and this screen's
     * passenger index, or null.
     */
    private fun findAncillary(
        list: List<AirplaneSeatAncillary>,
        recordIndex: Int,
        segmentIndex: Int,
    ): AirplaneSeatAncillary? {
        return list.find { ancillary ->
            val target = ancillary.offerPosition.target
            target.recordIndex == recordIndex &&
                target.segmentIndex == segmentIndex &&
                target.passengerIndex == args.passengerIndex.value
        }
    }

    /**
     * segmentIndex is the position of itinerary among segments of the same record, not its index
     * in the whole list; it indexes both railway ticket numbers and the seat map.
     */
    private fun buildTicket(
        segmentIndex: Int,
        itinerary: BookingSegmentJson,
        ticket: TicketJson
    ): PassengerTicket {
        val departureCityName = args.order.transportStations?.get(itinerary.departureAirportCode)?.cityName
        val arrivalCityName = args.order.transportStations?.get(itinerary.arrivalAirportCode)?.cityName
        val segmentName = "$departureCityName — $arrivalCityName"
        // An empty list is treated like a missing one, so such a train segment takes the ancillary
        // branch.
        val railwayTicketNumbers = ticket.railwayTicketNumbers?.takeIf { it.isNotEmpty() }

        return if (
            itinerary.vehicleJson == VehicleJson.TRAIN &&
            railwayTicketNumbers != null
        ) {
            val appliedSeats = args.order.rzdSeats
                ?.let(railwayAppliedSeatMapper::mapAppliedSeats)
                ?: emptyMap()

            // The lookup goes record index, then segment index, then passenger index; a missing
            // entry at any level gives a null seat.
            val place = appliedSeats[RecordIndex(itinerary.recordIndex)]
                ?.seatMap
                ?.get(SegmentIndex(segmentIndex))
                ?.get(args.passengerIndex)

            // The number and status come from the railway entry at this segment's position, not
            // from ticket.number.
            PassengerTicket.RailwayTicket(
                number = railwayTicketNumbers[segmentIndex].ticketNumber,
                segmentName = segmentName,
                status = railwayStatusMapper.map(railwayTicketNumbers[segmentIndex].status),
                seat = place
            )
        } else {
            // A missing ancillary leaves seatInfo null, and a null ticket number becomes an empty
            // string.
            val ancillary = findAncillary(cyrovia, itinerary.recordIndex, segmentIndex)
            PassengerTicket.PlacedTicket(
                number = ticket.number ?: "",
                segmentName = segmentName,
                status = aviaStatusMapper.map(ticket.status),
                seatInfo = ancillary?.let {
                    PassengerTicket.PlacedTicket.PlaceSeatInfo(
                        placeName = SeatNumber(it.row, it.position).label,
                        seatType = it.seatType.name
                    )
                }
            )
        }
    }

    /**
     * Pairs each ticket with the segments whose recordIndex equals the ticket's list position. For
     * example, ticket 1 paired with two segments of record 1 yields two rows with segmentIndex 0
     * and 1.
     */
    private fun buildTickets(selectedPassenger: PassengerBookingGet): List<PassengerTicket> =
        ArrayList<PassengerTicket>().apply {
            selectedPassenger.tickets?.forEachIndexed { passengerTicketIndex, ticket ->
                args.order.bookingSegmentList
                    .filter { it.recordIndex == passengerTicketIndex }
                    .forEachIndexed { segmentIndex, itinerary ->
                        add(buildTicket(segmentIndex, itinerary, ticket))
                    }
            }
        }

    /**
     * Copies passenger fields, takes citizenship from the resolved country's name, and passes the
     * phone through InputValidator.normalizePhone.
     */
    private class PassengerDetailMapper(private val passenger: PassengerBookingGet) : (Optional<Country>) -> PassengerDetailUiModel {
        override fun invoke(country: Optional<Country>): PassengerDetailUiModel = PassengerDetailUiModel(
            firstName = passenger.firstName,
            lastName = passenger.lastName,
            middleName = passenger.middleName,
            birthday = passenger.birthday,
            citizenship = country.toNullable()?.name,
            document = passenger.passportNumber,
            expiredDate = passenger.passportExpdate,
            totalMealNumber = passenger.totalConfirmationsCount,
            numberMealConfirmed = passenger.numberOfConfirmedSegments,
            email = passenger.contacts?.email,
            phone = passenger.contacts?.phoneNumber?.let { InputValidator.normalizePhone(it) }
        )
    }

    /**
     * Wraps a found country in Optional, so the lookup path and the no-code None path share one
     * Single type.
     */
    private object CountryFlowMapper : (Country) -> Optional<Country> {
        override fun invoke(it: Country): Optional<Country> = OptionalFactory.of(it)
    }
}
