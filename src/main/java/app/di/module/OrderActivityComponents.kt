package app.di.module

import android.app.Activity
import app.carriage.CarriageTypesBySegment
import app.components.AppComponents
import app.guarantee.NavigationComponent
import app.main.ComponentSetters
import app.main.StartupViewModel
import app.melmedor.OblavoParams
import app.oblavo.BookingViewModel
import di.ObjectGraph
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import javax.inject.Provider
import ru.zenvinex.mainflow.common.view.OrderActivity

/**
 * Builds OrderActivityComponent: each getter is answered by its return type from the order
 * dependencies, then from the app's graph; inject fills OrderActivity's fields the same way.
 */
internal object OrderActivityComponents {

    fun factory(): OrderActivityComponent.Factory = object : OrderActivityComponent.Factory {
        override fun create(
            deps: OrderDependencies,
            appComponent: AppComponents,
            activity: Activity,
            carriageTypeBySegment: CarriageTypesBySegment,
        ): OrderActivityComponent = Graph(deps, appComponent, activity, carriageTypeBySegment).component
    }

    private class Graph(
        private val deps: OrderDependencies,
        private val appComponent: AppComponents,
        private val activity: Activity,
        private val carriageTypeBySegment: CarriageTypesBySegment,
    ) : InvocationHandler {

        val component = Proxy.newProxyInstance(
            OrderActivityComponent::class.java.classLoader, arrayOf(OrderActivityComponent::class.java), this,
        ) as OrderActivityComponent

        /** One store for the graph: its readers and the side reporting registrations must share it. */
        private val zendaRioDelegate by lazy { zendario.OnlineRegistrationsStore() }
        /** One baggage presenter for the graph: the order screen's baggage block and the post-sale baggage screen read what the post-sale offers hand it. */
        private val baggageDelegate by lazy { baggage2.RalveNexPresenter(get(), get(), baggage2.StoreSelectionDelegateImpl()) }
        /** One extras repository for the graph: the post-sale offers load the order's current extras order into it, and the post-sale baggage payment buys from that order. */
        private val ancRepository by lazy { app.ancillary2.CyroviaRepository(get()) }
        /** One summary for the graph: the order's view model loads it, the price blocks' view models read it. */
        private val summarySource by lazy { anc.booking.SummarySourceImpl(get()) }
        /** One upload store for the graph: the support form's uploaders and its booking component share it. */
        private val fileStorage by lazy { StorageModule.createFileStorageComponent(get(), get(), get(), activity.contentResolver) }

        private inline fun <reified T> get(): T = get(T::class.java) as T

        private fun get(type: Class<*>): Any? = when (type) {
            Activity::class.java -> activity
            CarriageTypesBySegment::class.java -> carriageTypeBySegment
            anc.booking.SummarySource::class.java -> summarySource
            app.suggests.di.SuggestsComponent::class.java -> fileStorage
            lorvivo.BookingDependencies::class.java -> StorageModule.createAccountComponent(get(), get(), get(), fileStorage)
            support2.SupportListener::class.java -> booking.analytics3.PaymentStatusAnalytics(get(), get(), get())
            railway.mapping.CarriageTypeMapper::class.java -> app.railway.mapper.CarriageTypeMapper()
            railway.mapping.CarriagePlaceTypeMapper::class.java -> app.railway.mapper.CarriagePlaceTypeMapper()
            railway.mapping.RailwayTariffCodes::class.java -> app.railway.mapper.SeatResourceMapper()
            app.booking.mapping.RailwaySeatMapper::class.java -> app.booking.mapping.RailwaySeatMapper(get(), get(), app.railway.mapper.AppliedTariffTypeMapper())
            baggage2.RalveNexView::class.java, baggage2.BaggageEventListener::class.java -> baggageDelegate
            registration.OnlineRegistrationDelegateBase::class.java, registration.OnlineRegistrationDelegate::class.java -> zendaRioDelegate
            anc.booking.PostsaleOffers::class.java -> anc.booking.PostsaleOffers(get(), get(), get(), get(), get())
            googlepay.GooglePayGateway::class.java -> googlepay.GooglePayService(activity, get())
            payment.PaymentMethodsUseCase::class.java -> payment.PaymentMethodsUseCase(get(), get())
            app.refund.analytics2.RefundEvents::class.java -> app.refund3.TicketRefundController(get(), get(), get())
            pushsettings.ui.PushSettingsViewModel::class.java -> pushsettings.ui.PushSettingsViewModel(get(), get(), get())
            anc.booking.AncRepository::class.java -> ancRepository
            anc.booking.PurchaseContract::class.java -> anc.booking.PaymentProcessorImpl(get(), get())
            // The railway seat screen shares the booking session's orders component (its seat store) with step 1.
            app.orders.di.OrdersComponent::class.java -> (activity as app.di.component.AppConfigurationImpl.Provider).step1Dependencies().vipProductRepository()
            // The railway seat screen's mappers and rules (its one graph, railway.compartment.CalreNiaFragment's), each part built from the graph's own.
            torvemex.AllocationStateMapper::class.java -> torvemex.AllocationStateMapper(
                app.railway.mappers.SegmentViewStateMapper(app.railway.mappers.HeaderMapper(), app.railway.mappers.CarriageTypePickerMapper(get(), get()), app.railway.mappers.RailwaySegmentSource(),
                    app.railway.mappers.CarriagePickerMapper(), app.railway.mappers.CarriageDescriptionMapper(get()), app.railway.mappers.SelectionTypeSwitcherMapper(), app.railway.mappers.ConfirmationMapper(get())),
                railway.attachment.SegmentValidationUseCase(railway.attachment.SegmentSummaryLoader(get(), get()), railway.attachment.SegmentServicesMapper(), railway.attachment.SegmentItemsProvider(get(), get(), get())),
                app.seats.availability.SegmentSelectionMapper(app.seats.availability.SegmentParamsMapper(), app.seats.availability.CompartmentMapper(), app.seats.availability.SeatAvailabilitySource(),
                    app.seats.availability.SedentarySeatSource(), app.seats.availability.PriceBreakdownMapper(get()), app.seats.availability.SegmentItemsSource(get())))
            // The seat screen's carriage schemes come from the booking server, as the booking's services do.
            net.selberex.HostConfig::class.java -> app.di11.HostProviderFactory.createBookingAndPaymentHostProvider(get(), get(), get())
            app.railway.seats.SeatAllocator::class.java -> app.railway.seats.DefaultSeatAllocator()
            app.railway.seats.PassengerHostingRule::class.java -> app.railway.seats.PassengerHostingRule()
            app.railway.seats.GuestHostPlaceRule::class.java -> app.railway.seats.GuestHostPlaceRule()
            // Its one implementation (app.booking.passenger.Step1AnalyticsTracker) is out of the build: the seat screen's analytics events go nowhere.
            railway.callback.SegmentActionListener::class.java -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null }
            else -> if (type.isInterface && (type.`package` == NavigationComponent::class.java.`package` || type == di.CalreNiaDependencies::class.java || type == order2.OrderDependencies::class.java || type == app.search.di2.SearchDependencies::class.java || type == app.di2.ScreenDependencies::class.java)) Proxy.newProxyInstance(type.classLoader, arrayOf(type), this)
                else provision(deps, type) ?: provision(appComponent, type)
                ?: error("OrderActivity's component has nothing of type ${type.name}")
        }

