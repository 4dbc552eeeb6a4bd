/*
 * Holds the companion extension factories that turn raw repositories and clients into booking,
 * passenger, product and remote sources, plus createComponent, which passes the assembled
 * dependencies and build flag to RailwayFeature's factory. Each factory builds a new instance on
 * every call and keeps no state between calls.
 */
package app.orders.di

import action.BaseAction
import booking.BookingState
import app.booking.source.BookingSource
import app.booking.source.MealSource
import app.booking.source.PassengerSource
import app.booking.source.ProductSource
import app.booking5.BookingItineraryRepository
import app.booking5.BookingSegmentRepository
import app.booking5.BookingTicketRepository
import app.booking5.ProductCartManager
import app.booking5.SessionPassengersSource
import app.railway.RailwayFeature
import app.railway.seats.DefaultSeatAllocator
import app.railway.seats.SeatAllocator
import app.railway.seats2.SeatsMapRepository
import app.railway.seats2.TrainSeatsApi
import app.settings2.NonEmptyString
import app.traveller2.TravellerComponent
import ru.TemplateAction
import network.client.ApiClientFactory
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter

/**
 * Factory functions for creating orders component dependencies
 */

fun createComponent(deps: OrdersDependencies, isBuildInternal: Boolean): OrdersComponent {
    // Delegates to RailwayFeature's factory. isBuildInternal is passed through unchanged.
    return RailwayFeature.factory.create(deps, isBuildInternal)
}

/**
 * Wraps the BookingState in a BookingTicketRepository; only the default mode uses it.
 */
fun OrdersComponent.Companion.createBookingRepository(bookingRepo: BookingState): BookingSource {
    return BookingTicketRepository(bookingRepo)
}

/**
 * Builds the remote chain: the client factory configured with baseUrl creates the TrainSeatsApi
 * implementation, SeatsMapRepository wraps it, and BookingSegmentRepository exposes it as the
 * MealSource.
 */
fun OrdersComponent.Companion.createRemoteDataSource( retrofit: ApiClientFactory, baseUrl: NonEmptyString ): MealSource {
    // A fresh client is created on each call, so every dependency object gets its own API
    // instance.
    val api = retrofit.create(baseUrl)
        .create(TrainSeatsApi::class.java)
    val repository = SeatsMapRepository(api)

    return BookingSegmentRepository(networkDataSource = repository)
}

/**
 * Creates a DefaultSeatAllocator with no constructor arguments, a new one per call.
 */
fun OrdersComponent.Companion.createEmptyCache(): SeatAllocator {
    return DefaultSeatAllocator()
}

/**
 * Creates the booking source for itinerary mode
 */
fun OrdersComponent.Companion.createItineraryBookingRepository(
    bookingRepo: BaseAction,
    itineraryRepo: TemplateAction
): BookingSource {
    // Passes the booking action first and the itinerary template second, matching the
    // constructor's order.
    return BookingItineraryRepository(bookingRepo, itineraryRepo)
}

fun OrdersComponent.Companion.createPassengersRepository(
    passengersSessionComponent: TravellerComponent,
): PassengerSource {
    // Wraps the traveller session component as the passenger source.
    return SessionPassengersSource(passengersSessionComponent = passengersSessionComponent)
}

/**
 * Creates the product source from the products and cart repositories
 */
fun OrdersComponent.Companion.createProductsRepository(
    productsRepository: ProductSearchApi,
    cartProviderRepository: SearchResultsSource,
    cartPublisherRepository: SearchResultsWriter,
): ProductSource {
    // Combines the product search API with the results reader and writer into one ProductSource.
    return ProductCartManager(
        productsRepository = productsRepository,
        cartProviderRepository = cartProviderRepository,
        cartPublisherRepository = cartPublisherRepository,
    )
}
