/*
 * Holds price quotes per booking record, per passenger and per payment channel. A record total for
 * a channel is the sum of each passenger's total for that channel.
 */
package quote.model

import aggregate.ValueObject
import payment2.ProcessingChannel
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.sum

data class QuoteDetails(val recordsQuotes: List<Quotes>) : ValueObject {

    data class QuotePerPassenger(
        val passengerIndex: PassengerIndex,
        private val paymentTypeQuotes: Map<ProcessingChannel, PaymentTypeQuote>,
    ) : ValueObject {

        /**
         * Null when this passenger has no quote for that channel.
         */
        fun getQuote(paymentType: ProcessingChannel): PaymentTypeQuote? {
            return paymentTypeQuotes[paymentType]
        }

        data class PaymentTypeQuote(
            private val fare: Price,
            private val taxes: Price,
            private val markup: Price,
            private val discount: Price,
            val total: Price,
        ) : ValueObject {

            /**
             * Leaves out the discount. The total is passed in, not worked out from these parts.
             */
            private val subtotal: Price = fare + taxes + markup
        }
    }

    sealed interface Quotes : ValueObject {
        val quotePerPassenger: List<QuotePerPassenger>

        /**
         * The !! throws if any passenger lacks that channel. For example, totals of 100 and 50
         * give 150.
         */
        fun getTotalPrice(paymentType: ProcessingChannel): Price {
            return quotePerPassenger.map { quotePerPassenger ->
                quotePerPassenger.getQuote(paymentType)!!.total
            }.sum()
        }

        data class Avia(override val quotePerPassenger: List<QuotePerPassenger>) : Quotes
        data class Railway(override val quotePerPassenger: List<QuotePerPassenger>) : Quotes
    }
}
