/*
 * Builds an OrdersComponent in one of two modes by wrapping the caller's repositories in an
 * OrdersDependencies implementation and handing it, with the internal-build flag, to
 * createComponent. The default mode wraps a BookingState as the booking source, while the
 * itinerary mode combines a BaseAction and a TemplateAction into it. Every other source is built
 * the same way in both modes, through the OrdersComponent companion extensions, and the
 * configuration provider reads the app configuration lazily through a lambda.
 */
package app.orders.di

import action.BaseAction
import api.contract.AppConfiguration2
import booking.BookingState
import app.core.AppLog
import app.railway.seats.SeatAllocator
import app.settings2.NonEmptyString
import app.traveller2.TravellerComponent
import bedding.prepick.BeddingPrepickConfig
import bedding.prepick.BeddingPrepickProvider
import ru.TemplateAction
import network.client.ApiClientFactory
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter

/**
 * Factory for creating orders component with proper dependency injection
 * Provides dependencies to OrdersComponent
 */
object OrdersComponentFactory {

    /**
     * Creates orders component with all dependencies
     *
     * @param bookingRepo Booking repository
     * @param appLog Application logging
     * @param isBuildInternal Whether this is an internal build
     * @return OrdersComponent instance
     */
    fun createOrdersComponent(
        appLog: AppLog,
        retrofit: ApiClientFactory,
        baseUrl: NonEmptyString,
        bookingRepo: BookingState,
        passengersSessionComponent: TravellerComponent,
        configurationRepo: AppConfiguration2,
        isBuildInternal: Boolean,
        productsRepository: ProductSearchApi,
        cartProviderRepository: SearchResultsSource,
        cartPublisherRepository: SearchResultsWriter
    ): OrdersComponent {
        // Each call constructs a new DefaultOrdersComponent, whose sources are created during that
        // construction, and forwards isBuildInternal unchanged.
        return createComponent(
            deps = DefaultOrdersComponent(
                bookingRepository = bookingRepo,
                passengersSessionComponent = passengersSessionComponent,
                retrofit = retrofit,
                railwayBaseUrl = baseUrl,
                searchApiRepository = productsRepository,
                searchRepository = cartProviderRepository,
                mutableSearchRepository = cartPublisherRepository,
                appLog = appLog,
                configurationSource = configurationRepo
            ),
            isBuildInternal = isBuildInternal
        )
    }

    /**
     * Creates orders component for itinerary mode
     */
    fun createOrdersComponentWithItinerary(
        appLog: AppLog,
        retrofit: ApiClientFactory,
        baseUrl: NonEmptyString,
        bookingRepo: BaseAction,
        itineraryRepo: TemplateAction,
        passengersSessionComponent: TravellerComponent,
        configurationRepo: AppConfiguration2,
        isBuildInternal: Boolean,
        productsRepository: ProductSearchApi,
        cartProviderRepository: SearchResultsSource,
        cartPublisherRepository: SearchResultsWriter
    ): OrdersComponent {
        // Same path as the default mode, except bookingRepo and itineraryRepo feed the itinerary
        // booking source as itineraryWeekPointer and itineraryCartPointer.
        return createComponent(
            deps = ItineraryOrdersComponent(
                itineraryWeekPointer = bookingRepo,
                itineraryCartPointer = itineraryRepo,
                passengersSessionComponent = passengersSessionComponent,
                retrofit = retrofit,
                railwayBaseUrl = baseUrl,
                searchApiRepository = productsRepository,
                appLog = appLog,
                configurationSource = configurationRepo,
                searchRepository = cartProviderRepository,
                mutableSearchRepository = cartPublisherRepository
            ),
            isBuildInternal = isBuildInternal
        )
    }

