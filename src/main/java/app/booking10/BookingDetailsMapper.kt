/*
 * Builds QuoteDetails from separate booking JSON views. For each record in the quote details, it
 * takes the vehicle type at the same index in the itinerary and builds one quote per passenger. It
 * then wraps that list as Avia or Railway. Each passenger quote always maps the acquiring markup
 * and maps the GDS markup only when it is present. Every price is in the booking currency.
 */
package app.booking10

import isocodes.CurrencyCode
import payment2.ProcessingChannel
import quote.model.QuoteDetails
import ru.zenvinex.booking.data.network.model.booking.WithBookingInfoJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryJson
import ru.zenvinex.booking.data.network.model.passengers_group.WithPassengersGroupJson
import ru.zenvinex.booking.data.network.model.quote_detals.WithQuoteDetailsJson
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price

class BookingDetailsMapper {
    fun map(
        quoteDetailsJson: WithQuoteDetailsJson,
        bookingInfo: WithBookingInfoJson,
        itineraryJson: WithItineraryJson,
        passengersGroup: WithPassengersGroupJson
    ): QuoteDetails {
        // The currency is resolved once and shared by every Price built below.
        val bookingCurrency = CurrencyCode.requireValid(bookingInfo.currency)

        // Records, vehicles and passenger quotes are matched purely by position. If the itinerary
        // has fewer vehicles than there are quote records, or a record has fewer quotes than
        // passengers, the list access throws IndexOutOfBoundsException.
        val recordQuotes = quoteDetailsJson.recordQuoteDetails.mapIndexed { recordIndex, recordQuoteList ->
            val transport = itineraryJson.recordVehicles[recordIndex].type

            // Fare quotes of a record are listed in the same order as the passengers
            val quotePerPassengerListMap = passengersGroup.passengers.mapIndexed { passengerIndex, _ ->
                mapPassengerQuoteMap(passengerIndex, recordQuoteList[passengerIndex], bookingCurrency)
            }

            // Used as an expression without else, so every transport mode must have a branch for
            // this to compile.
            when (transport) {
                WithItineraryJson.TransportModeJson.PLANE -> QuoteDetails.Quotes.Avia(
                    quotePerPassengerListMap
                )
                WithItineraryJson.TransportModeJson.TRAIN -> QuoteDetails.Quotes.Railway(
                    quotePerPassengerListMap
                )
            }
        }

        return QuoteDetails(recordsQuotes = recordQuotes)
    }

    private fun mapPassengerQuoteMap(
        passengerIndex: Int,
        quotesJson: WithQuoteDetailsJson.RecordFareQuoteDetailsJson,
        currency: CurrencyCode
    ): QuoteDetails.QuotePerPassenger {
        val acquiringQuote = quotesJson.acquiringMarkup.toPaymentTypeQuote(quotesJson, currency)
        val gdsQuote = quotesJson.gdsMarkup?.toPaymentTypeQuote(quotesJson, currency)

        return QuoteDetails.QuotePerPassenger(
            passengerIndex = PassengerIndex(passengerIndex),
            paymentTypeQuotes = buildMap {
                put(ProcessingChannel.ACQUIRING, acquiringQuote)
                if (gdsQuote != null) {
                    put(ProcessingChannel.GDS, gdsQuote)
                }
            }
        )
    }

    /**
     * Fare and taxes come from the record quote and are therefore identical in both channel
     * entries. Markup, discount and total come from the receiver markup and are what differ
     * between ACQUIRING and GDS.
     */
    private fun WithQuoteDetailsJson.BasePaymentMarkupJson.toPaymentTypeQuote(
        quotesJson: WithQuoteDetailsJson.RecordFareQuoteDetailsJson, currency: CurrencyCode
    ) = QuoteDetails.QuotePerPassenger.PaymentTypeQuote(
        fare = Price(quotesJson.quote, currency),
        taxes = Price(quotesJson.taxes, currency),
        markup = Price(amount, currency),
        discount = Price(discount, currency),
        total = Price(total, currency),
    )
}
