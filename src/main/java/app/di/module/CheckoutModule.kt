/*
 * Builds the checkout objects: payment details, payment methods, railway seat mapping, analytics
 * and the step-two checkout flow. Each function takes its dependencies as parameters and returns
 * one instance. Most payment-detail functions take a Step2PaymentDetailsComponent and return one
 * of its accessors, so they depend on the component that step2PaymentDetailsComponent assembles,
 * and that component must exist before them. The railway mapper functions read from a
 * RailwayComponent in the same way, and railwaySeatMapper combines three of those mappers.
 * Step1AnalyticsAggregator and Step2CheckoutInteractorImpl sit at the end of the chain and consume
 * use cases taken from the component.
 */
package app.di.module

import android.app.Activity
import account.session.AccountView
import analytics.Analytics
import analytics.AnalyticsEventLogger
import analytics.hotels.HotelsAnalytics
import analytics.passengers.Step1PassengerAnalytics
import analytics.step2.Step2PaymentDetailsAnalyticsImpl
import app.booking.domain.BonusRepo
import app.booking.domain.BookingSessionProvider
import app.booking.domain.GetPaymentTypeUseCase
import app.booking.domain.InsuranceTypeRepository
import app.booking.mapping.RailwaySeatMapper
import app.environment.AppEnvironmentRepository
import app.payment.mobile.MobilePaymentHelper
import app.payment.mobile.MobilePaymentHelperImpl
import avia.tariffs.domain.GetStep1AviaTariffsStateChangedUseCase
import booking.BookingAndPaymentDataSource
import booking.BookingState
import booking.DefaultBookingSessionProvider
import cart.CartProviderRepository
import checkout.state.CheckoutStateHolder
import checkout.state.impl.CheckoutStateHolderImpl
import config.AppConfigRepository
import localization.domain.GetLocalizationStateUseCase
import navigation.Router
import passengers.di.PassengersSessionComponent
import payment.PaymentMethodsUseCase
import payment.di.PaymentComponent
import payment.di.PaymentComponentFactory
import promocode.domain.GetValidPromoCodeUseCase
import promocode.store.PromoCodeStore
import railway.di.RailwayComponent
import railway.mapping.CarriagePlaceTypeMapper
import railway.mapping.CarriageTypeMapper
import railway.mapping.RailwayAppliedTariffTypeMapper
import railway.mapping.RailwayPreferredSeatsMapper
import railway.mapping.RailwayTariffMapper
import search.session.SearchSession
import statictexts.di.StaticTextsComponent
import statictexts.domain.StaticTextsProvider
import step1.analytics.Step1AnalyticsAggregator
import step1.payment.domain.GetStep1PaymentDetailsUseCase
import step1.tickets.Step1TicketRepo
import step2.checkout.Step2CheckoutInteractor
import step2.checkout.Step2TicketRepo
import step2.checkout.impl.Step2CheckoutInteractorImpl
import step2.payment.analytics.Step2PaymentDetailsAnalytics
import step2.payment.analytics.Step2PaymentDetailsAnalyticsData
import step2.payment.di.Step2PaymentDetailsComponent
import step2.payment.di.Step2PaymentDetailsComponentFactory
import step2.payment.domain.GetStep2PaymentDetailsUseCase
import step2.payment.domain.GetStep2SelectedAdditionalServicesUseCase
import step2.payment.domain.Step2PaymentDetailsProvider
import step2.payment.domain.Step2PaymentDetailsRepository
import step2.payment.domain.Step2PaymentDetailsStore
import web.UrlTool

