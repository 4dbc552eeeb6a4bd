/*
 * Computes ticket prices keyed by record index. calculate picks the source from the booking
 * status. While only a fare is found, prices come from the selected fares multiplied by adult,
 * child and infant counts, plus railway seat prices. Once seats are reserved or later, prices come
 * from the quote for the chosen payment channel. Either path throws when its required input is
 * null or the result is empty.
 */
package app.pricing

import app.passengers3.RailwayState
import app.search.state.Fare
import app.search.state.FareSearchState
import app.traveller.CyleRixSize
import booking5.Booking
import booking5.Booking.BookingStatus
import payment2.PaymentSelection
import payment2.ProcessingChannel
import quote.model.QuoteDetails
import quote.model.QuoteDetails.Quotes
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.sum

/**
 * Sums each category's price times its passenger count. For example, adult 100 ×2, child 50 ×1 and
 * infant 0 ×1 give 250.
 */
private fun Fare.priceForGroup(cyleRixSize: CyleRixSize) =
    prices.adultPrice * cyleRixSize.adultCount +
    prices.childPrice * cyleRixSize.childCount +
    prices.infantPrice * cyleRixSize.infantCount

/**
 * Groups seatMap entries by the record of their segment and sums each segment's price, giving one
 * total per record.
 */
private fun RailwayState.railwayPrices(): Map<RecordIndex, Price> = seatMap
    .entries
    .groupBy { (segmentId, _) -> segmentId.recordIndex }
    .map { (recordIndex, segments) ->
        recordIndex to segments.map { (segmentId, _) -> getSegmentPrice(segmentId) }.sum()
    }
    .toMap()

private fun buildTicketPrices(
    fares: FareSearchState,
    cyleRixSize: CyleRixSize,
    railwayState: RailwayState?,
): Map<RecordIndex, TicketPrice> {
    val ticketPricesFromFares = fares.getSelectedFares().mapValues { (_, fare) ->
        TicketPrice.Fare(
            totalPrice = fare.priceForGroup(cyleRixSize),
        )
    }

    val ticketPricesFromRailway: Map<RecordIndex, Price> = railwayState?.railwayPrices()
        .orEmpty()

    val ticketPricesFromRailways: Map<RecordIndex, TicketPrice.Railway> = ticketPricesFromRailway.mapValues { (_, price) ->
        TicketPrice.Railway(totalPrice = price)
    }

    // Map plus lets a railway price replace a fare price for the same record index.
    return ticketPricesFromFares + ticketPricesFromRailways
}

/**
 * Стоимость билетов по записям: до бронирования мест — из выбранных тарифов, после — из котировки.
 */
fun calculate(
    booking: Booking,
    fares: FareSearchState?,
    railwayState: RailwayState?,
    payment: PaymentSelection?,
    quoteDetails: QuoteDetails?,
): Map<RecordIndex, TicketPrice> = when (booking.bookingStatus) {
    BookingStatus.FARE_FOUND -> fromFares(fares, booking, railwayState)
    BookingStatus.SEATS_RESERVED,
    BookingStatus.BOOKED,
    BookingStatus.ISSUED,
    -> fromQuoteDetails(quoteDetails, payment)
    else -> error("Неизвестный статус ${booking.bookingStatus} для рассчета тарифов")
}.ifEmpty {
    // Throws when the chosen source yields no records, so callers never receive an empty map.
    // Statuses other than the four listed throw just above.
    error("Стоимость тарифов не загружена")
}

private fun fromQuoteDetails(
    quoteDetails: QuoteDetails?,
    payment: PaymentSelection?,
): Map<RecordIndex, TicketPrice> {
    // Both arguments must be non-null here; a null quote or payment selection throws
    // NullPointerException.
    return fromQuoteItems(
        quoteDetails = quoteDetails!!,
        paymentType = payment!!.getSelectedPaymentType(),
    )
}

private fun fromFares(
    fares: FareSearchState?,
    booking: Booking,
    railwayState: RailwayState?,
): Map<RecordIndex, TicketPrice> {
    return buildTicketPrices(
        fares = fares!!,
        cyleRixSize = booking.searchRequestInfo.cyleRixSize,
        railwayState = railwayState,
    )
}

private fun fromQuoteItems(
    quoteDetails: QuoteDetails,
    paymentType: ProcessingChannel,
): Map<RecordIndex, TicketPrice> {
    val ticketPricesFromQuote: List<Pair<RecordIndex, TicketPrice>> = quoteDetails
        .recordsQuotes
        .mapIndexed { index, quote ->
            val recordIndex = RecordIndex(index)
            val price = when (quote) {
                is Quotes.Avia -> TicketPrice.Fare(
                    totalPrice = quote.getTotalPrice(paymentType),
                )
                is Quotes.Railway -> TicketPrice.Railway(
                    totalPrice = quote.getTotalPrice(paymentType),
                )
            }
            recordIndex to price
        }

    return ticketPricesFromQuote.toMap()
}