        private fun provision(dependency: Any, type: Class<*>): Any? =
            if (dependency is ObjectGraph) runCatching { dependency.get(type) }.getOrNull()
            else dependency.javaClass.methods
                .firstOrNull { it.parameterCount == 0 && it.declaringClass != Any::class.java && type.isAssignableFrom(it.returnType) }
                ?.invoke(dependency)

        private fun inject(target: OrderActivity) {
            ComponentSetters.setProvider(target, Provider { StartupViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) })
            ComponentSetters.setHandler(target, get())
            ComponentSetters.setEventSink(target, get())
            target.navigatorHolder = get()
            // The second holder is the additional (SECOND_STEP) router's: sharing the main one let the
            // sheet navigator, attached last, take the main router's screens (ORDER) from the activity's own.
            target.additionalNavigatorHolder = app.di11.TabNavigationModule.getAdditionalNavigator(get())
            target.getLocalizationChangedStateUseCase = get()
            target.appRouter = get()
            target.getBrandUseCase = get()
            target.appConfigurationRepo = get()
            target.loadOrderViewModelFactory = object : BookingViewModel.BookingViewModelFactory {
                override fun create(args: OblavoParams) = BookingViewModel(get(), get(), args)
            }
        }

        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when {
            method.declaringClass == Any::class.java -> when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                else -> "OrderActivityComponent"
            }
            method.name == "inject" -> inject(args!![0] as OrderActivity)
            args.isNullOrEmpty() -> get(method.returnType)
            else -> error("OrderActivityComponent has no answer for ${method.name}")
        }
    }
}