interface CheckoutModule {
    companion object {
        /**
         * Delegates to the component, like the other accessor functions here; none of them
         * constructs anything, so what they return depends entirely on the
         * Step2PaymentDetailsComponent the caller supplies.
         */
        @JvmStatic
        fun step2PaymentDetailsProvider(
            step2PaymentDetailsComponent: Step2PaymentDetailsComponent,
        ): Step2PaymentDetailsProvider = step2PaymentDetailsComponent.step2PaymentDetailsProvider()

        @JvmStatic
        fun step2PaymentDetailsRepository(
            step2PaymentDetailsComponent: Step2PaymentDetailsComponent,
        ): Step2PaymentDetailsRepository = step2PaymentDetailsComponent.step2PaymentDetailsRepository()

        /**
         * Parameters and constructor arguments run in opposite order: PaymentMethodsUseCase takes
         * the config repository first and the mobile payment helper second. A helper from
         * mobilePaymentHelper holds an Activity, so a use case built from it depends on that
         * activity as well.
         */
        @JvmStatic
        fun paymentMethodsUseCase(
            mobilePaymentHelper: MobilePaymentHelper,
            appConfigRepo: AppConfigRepository,
        ): PaymentMethodsUseCase = PaymentMethodsUseCase(appConfigRepo, mobilePaymentHelper)

        @JvmStatic
        fun getPaymentTypeUseCase(
            step2PaymentDetailsComponent: Step2PaymentDetailsComponent,
        ): GetPaymentTypeUseCase = step2PaymentDetailsComponent.getPaymentTypeUseCase()

        /**
         * Although this is a step-one use case, it is taken from the step-two payment-details
         * component, and step1AnalyticsAggregator takes it as an input.
         */
        @JvmStatic
        fun getStep1PaymentDetailsUseCase(
            step2PaymentDetailsComponent: Step2PaymentDetailsComponent,
        ): GetStep1PaymentDetailsUseCase = step2PaymentDetailsComponent.getStep1PaymentDetailsUseCase()

        @JvmStatic
        fun step2PaymentDetailsAnalyticsData(
            step2PaymentDetailsComponent: Step2PaymentDetailsComponent,
        ): Step2PaymentDetailsAnalyticsData = step2PaymentDetailsComponent.step2PaymentDetailsAnalyticsData()

        /**
         * Shared input: both step1AnalyticsAggregator and step2CheckoutInteractor take this use
         * case as a parameter.
         */
        @JvmStatic
        fun getStep2SelectedAdditionalServicesUseCase(
            step2PaymentDetailsComponent: Step2PaymentDetailsComponent,
        ): GetStep2SelectedAdditionalServicesUseCase =
            step2PaymentDetailsComponent.getStep2SelectedAdditionalServicesUseCase()

        /**
         * Feeds step2CheckoutInteractor together with getPaymentTypeUseCase, which is read from
         * the same kind of component.
         */
        @JvmStatic
        fun getStep2PaymentDetailsUseCase(
            step2PaymentDetailsComponent: Step2PaymentDetailsComponent,
        ): GetStep2PaymentDetailsUseCase = step2PaymentDetailsComponent.getStep2PaymentDetailsUseCase()

        /**
         * Each call creates a new MobilePaymentHelperImpl around the given Activity and
         * environment repository, so callers get distinct helpers unless they keep and reuse one.
         */
        @JvmStatic
        fun mobilePaymentHelper(
            activity: Activity,
            appEnvironmentRepository: AppEnvironmentRepository,
        ): MobilePaymentHelper = MobilePaymentHelperImpl(activity, appEnvironmentRepository)

        /**
         * Assembles the payment-details component from ticket, bonus, promo-code, booking, tariff,
         * insurance, passenger, railway, search, cart and config dependencies. The factory call is
         * positional, and its order differs from this parameter list: cartProviderRepository goes
         * third and bonusRepo seventh. Any reordering here must keep the factory call matching.
         * The railwayComponent can come from RailwayModule.railwayComponent, and
         * step2PaymentDetailsAnalytics from the function of that name below.
         */
        @JvmStatic
        fun step2PaymentDetailsComponent(
            step2TicketRepo: Step2TicketRepo,
            step1TicketRepo: Step1TicketRepo,
            bonusRepo: BonusRepo,
            getValidPromoCodeUseCase: GetValidPromoCodeUseCase,
            step2PaymentDetailsAnalytics: Step2PaymentDetailsAnalytics,
            bookingRepo: BookingState,
            getStep1AviaTariffsStateChangedUseCase: GetStep1AviaTariffsStateChangedUseCase,
            insuranceTypeRepository: InsuranceTypeRepository,
            passengersSessionComponent: PassengersSessionComponent,
            railwayComponent: RailwayComponent,
            searchSession: SearchSession,
            cartProviderRepository: CartProviderRepository,
            appConfigRepo: AppConfigRepository,
        ): Step2PaymentDetailsComponent = Step2PaymentDetailsComponentFactory.create(
            step2TicketRepo,
            step1TicketRepo,
            cartProviderRepository,
            getValidPromoCodeUseCase,
            step2PaymentDetailsAnalytics,
            bookingRepo,
            bonusRepo,
            getStep1AviaTariffsStateChangedUseCase,
            insuranceTypeRepository,
            passengersSessionComponent,
            railwayComponent,
            searchSession,
            appConfigRepo,
        )

        /**
         * Builds the payment component from the booking-and-payment data source and the booking
         * state; no other function in this module takes the result as an input.
         */
        @JvmStatic
        fun paymentComponent(
            bookingAndPaymentDataSource: BookingAndPaymentDataSource,
            bookingRepo: BookingState,
        ): PaymentComponent = PaymentComponentFactory.create(bookingAndPaymentDataSource, bookingRepo)

        /**
         * One of the three mappers that railwaySeatMapper combines; it is read from the railway
         * component, not built here.
         */
        @JvmStatic
        fun carriagePlaceTypeMapper(railwayComponent: RailwayComponent): CarriagePlaceTypeMapper =
            railwayComponent.carriagePlaceTypeMapper()

        @JvmStatic
        fun carriageTypeMapper(railwayComponent: RailwayComponent): CarriageTypeMapper =
            railwayComponent.carriageTypeMapper()

        /**
         * Creates a new RailwaySeatMapper from the carriage-type, place-type and applied-tariff
         * mappers, each of which the functions here read from RailwayComponent; arguments pass in
         * the same order as the parameters.
         */
        @JvmStatic
        fun railwaySeatMapper(
            carriageTypeMapper: CarriageTypeMapper,
            carriagePlaceTypeMapper: CarriagePlaceTypeMapper,
            railwayAppliedTariffTypeMapper: RailwayAppliedTariffTypeMapper,
        ): RailwaySeatMapper =
            RailwaySeatMapper(carriageTypeMapper, carriagePlaceTypeMapper, railwayAppliedTariffTypeMapper)

        @JvmStatic
        fun railwayAppliedTariffTypeMapper(railwayComponent: RailwayComponent): RailwayAppliedTariffTypeMapper =
            railwayComponent.railwayAppliedTariffTypeMapper()

        /**
         * Not an input to railwaySeatMapper; it is exposed for use outside this module.
         */
        @JvmStatic
        fun railwayPreferredSeatsMapper(railwayComponent: RailwayComponent): RailwayPreferredSeatsMapper =
            railwayComponent.railwayPreferredSeatsMapper()

        @JvmStatic
        fun railwayTariffMapper(railwayComponent: RailwayComponent): RailwayTariffMapper =
            railwayComponent.railwayTariffMapper()

        @JvmStatic
        fun staticTextsProvider(staticTextsComponent: StaticTextsComponent): StaticTextsProvider =
            staticTextsComponent.staticTextsProvider()

        /**
         * Takes no parameters and creates a new DefaultBookingSessionProvider on each call, so two
         * calls yield two separate providers.
         */
        @JvmStatic
        fun bookingSessionProvider(): BookingSessionProvider = DefaultBookingSessionProvider()

        /**
         * Same pattern: each call returns a fresh CheckoutStateHolderImpl, so sharing one holder
         * depends on the caller reusing the returned instance.
         */
        @JvmStatic
        fun checkoutStateHolder(): CheckoutStateHolder = CheckoutStateHolderImpl()

        /**
         * Passes ten inputs positionally in declared order. Two of them, the step-one
         * payment-details use case and the selected-additional-services use case, are read from
         * the step-two payment-details component, so the aggregator can only be built once that
         * component exists.
         */
        @JvmStatic
        fun step1AnalyticsAggregator(
            account: AccountView,
            analytics: Analytics,
            step1PassengerAnalytics: Step1PassengerAnalytics,
            hotelsAnalytics: HotelsAnalytics,
            bookingRepo: BookingState,
            getStep1PaymentDetailsUseCase: GetStep1PaymentDetailsUseCase,
            getStep2SelectedAdditionalServicesUseCase: GetStep2SelectedAdditionalServicesUseCase,
            passengersSessionComponent: PassengersSessionComponent,
            appEnvironmentRepository: AppEnvironmentRepository,
            getLocalizationStateUseCase: GetLocalizationStateUseCase,
        ): Step1AnalyticsAggregator = Step1AnalyticsAggregator(
            account,
            analytics,
            step1PassengerAnalytics,
            hotelsAnalytics,
            bookingRepo,
            getStep1PaymentDetailsUseCase,
            getStep2SelectedAdditionalServicesUseCase,
            passengersSessionComponent,
            appEnvironmentRepository,
            getLocalizationStateUseCase,
        )

        /**
         * The analytics built here is a parameter of step2PaymentDetailsComponent, so it has to be
         * created before that component.
         */
        @JvmStatic
        fun step2PaymentDetailsAnalytics(analyticsEventLogger: AnalyticsEventLogger): Step2PaymentDetailsAnalytics =
            Step2PaymentDetailsAnalyticsImpl(analyticsEventLogger)

        /**
         * Creates the step-two checkout interactor from fourteen inputs passed in declared order.
         * They are account, the activity-bound mobile payment helper, booking state, and the
         * payment-type, payment-details and additional-services use cases from the component. The
         * rest are promo codes, cart, environment, URL tool, insurance, router, localization and
         * config.
         */
        @JvmStatic
        fun step2CheckoutInteractor(
            account: AccountView,
            mobilePaymentHelper: MobilePaymentHelper,
            bookingRepo: BookingState,
            getPaymentTypeUseCase: GetPaymentTypeUseCase,
            getStep2PaymentDetailsUseCase: GetStep2PaymentDetailsUseCase,
            getStep2SelectedAdditionalServicesUseCase: GetStep2SelectedAdditionalServicesUseCase,
            promoCodeStore: PromoCodeStore,
            cartProviderRepository: CartProviderRepository,
            environment: AppEnvironmentRepository,
            urlTool: UrlTool,
            insuranceTypeRepository: InsuranceTypeRepository,
            router: Router,
            getLocalizationStateUseCase: GetLocalizationStateUseCase,
            appConfigRepo: AppConfigRepository,
        ): Step2CheckoutInteractor = Step2CheckoutInteractorImpl(
            account,
            mobilePaymentHelper,
            bookingRepo,
            getPaymentTypeUseCase,
            getStep2PaymentDetailsUseCase,
            getStep2SelectedAdditionalServicesUseCase,
            promoCodeStore,
            cartProviderRepository,
            environment,
            urlTool,
            insuranceTypeRepository,
            router,
            getLocalizationStateUseCase,
            appConfigRepo,
        )

        /**
         * Read from the component like the other payment-details objects, so it comes from
         * whatever component the caller passes in.
         */
        @JvmStatic
        fun step2PaymentDetailsStore(
            step2PaymentDetailsComponent: Step2PaymentDetailsComponent,
        ): Step2PaymentDetailsStore = step2PaymentDetailsComponent.step2PaymentDetailsStore()
    }
}
