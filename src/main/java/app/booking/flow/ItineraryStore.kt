/*
 * Supplies the seat-selection flow with the booking token, itinerary segments and passengers,
 * combining synchronous repository snapshots with a reactive stream of seat-selection products.
 * getItinerary joins the segment ids that have products with the current itinerary, the selected
 * fares and the localized stations to build a SegmentList. loadItems maps the stored passengers to
 * Person2 with an age group. Repository results are read with !!, so the booking, itinerary,
 * fares, passenger group and localization must be loaded before the Singles are subscribed, or the
 * Singles fail with an error.
 */
package app.booking.flow

import action.BaseAction
import action.ValueProvider
import ancillary4.SeatSelectionProduct
import app.base2.AbstractSession
import app.booking.seatmap.Person2
import app.booking.seatmap.Segment
import app.booking.seatmap.SegmentList
import app.itinerary3.Itinerary
import app.itinerary3.ItinerarySegment
import app.search.state.Fare
import app.search.state.FareSearchState
import app.seatselection.gateway.OrderDetails
import app.transport.codes.LocationCode
import app.traveller.AgeGroup
import app.traveller.AgeGroupRanges
import app.ui.state.StatefulController
import booking5.BookingLocalization
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.rxkotlin.ofType
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import ru.TemplateAction
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.SpacetimePoint
import ru.zenvinex.core.main.model.TransportStation
import ru.zenvinex.core.main.utils.isNotNull
import java.util.Date