    /**
     * Default implementation of OrdersDependencies
     */
    private class DefaultOrdersComponent(
        bookingRepository: BookingState,
        passengersSessionComponent: TravellerComponent,
        retrofit: ApiClientFactory,
        railwayBaseUrl: NonEmptyString,
        searchApiRepository: ProductSearchApi,
        searchRepository: SearchResultsSource,
        mutableSearchRepository: SearchResultsWriter,
        override val appLog: AppLog,
        configurationSource: AppConfiguration2
    ) : OrdersDependencies {
        /**
         * Property initializers run once at construction, so each source is built eagerly and kept
         * for the object's lifetime; only appLog is stored exactly as passed.
         */
        override val bookingRepository = OrdersComponent.createBookingRepository(bookingRepo = bookingRepository)
        override val passengersRepository = OrdersComponent.createPassengersRepository(passengersSessionComponent = passengersSessionComponent)
        /**
         * The remote source is built from the client factory and the railway base URL;
         * createRemoteDataSource shows the full client chain.
         */
        override val apiRepository = OrdersComponent.createRemoteDataSource(
            retrofit = retrofit,
            baseUrl = railwayBaseUrl
        )
        /**
         * The search API, the results source and the results writer are combined into one product
         * source.
         */
        override val productsRepository = OrdersComponent.createProductsRepository(
            productsRepository = searchApiRepository,
            cartProviderRepository = searchRepository,
            cartPublisherRepository = mutableSearchRepository
        )
        /**
         * The lambda defers the configuration read, so appConfig is read when the provider calls
         * it, not when this object is built.
         */
        override val configurationRepository = BeddingPrepickProvider { createConfiguration(configurationSource) }

        /**
         * Copies only isBeddingPrepickEnabled from the app configuration into a new
         * BeddingPrepickConfig; no other setting is carried over.
         */
        private fun createConfiguration(configurationSource: AppConfiguration2): BeddingPrepickConfig {
            val configuration = configurationSource.appConfig
            return BeddingPrepickConfig(
                isBeddingPrepickEnabled = configuration.isBeddingPrepickEnabled
            )
        }
    }

    /**
     * Itinerary mode implementation of OrdersDependencies
     * Builds the booking source from the booking and itinerary repositories
     */
    private class ItineraryOrdersComponent(
        itineraryWeekPointer: BaseAction,
        itineraryCartPointer: TemplateAction,
        passengersSessionComponent: TravellerComponent,
        retrofit: ApiClientFactory,
        railwayBaseUrl: NonEmptyString,
        searchApiRepository: ProductSearchApi,
        searchRepository: SearchResultsSource,
        mutableSearchRepository: SearchResultsWriter,
        override val appLog: AppLog,
        configurationSource: AppConfiguration2
    ) : OrdersDependencies {
        /**
         * Only this source differs from DefaultOrdersComponent: it combines the BaseAction and
         * TemplateAction instead of wrapping a BookingState.
         */
        override val bookingRepository = OrdersComponent.createItineraryBookingRepository(
            bookingRepo = itineraryWeekPointer,
            itineraryRepo = itineraryCartPointer
        )
        /**
         * From here on the sources are built exactly as in the default mode.
         */
        override val passengersRepository = OrdersComponent.createPassengersRepository(passengersSessionComponent = passengersSessionComponent)
        override val apiRepository = OrdersComponent.createRemoteDataSource(
            retrofit = retrofit,
            baseUrl = railwayBaseUrl
        )
        override val productsRepository = OrdersComponent.createProductsRepository(
            productsRepository = searchApiRepository,
            cartProviderRepository = searchRepository,
            cartPublisherRepository = mutableSearchRepository
        )

        /**
         * Same deferred configuration read as in the default mode.
         */
        override val configurationRepository = BeddingPrepickProvider { createConfiguration(configurationSource) }

        /**
         * Mirrors the default-mode mapping, so changing which settings reach BeddingPrepickConfig
         * means editing both copies.
         */
        private fun createConfiguration(configurationSource: AppConfiguration2): BeddingPrepickConfig {
            val configuration = configurationSource.appConfig
            return BeddingPrepickConfig(
                isBeddingPrepickEnabled = configuration.isBeddingPrepickEnabled
            )
        }
    }

    /**
     * Returns a new DefaultSeatAllocator on every call, separate from any component built by this
     * factory.
     */
    fun createEmptyDataSource(): SeatAllocator = OrdersComponent.createEmptyCache()
}
