/*
 * Turns the booking repository's ticket-state stream into a stream of optional Ticket values. Each
 * emission that is a PaymentOptionsBooking is mapped field by field into a Ticket, using the
 * injected mappers for passengers, quote details and applied seats, then wrapped with
 * OptionalFactory.of; any other emission becomes None. The mapped stream is built once at
 * construction and handed out by getTicketStream, while getCancelResult forwards the repository's
 * result unchanged.
 */
package booking3

import booking.BookingState
import booking.checkout.Ticket
import app.booking.mapping.PassengerMapper
import app.booking.mapping.QuoteDetailsMapper
import app.booking.mapping.RailwaySeatMapper
import app.booking.order2.PaymentOptionsBooking
import app.booking.step2.Step2TicketRepo
import app.core.currency.isRussianRubles
import app.core.optional.None
import app.core.optional.Optional
import app.core.optional.OptionalFactory
import app.flight.model.ItineraryBuilder
import app.locale2.Language
import isocodes.CountryCode
import isocodes.CurrencyCode
import io.reactivex.rxjava3.core.Observable
import ru.zenvinex.core.main.model.RecordIndex
import value.types.LanguageCode

class Step2TicketStateProvider(
    private val step2TravellerMapper: PassengerMapper,
    private val quoteDetailsMapper: QuoteDetailsMapper,
    private val railwayAppliedSeatMapper: RailwaySeatMapper,
    private val bookingRepo: BookingState,
) : Step2TicketRepo {

    /**
     * Built during construction, so bookingRepo.getTicketState() is called once; the is check
     * smart-casts booking so its fields can be read directly.
     */
    private val ticketState: Observable<Optional<Ticket>> = bookingRepo.getTicketState()
        .map { booking ->
            when (booking) {
                is PaymentOptionsBooking -> {
                    val passengers = step2TravellerMapper.mapPassengers(booking)
                    val currencyCode: CurrencyCode = CurrencyCode.requireValid(booking.currency)
                    // Directions use the same currencyCode that is passed to the quote-details
                    // mapper below, so both share one currency.
                    val directions = ItineraryBuilder(booking, currencyCode).directions

                    // transportModes and searchRequest are asserted with !!; a null throws
                    // NullPointerException inside map, which RxJava delivers to subscribers as an
                    // error. A null quoteDetailsJsonList or rzdSeats gives an empty map instead.
                    // Each transportModes key is wrapped in RecordIndex; if two wrap to equal
                    // keys, mapKeys keeps the later value. canBonusUsageCommunicated needs rubles
                    // and a languageCode equal to the Russian locale tag, and && skips reading the
                    // language for other currencies.
                    Ticket(
                        passengers = passengers,
                        currency = currencyCode,
                        currencyRate = booking.currencyRate,
                        directions = directions,
                        stations = booking.transportStations,
                        transportModes = booking.transportModes!!.mapKeys { (key) -> RecordIndex(key) },
                        quoteDetails = booking.quoteDetailsJsonList
                            ?.let { quoteDetailsMapper.mapQuoteDetails(it, currencyCode) }
                            ?: mapOf(),
                        searchRequest = booking.searchRequest!!,
                        appliedSeats = booking.rzdSeats?.let(railwayAppliedSeatMapper::mapAppliedSeats)
                            ?: mapOf(),
                        isFirstOrder = booking.isFirstOrder,
                        useBonuses = booking.isBonusUsageAllowed,
                        canBonusUsageCommunicated = currencyCode.isRussianRubles()
                            && booking.languageCode?.let { LanguageCode(it) } == Language.RUSSIAN.localeTag,
                        isBonusTicketRewardAllowed = booking.isBonusTicketRewardAllowed,
                        isRoundTrip = booking.isRoundTrip,
                        country = CountryCode.requireValid(booking.suitableCountryCode),
                        isSmartSplitAvailable = booking.isSmartSplitAviaRailway,
                        tripMetric = booking.tripMetric,
                        segmentsInfo = booking.bookingSegmentList,
                    )
                        .let(OptionalFactory::of)
                }
                else -> None
            }
        }

    /**
     * Returns the same Observable instance on every call.
     */
    override fun getTicketStream() = ticketState

    /**
     * Forwarded from bookingRepo without any mapping.
     */
    override fun getCancelResult() = bookingRepo.getCancelResult()
}