class ItineraryStore(
    private val bookingRepository: BaseAction,
    private val aviaFaresRepository: StatefulController,
    private val itineraryRepository: TemplateAction,
    private val passengersGroupRepository: AbstractSession,
    private val localizationRepository: ValueProvider,
    private val productsRepository: ProductSearchApi,
) : OrderDetails {

    /**
     * The Single is built once, but the chain is cold: each subscription re-subscribes to
     * observeProducts and takes the first ListProducts emission, skipping other holder types. If
     * the stream completes without one, the Single fails with NoSuchElementException. Each id
     * pairs product.column with product.row, in the same order that createSegment uses
     * segmentIndex and recordIndex. For example, a product with column 0 and row 1 marks the
     * segment with segmentIndex 0 and recordIndex 1.
     */
    private val segmentsWithProducts: Single<Set<Segment.SegmentId2>> =
        productsRepository.observeProducts(SeatSelectionProduct::class.java)
            .ofType<ProductCollectionHolder.ListProducts<SeatSelectionProduct>>()
            .firstOrError()
            .map { collection ->
                val ids = LinkedHashSet<Segment.SegmentId2>()
                collection.products.mapTo(ids) { product ->
                    Segment.SegmentId2(product.column, product.row)
                }
                ids
            }

    override fun getToken(): Single<BookingToken> =
        Single.fromCallable {
            bookingRepository.result!!.bookingToken
        }

    /**
     * fromCallable runs loadPassengers on every subscription, so loadItems reflects the passenger
     * group at subscribe time, not at construction time.
     */
    private val segments: Single<List<Person2>> =
        Single.fromCallable { this.loadPassengers() }

    /**
     * defer postpones every repository read until subscription, so the store can be created before
     * the itinerary, fares and localization are loaded.
     */
    override fun getItinerary(): Single<SegmentList> =
        Single.defer { this.loadItinerary() }

    override fun loadItems(): Single<List<Person2>> = this.segments

    private fun createSegment(segment: ItinerarySegment, aviaFares: FareSearchState, segmentsWithProductsIds: Set<Segment.SegmentId2>): Segment {
        val segmentId: Segment.SegmentId2 = Segment.SegmentId2(segment.segmentIndex.value, segment.recordIndex.value)
        // Selected fares are keyed by record index. A record with no selected fare gives null
        // here, so its segment reports no included free seats.
        val fare: Fare? = aviaFares.getSelectedFares()[segment.recordIndex]
        // True only when the fare's extras list an aviaSeat whose segment index and record index
        // both match this segment. A null anywhere in the chain yields false.
        val isBookable: Boolean = fare?.extras?.aviaSeats?.find { aviaSeat -> aviaSeat.segmentIndex == segment.segmentIndex && aviaSeat.recordIndex == segment.recordIndex }.isNotNull()
        // Seat picking is offered only for segments whose id appeared among the seat-selection
        // products.
        val isSelectable: Boolean = segmentsWithProductsIds.contains(segmentId)
        return Segment(
            id = segmentId,
            departure = SpacetimePoint(segment.departure.locationCode.code, segment.departure.date),
            arrival = SpacetimePoint(segment.arrival.locationCode.code, segment.arrival.date),
            seatPickAvailable = isSelectable,
            isFreeSeatsIncluded = isBookable,
        )
    }

    private fun loadItinerary(): SingleSource<SegmentList> {
        val itinerary: Itinerary = itineraryRepository.result!!
        // getOrThrow and !! make a failed or null localization fail the deferred Single instead of
        // producing a partial list.
        val bookingLocalization: BookingLocalization = localizationRepository.getValue().getOrThrow()!!

        val aviaFares: FareSearchState = aviaFaresRepository.getState()!!

        // build stations mapping from booking localization (code->TransportStation)
        val temp: Map<LocationCode, TransportStation> =
            bookingLocalization.getAirportsAndStations().mapValues { entry ->
                val locationCode = entry.key
                // Every station entry must have its detail, because a null value throws here.
                val locationDetail = entry.value!!
                // The when covers both encodings exhaustively: IATAX codes become airports and RZD
                // codes become rail stations.
                when (locationCode.encoding) {
                    LocationCode.Encoding.IATAX -> TransportStation.airport(locationDetail.name, locationDetail.cityName)
                    LocationCode.Encoding.RZD -> TransportStation.rzdStation(locationDetail.name, locationDetail.cityName)
                }
            }
        // Re-keyed by the bare code string. If two encodings share the same code text, mapKeys
        // keeps only the last entry.
        val stations: Map<String, TransportStation> = temp.mapKeys { entry ->
            entry.key.code
        }

        // Fares and stations are captured when the Single is subscribed, while the product ids
        // arrive asynchronously. Segments keep the itinerary order.
        return segmentsWithProducts.map { segmentsWithProductsIds ->
            SegmentList(
                itinerary.segments.map {
                    this.createSegment(it, aviaFares, segmentsWithProductsIds)
                },
                stations,
            )
        }
    }

    private fun loadPassengers(): List<Person2> {
        val itinerary: Itinerary = itineraryRepository.result!!
        // Ages are measured against the departure date of the last entry in records.values. An
        // empty records map throws NoSuchElementException.
        val date: Date = itinerary.records.values.last().departureInfo.date
        // The passenger group must be loaded. Only the middle name may be absent, and the other
        // name fields are read directly.
        val aviaPassengers = passengersGroupRepository.getContent()!!
        return aviaPassengers.passengers.map { aviaPassenger ->
            Person2.create(
                name = aviaPassenger.document.travellerInfo.firstName.value,
                middleName = aviaPassenger.document.travellerInfo.middleName?.value,
                surname = aviaPassenger.document.travellerInfo.lastName.value,
                gender = aviaPassenger.document.travellerInfo.gender,
                age = when (AgeGroupRanges.toAviaAgeGroup(aviaPassenger.document.travellerInfo.birthdate, date)) {
                    // A one-to-one mapping from the traveller age group to the Person2 age group.
                    AgeGroup.INFANT -> Person2.AgeGroup.INFANT
                    AgeGroup.CHILD -> Person2.AgeGroup.CHILD
                    AgeGroup.ADULT -> Person2.AgeGroup.ADULT
                },
            )
        }
    }
}
