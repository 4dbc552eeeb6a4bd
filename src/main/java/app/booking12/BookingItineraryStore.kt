/*
 * Serves passengers, the booking token and the segment list for an order, built from the first
 * PassengerBooking in the booking state and the first list of seat selection products.
 * ticketStream is cached, so the token, passengers and itinerary streams share one order lookup.
 * The itinerary waits for the seat products and marks each segment as seat-pickable when a product
 * exists for its id.
 */
package app.booking12

import app.booking.order2.PassengerBooking
import app.booking.order2.toBookingToken
import app.booking.seatmap.Person2
import app.booking.seatmap.Segment
import app.booking.seatmap.SegmentList
import app.flight.model.ItineraryBuilder
import ancillary4.SeatSelectionProduct
import app.seatselection.gateway.OrderDetails
import booking.BookingState
import isocodes.CurrencyCode
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import ru.zenvinex.core.main.model.BookingToken
import io.reactivex.Single

class BookingItineraryStore(
    private val productsRepository: ProductSearchApi,
    bookingRepo: BookingState
) : OrderDetails {

    /**
     * cache() subscribes to the booking state once and replays the order to every derived stream.
     * firstOrError() turns a completion before any PassengerBooking into an error.
     */
    private val ticketStream = bookingRepo
        .getTicketState()
        .ofType(PassengerBooking::class.java)
        .firstOrError()
        .cache()

    private val tokenStream: Single<BookingToken?> =
        ticketStream.map { order ->
            order.toBookingToken()
        }

    /**
     * Collects the segment ids that have a seat product: product column becomes the segment number
     * and product row becomes the record. This gives itineraryStream a set-membership check for
     * each segment.
     */
    private val availableSegmentsStream: Single<Set<Segment.SegmentId2>> =
        productsRepository
            .observeProducts(SeatSelectionProduct::class.java)
            .ofType(ProductCollectionHolder.ListProducts::class.java)
            .firstOrError()
            .map { holder ->
                // the holder comes from products observed for SeatSelectionProduct
                @Suppress("UNCHECKED_CAST")
                val products = holder.products as Iterable<SeatSelectionProduct>
                products
                    .mapTo(mutableSetOf()) { product ->
                        Segment.SegmentId2(
                            segment = product.column,
                            record = product.row
                        )
                    }
            }

    private val passengersStream: Single<List<Person2>> = ticketStream.map { order ->
        order.passengers.map { it.toPassenger() }
    }

    private val itineraryStream = ticketStream
        .flatMap { order ->
            val bookingSegments = order.bookingSegmentList.indexSegments()
            val tripData = ItineraryBuilder(
                order,
                CurrencyCode.requireValid(order.currency)
            )
            // The !! makes a null station list throw inside flatMap, so it reaches subscribers as
            // an error of the Single.
            val transportStations = order.transportStations!!

            // Segments are built only after the seat product set arrives. Their order follows
            // indexSegments, which is already sorted.
            availableSegmentsStream.map { availableSegments ->
                SegmentList(
                    bookingSegments.map {
                        it.buildSegment(
                            tripData,
                            hasProductsOnSegment = it.segmentKeyOf() in availableSegments,
                        )
                    },
                    transportStations = transportStations
                )
            }
        }
        .cache()

    override fun loadItems(): Single<List<Person2>> {
        return passengersStream
    }

    override fun getItinerary(): Single<SegmentList> {
        return itineraryStream
    }

    override fun getToken(): Single<BookingToken?> {
        return tokenStream
    }
}
