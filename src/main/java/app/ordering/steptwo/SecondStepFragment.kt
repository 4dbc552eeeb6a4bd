package app.ordering.steptwo

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch
import app.booking.payment2.PaymentMethodViewModel
import app.booking.payment2.PaymentTypeMapper
import app.core.text.Text
import app.di.component.AppConfigurationImpl as BookingDeps
import app.payment3.PaymentTypeChooserState
import app.pricing.CartStateCombiner
import app.pricing.PriceState as CartPrice
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import app.configsource.RemoteConfigSource
import app.guarantee2.GuaranteeScreenFactory
import app.guarantee2.GuaranteeState
import app.guarantee2.GuaranteeViewModel
import app.insurance.GuaranteeData
import app.insurance.InsuranceTypeRepository
import app.payment6.AdditionalServiceType
import app.di11.TabNavigationModule
import app.fragment.component.CheckoutDependencies
import app.mainflow.ScreenNavigator
import app.meal.SeatSelectionPresenter
import app.payment3.CrossSaleAnalytics
import app.seating.SeatSelectionStore
import app.cart2.CartStore
import app.cart2.TransportSplitState
import app.guarantee.AnalyticsComponent
import app.insurance3.ExpansionState
import app.meal.ZenreTroViewModel
import app.meal.VipViewModel
import app.guarantee.PresenterComponent
import app.guarantee.AdditionalServiceComponent
import app.cart2.StaticPhrasesSource
import app.cart2.StaticTextsSource
import app.additions.meal.MealComponentProvider
import app.meal.MealServiceViewModel
import additionalservice.onlinereg.OnlineRegComponent
import app.meal.OnlineRegPresenter
import app.meal.Step2CrossSalesViewModel
import app.meal.ZendaRioViewModel2
import app.meal.AboutCoverageServiceViewModel
import app.meal.InsuranceAboutViewModel
import booking.FareVariantsHolder
import ru.zenvinex.views.PaymentTypeListener
import jallaria.FactoryDependencies as PaymentDeps
import models.Action
import models.BonusesState
import models.PaymentBtnState
import models.PaymentDetailsState
import models.PriceState
import app.ext2.withArguments
import app.navigation3.AppRouter
import app.payment6.CommonPaymentRequest
import app.resources.LayoutIds
import app.ui2.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import di.AppConfigurationImpl
import di.ObjectGraph
import di.get
import ru.zenvinex.app.databinding.FragmentStep2Binding
import app.payment.card.PaymentCardFragment
import normetec.ComponentDependencies as CardDeps
import payment2.PaymentMethod
import promocode.PromoCodeViewModel
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.mainflow.BookingFlowActivity

/**
 * The second booking step ("SECOND_STEP"), opened by OrderActivity with where the booking comes
 * from; a payment request made here goes on to the payment screen ("CARD_PAYMENT").
 */
class SecondStepFragment : BaseFragment(LayoutIds.fragmentStep2), CardDeps.ComponentBuilderProvider, AnalyticsComponent.AnalyticsComponentProvider,
    PresenterComponent.PresenterComponentProvider, MealComponentProvider.Provider, OnlineRegComponent.ComponentProvider, AdditionalServiceComponent.AdditionalServiceComponentProvider {

    /** The online check-in sheets (AdditionalServiceOnlineRegFragment, …Fragment2: children of this step) take their view models from the step. */
    override val component: OnlineRegComponent
        get() = (activity as BookingDeps.Provider).step1Dependencies().let { deps ->
            object : OnlineRegComponent {
                override val viewModel get() = zendaRio(deps)
                override val footerModel get() = onlineRegPresenter(deps)
            }
        }

    /** The coverage sheet (CoverageFragment, a child of this step) takes the view model the step's coverage row is bound to. */
    override val additionalServiceComponent
        get() = object : AdditionalServiceComponent {
            override val aboutCoverageServiceViewModel get() = coverage((activity as BookingDeps.Provider).step1Dependencies())
        }

    /** The VIP sheet (AdditionalServiceVipFragment, a child of this step) takes the view model the step's VIP card is bound to. */
    override fun presenterComponent() = object : PresenterComponent {
        override fun presenter() = vip((activity as BookingDeps.Provider).step1Dependencies())
    }

    /** The meal screen (AdditionalServiceMealFragment, a child of this step) takes the view model the step's meal row is bound to. */
    override val mealComponent: MealComponentProvider
        get() = object : MealComponentProvider {
            override val mealViewModel get() = meal((activity as BookingDeps.Provider).step1Dependencies())
        }

    /** The priority support sheet (ZenreTroFragment, a child of this step) takes the view model the step's row is bound to. */
    override val logger: AnalyticsComponent
        get() = object : AnalyticsComponent {
            override val analytics get() = prioritySupport((activity as BookingDeps.Provider).step1Dependencies())
        }

    /**
     * The card-entry screen's set, from the booking's graph (which names its storage/messageRepository for other types); a train's
     * booking host, OrderActivity, holds that graph as its step 1's.
     */
    override val dependencies: CardDeps
        get() = ((activity as? BookingFlowActivity)?.dependencies ?: (activity as BookingDeps.Provider).step1Dependencies() as app.feature.di.RailwayComponent).let { c ->
            object : CardDeps {
                override val account get() = c.account
                override val responseHandler get() = c.mediaStore
                override val fileService get() = c.fileService
                override val apiClient get() = c.apiClient
                override val router get() = c.router3
                override val authService get() = c.authService
                override val navigator get() = c.navigator
                override val storage get() = c.storage4
                override val sessionStorage get() = c.sessionStorage
                override val syncService get() = c.syncService
                override val searchResultLauncher get() = c.messageRepository
                override val cryptoService get() = c.cryptoService
                override val messageRepository get() = c.timeSource
                override val contactsService get() = c.sharingService
                override val notificationHelper get() = c.navigatorBridge
                override val eventBus: app.messages.MessageSource<search.model.BaseSearchModel?> get() = c.eventBus.cast()
                override val paymentService get() = c.paymentService
                override val crashReporter get() = c.imageCache
                override val networkState get() = c.featureApi
            }
        }

    val args by ArgumentsDelegate(ARGS, this)

    /** The app's graph, which holds what step 2's view models take beside the booking's own graph. */
    private val graph get() = AppConfigurationImpl.component() as ObjectGraph

    private fun crossSaleAnalytics(deps: BookingDeps) = CrossSaleAnalytics((deps as CheckoutDependencies).getAnalyticsService())

    /** Step 2's source (Step2Source), one holder for the step's rows: filled by bindPayment once the booking's seats are reserved. */
    private val step2Source = ExpansionState()

    private val binding by viewBinding(BindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentStep2Binding).toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // In the booking flow its host hands over the booking's graph: the payment block starts from it (a train's booking
        // host, OrderActivity, holds that graph as its step 1's).
        (activity as? BookingDeps.Provider)?.let { host -> ((host as? PaymentDeps.FactoryDependenciesProvider)?.dependencies ?: host.step1Dependencies() as? PaymentDeps)?.let { bindPayment(host.step1Dependencies(), it) } }
        (activity as? BookingDeps.Provider)?.let { bindGuarantee(it.step1Dependencies()) }
        (activity as? BookingDeps.Provider)?.let { bindVip(it.step1Dependencies()) }
    }

    /** The VIP card, shown while the booking offers the VIP status to a guest: its link opens its sheet (VIP), its toggle selects it. */
    private fun bindVip(deps: BookingDeps) {
        val card = (binding as FragmentStep2Binding).additionalVipServiceView
        val vip = vip(deps)
        card.currencyTool = deps.currencyTool()
        card.addonCallbackListener = object : PaymentTypeListener {
            override fun onTypeShown(type: AdditionalServiceType) = vip.onLearnMore()
            override fun onTypeHidden(type: AdditionalServiceType) = vip.onContinue()
        }
        vip.bannerContentLiveData.observe(viewLifecycleOwner, card::setContent)
        // The choice (its price while chosen) goes to the booking's VIP store, which the total and the payment read.
        vip.price.observe(viewLifecycleOwner) { (deps.bookingStatusEvents() as? booking.state2.BookingStateStore)?.select(it != null) }
    }

    /** The VIP status over step 2's source (the booking's vipStatus) and the static texts of its card and sheet. */
    private fun vip(deps: BookingDeps): VipViewModel = PromoCodeFormViewModelLazy({
        val analytics = crossSaleAnalytics(deps)
        VipViewModel(analytics, graph.get(), graph.get(), TabNavigationModule.getAdditionalRouter(graph.get()), graph.get(), graph.get(), graph.get(),
            analytics, step2Source, deps.currencyTool(), StaticTextsSource(graph.get()), StaticPhrasesSource(graph.get()))
    }, this)() as VipViewModel

    /**
     * The extras block's guarantee row, shown while the booking's extras offer a guarantee: its toggle puts the
     * guarantee into the booking's cart or takes it out, a tap on the row opens its description (the guarantee sheet).
     */
    private fun bindGuarantee(deps: BookingDeps) {
        val extras = (binding as FragmentStep2Binding).additionalServicesView
        // Kept in the activity's store under the key the guarantee sheet (GuaranteeFragment) reads it by.
        val guarantee = ViewModelProvider(requireActivity(), ViewModelFactory(GuaranteeViewModel::class.java) {
            GuaranteeViewModel(deps.itineraryRepository(), deps.cartRepository(), deps.productsRepository(), deps.bookingEventReceiver(),
                deps.currencyTool(), graph.get<RemoteConfigSource>(), deps.router(),
                GuaranteeScreenFactory(deps.webViewLauncher()))
        })[ViewModelHelper.defaultKeyFor(GuaranteeViewModel::class.java), GuaranteeViewModel::class.java]
        extras.currencyTool = deps.currencyTool()
        val seats = bindSeats(deps)
        val support = prioritySupport(deps)
        val meal = meal(deps)
        val onlineReg = crossSales(deps)
        val coverage = coverage(deps)
        val insurance = insurance(deps)
        extras.addonCallbackListener = object : PaymentTypeListener {
            override fun onTypeShown(type: AdditionalServiceType) {
                if (type == AdditionalServiceType.GUARANTEE) guarantee.openFaq()
                if (type == AdditionalServiceType.SEAT_SELECTION) seats.onLearnMore()
                if (type == AdditionalServiceType.PRIORITY_SUPPORT) support.onLearnMore()
                if (type == AdditionalServiceType.MEAL) meal.onServiceClick()
                if (type == AdditionalServiceType.ONLINE_REG) onlineReg.onLearnMore()
                if (type == AdditionalServiceType.COVERAGE) coverage.onLearnMore()
                if (type == AdditionalServiceType.INSURANCE) insurance.onLearnMore()
            }
            override fun onTypeHidden(type: AdditionalServiceType) {
                if (type == AdditionalServiceType.GUARANTEE) guarantee.retrySelection()
                if (type == AdditionalServiceType.ONLINE_REG) onlineReg.onContinue()
                if (type == AdditionalServiceType.COVERAGE) coverage.onContinue()
                if (type == AdditionalServiceType.INSURANCE) insurance.onContinue()
            }
        }
        guarantee.state.observe(viewLifecycleOwner) { state ->
            val offered = state as? GuaranteeState.Available
            extras.guaranteeTitle = offered?.title
            extras.guarantee = offered?.let { GuaranteeData(it.price, it.isSelected) }
            extras.setGuaranteeEnabled(offered != null)
            extras.setGuaranteeSelected(offered?.isSelected == true)
        }
        // The priority support row, shown while the booking's extras offer it (its tariff and price once chosen).
        support.state.observe(viewLifecycleOwner) { state ->
            extras.setZenreTroEnabled(state.isEnabled)
            extras.setZenreTroSelected(state.isSelected)
            extras.zenreTro = state.data
        }
        // The meal row, shown once the booking's meals are loaded (MealServiceViewModel sets isDataLoaded, never isEnabled).
        meal.screenState.observe(viewLifecycleOwner) { state ->
            extras.setMealEnabled(state.isDataLoaded)
            extras.setMealSelected(state.isSelected)
            extras.meal = state.data
        }
        // The online check-in row: offered at its price, chosen (in the cart), or gone.
        onlineReg.statusLiveData.observe(viewLifecycleOwner) { extras.onlineRegViewState = it }
        // The coverage row, shown while the booking offers the coverage (its insurance product); its toggle selects it, a tap opens its sheet.
        coverage.state.observe(viewLifecycleOwner) { state ->
            extras.setCoverageEnabled(state.isEnabled)
            extras.coverage = state.data
            extras.setCoverageSelected(state.isSelected)
        }
        // The insurance row, shown while the booking offers insurance products (their preferred one preselected); a tap opens its sheet.
        insurance.state.observe(viewLifecycleOwner) { state ->
            extras.setInsuranceEnabled(state.isEnabled)
            extras.insurance = state.data
            extras.setInsuranceSelected(state.isSelected)
        }
        // The rows' chosen insurance codes (the coverage's among them) select the booking's insurances, which its price counts
        // and its payment sends (insurance_codes); selectedCodes emits only on the coverage's codes (withLatestFrom), so it is taken
        // again on each change of the insurance row's codes (both kept subjects: it emits the current pair at once).
        val insurances = deps.cartProviderRepository()
        val chosen = graph.get<InsuranceTypeRepository>().let { r -> r.insuranceCodes.switchMap { r.selectedCodes } }.subscribe { codes ->
            insurances.getInsurances()?.let { s ->
                s.items.filter { (it.code.value in codes) != it.isSelected }.forEach { s.toggleInsurance(it.code) }
                insurances.applyInsurances(s)
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, e -> if (e == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) chosen.dispose() })
    }

    /** Online check-in over the booking's cart and the ticket's airlines; a tap opens its sheet through step 2's router (ONLINE_REG). */
    private fun crossSales(deps: BookingDeps): Step2CrossSalesViewModel = Step2CrossSalesViewModelLazy({
        Step2CrossSalesViewModel(deps.productsRepository(), deps.cartRepo(), deps.cartPublisherRepository(), TabNavigationModule.getAdditionalRouter(graph.get()),
            crossSaleAnalytics(deps), zendario.AirlineNamesProvider(graph.get(), graph.get()))
    }, this)() as Step2CrossSalesViewModel

    /** The online check-in sheets' view models: the seat preference chosen in them goes into the booking's cart (CartViewModel2). */
    private fun zendaRio(deps: BookingDeps) = ViewModelProvider(this, ViewModelFactory(ZendaRioViewModel2::class.java) {
        val analytics = crossSaleAnalytics(deps)
        ZendaRioViewModel2(app.cart2.CartViewModel2(deps.productsRepository(), deps.cartRepo(), deps.cartPublisherRepository()), analytics, graph.get(),
            TabNavigationModule.getAdditionalRouter(graph.get()), graph.get(), graph.get(), analytics, deps.currencyTool())
    })[ZendaRioViewModel2::class.java]

    private fun onlineRegPresenter(deps: BookingDeps) = ViewModelProvider(this, ViewModelFactory(OnlineRegPresenter::class.java) {
        val analytics = crossSaleAnalytics(deps)
        OnlineRegPresenter(app.cart2.CartViewModel2(deps.productsRepository(), deps.cartRepo(), deps.cartPublisherRepository()), analytics, graph.get(),
            TabNavigationModule.getAdditionalRouter(graph.get()), graph.get(), graph.get(), analytics, deps.currencyTool(), zendario.AirlineNamesProvider(graph.get(), graph.get()), graph.get())
    })[OnlineRegPresenter::class.java]

    /** The coverage over step 2's source (the booking's coverage product); its choice goes to the app's insurance codes (InsuranceTypeRepository). */
    private fun coverage(deps: BookingDeps): AboutCoverageServiceViewModel = AboutCoverageServiceViewModelLazy({
        val analytics = crossSaleAnalytics(deps)
        AboutCoverageServiceViewModel(analytics, graph.get(), TabNavigationModule.getAdditionalRouter(graph.get()), graph.get(), graph.get(), analytics,
            step2Source, graph.get(), deps.currencyTool())
    }, this)() as AboutCoverageServiceViewModel

    /** The insurance over step 2's source, in the activity's store under the key its sheet (InsuranceFragment, by activityViewModels) reads it by. */
    private fun insurance(deps: BookingDeps) = ViewModelProvider(requireActivity(), ViewModelFactory(InsuranceAboutViewModel::class.java) {
        val analytics = crossSaleAnalytics(deps)
        InsuranceAboutViewModel(graph.get(), analytics, graph.get(), TabNavigationModule.getAdditionalRouter(graph.get()), graph.get(), graph.get(), analytics, step2Source)
    })[InsuranceAboutViewModel::class.java]

    /**
     * Priority support over the booking's cart (CartStore); a tap opens its sheet through step 2's router (PRIORITY_SUPPORT).
     */
    private fun prioritySupport(deps: BookingDeps): ZenreTroViewModel = PromoCodeSetterViewModelLazy({
        val analytics = crossSaleAnalytics(deps)
        ZenreTroViewModel(CartStore(deps.productsRepository(), deps.cartRepo(), deps.cartPublisherRepository()), analytics, graph.get(),
            TabNavigationModule.getAdditionalRouter(graph.get()), graph.get(), graph.get(), analytics, deps.currencyTool(), deps.appConfigurationRepo(),
            step2Source, graph.get(), TransportSplitState(step2Source))
    }, this)() as ZenreTroViewModel

    /**
     * Meals over the booking's cart (ProductSelectionStore2), offered on each record's booked fare (the ticket's, as
     * ItineraryBuilder takes it); a tap opens the meal screen through step 2's router (NAV_MEAL).
     */
    private fun meal(deps: BookingDeps): MealServiceViewModel = ViewModelProvider(this, ViewModelFactory(MealServiceViewModel::class.java) {
        val analytics = crossSaleAnalytics(deps)
        val step2Router = TabNavigationModule.getAdditionalRouter(graph.get())
        val ticket = graph.get<booking.BookingState>()
        val tariffs = FareVariantsHolder().apply { ticket.getTicketState().map { t -> app.flight.model.ItineraryBuilder(t, isocodes.CurrencyCode(t.currency))
            .tariffs.mapValues { it.value.initialFareVariant } }.subscribe(fareVariants::onNext, deps.errorLogger()::logException) }
        MealServiceViewModel(app.cart2.ProductSelectionStore2(deps.productsRepository(), deps.cartRepo(), app.cart.CartObservableImpl(deps.cartRepo(),
            deps.cartPublisherRepository())), ticket, analytics, step2Router, step2Router, graph.get(), graph.get(), analytics, deps.appConfigurationRepo(),
            step2Source, tariffs, deps.currencyTool())
    })[MealServiceViewModel::class.java]

    /**
     * The extras block's seat row, shown while the booking's extras offer seats (their lowest price, or the seats chosen and
     * their total); a tap opens the seat selection sheet through step 2's router (SECOND_STEP), whose sheets and screens (the
     * meal screen) a ScreenNavigator opens as the step's children while the step shows, in either host: they take their view
     * models from the step, and the meal screen's close (resetToRoot) goes back to the step, not to the host's first screen.
     */
    private fun bindSeats(deps: BookingDeps): SeatSelectionPresenter {
        val step2Router = TabNavigationModule.getAdditionalRouter(graph.get())
        val seats = ViewModelProvider(this, ViewModelFactory(SeatSelectionPresenter::class.java) {
            val analytics = crossSaleAnalytics(deps)
            // Step 2 here selects no fares of its own (FareVariantsHolder: none selected).
            val tariffs = FareVariantsHolder().apply { fareVariants.onNext(emptyMap()) }
            SeatSelectionPresenter(SeatSelectionStore(deps.productsRepository(), deps.cartRepo(), tariffs), analytics, graph.get(), step2Router,
                graph.get(), graph.get(), analytics, graph.get())
        })[SeatSelectionPresenter::class.java]
        val extras = (binding as FragmentStep2Binding).additionalServicesView
        seats.state.observe(viewLifecycleOwner) { state ->
            extras.seatsSelectionData = state.data
            extras.setSeatsSelectionEnabled(state.isEnabled)
            extras.setSeatsSelected(state.isSelected)
        }
        run {
            val sheets = ScreenNavigator(requireActivity(), childFragmentManager, (binding as FragmentStep2Binding).fragmentContainerView.id, graph.get(), graph.get(),
                graph.get(), graph.get())
            val holder = TabNavigationModule.getAdditionalNavigator(graph.get())
            viewLifecycleOwner.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, e ->
                if (e == androidx.lifecycle.Lifecycle.Event.ON_RESUME) holder.attach(sheets)
                if (e == androidx.lifecycle.Lifecycle.Event.ON_PAUSE) holder.detach()
            })
        }
        return seats
    }

    /** The booking's payment methods to choose from (PaymentMethodViewModel keeps the choice) and the pay button. */
    private fun bindPayment(deps: BookingDeps, payDeps: PaymentDeps) {
        val ui = binding as FragmentStep2Binding
        // Step 2 opens as soon as the seats are asked for (AuthNavigator.showDialogFragment); the booking's payment comes with
        // the reservation's answer (PaymentHolder.start, then the booking's events): the block is bound once it is there.
        val payment = deps.paymentRepository().getPayment() ?: run {
            val later = deps.bookingEventReceiver().messages.map { Unit }.mergeWith(io.reactivex.Observable.just(Unit))
                .filter { deps.paymentRepository().getPayment() != null }.firstElement()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { bindPayment(deps, payDeps) }
            viewLifecycleOwner.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, e -> if (e == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) later.dispose() })
            return
        }
        // The reserved booking as the server shows it (a PaymentOptionsBooking) is the booking state's ticket, as the order's
        // step 2 loads it (oblavo.BookingViewModel), and step 2's source.
        val ticket = graph.get<booking.BookingState>()
        deps.bookingRepository().result?.let { ticket.getBookingResponse(it.bookingToken.value) }?.doOnSuccess(ticket::setTicket)
            ?.map(zennovan.BookingDetailsMapper(graph.get())::mapBooking)?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.subscribe(step2Source.stateFlow::onNext, deps.errorLogger()::logException)
        val summary = CartStateCombiner(deps.bookingEventReceiver(), deps.bookingRepository(), deps.aviaFaresRepository(), deps.cartRepository(),
            deps.bonusUpdates(), deps.vipProductRepository(), deps.promocodeRepository(), deps.paymentRepository(), deps.cartProviderRepository(),
            deps.bookingStatusEvents(), deps.cartEvents(), deps.cartRepo())
        val methods = ViewModelProvider(this, ViewModelFactory(PaymentMethodViewModel::class.java) {
            PaymentMethodViewModel(deps.paymentRepository(), deps.itineraryRepository(), deps.bookingLocalizationRepository(), deps.errorLogger(),
                deps.currencyTool(), deps.webViewLauncher(), payDeps.storage, summary, deps.bookingEventReceiver())
        })[PaymentMethodViewModel::class.java]
        val types = payment.getAvailablePaymentTypes().flatMap { t -> payment.getPaymentMethods(t).map { PaymentTypeMapper.paymentTypeOf(it, t) } }
        val none = Text.ofString("")
        // The airline named on the GDS option (it charges the card itself): the first segment's marketing carrier, as PaymentMethodViewModel names it.
        val airline = deps.itineraryRepository().result?.segments?.firstOrNull()?.carrierInfo?.marketingCarrier
            ?.let { deps.bookingLocalizationRepository().getValue().getOrNull()?.getAirlines()?.get(it)?.name } ?: ""
        // The price shown follows the booking's price state, which the cart recomputes on its events (an applied promo code among them).
        fun showPrice(state: CartPrice) {
            val price = (state as? CartPrice.Available)?.let { deps.currencyTool().formatPrice(it.priceInfo.discountedPrice) } ?: ""
            ui.paymentTypeChooserView.setData(PaymentTypeChooserState(types, airline, price), types.size > 1, { type ->
                // The payment takes another method only while it awaits payment (PaymentSelection): a tap while it is under way changes nothing.
                if (deps.paymentRepository().getPayment()?.isAwaitingPayment() == true) {
                    methods.selectPaymentType(type)
                    ui.paymentTypeChooserView.selectPaymentType(type)
                }
            }, false) {}
            ui.paymentDetailsView.setState(PaymentDetailsState(PriceState(price, "", none, false), emptyList(),
                BonusesState(none, false, none, false, none, none, false, false, false, false),
                { if (it == Action.Pay) pay(deps, payDeps) }, PaymentBtnState(null, price, false), none, false))
        }
        showPrice(summary.computeState())
        ui.paymentTypeChooserView.selectPaymentType(PaymentTypeMapper.paymentTypeOf(payment.getSelectedPaymentMethod(), payment.getSelectedPaymentType()))
        val prices = summary.observeState().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(::showPrice, deps.errorLogger()::logException)
        viewLifecycleOwner.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, e -> if (e == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) prices.dispose() })
        // An entered promo code goes to the booking's promo code presenter, which keeps it for the payment; the block
        // shows the booking's promo code state (the applied code with its discount, or why it failed). Either host's booking
        // graph (BookingFlowActivity's, OrderActivity's step 1's) holds the promo code presenter.
        (deps as? app.feature.di.RailwayComponent)?.let { flow ->
            val promo = ViewModelProvider(this, ViewModelFactory(PromoCodeViewModel::class.java) {
                PromoCodeViewModel(deps.cartEvents(), deps.referralCodeRepository(), deps.currencyTool(), flow.schemaRegistry,
                    deps.bookingEventReceiver(), deps.errorLogger())
            })[PromoCodeViewModel::class.java]
            promo.state.observe(viewLifecycleOwner) { ui.promoCodeView.state = it }
            ui.promoCodeView.onApply = { promo.onPromoCodeChanged(it); promo.applyPromoCode() }
            ui.promoCodeView.onCancel = promo::clearPromoCode
            // Promo codes are offered only while the app's currency is the rouble (PromoCodeViewModel.localized).
            promo.localized.observe(viewLifecycleOwner) { ui.promoCodeView.isVisible = it }
        }
    }

    /** Pays as the booking's second step does: the extras cart is published, then the booking is paid by the chosen method. */
    private fun pay(deps: BookingDeps, payDeps: PaymentDeps) {
        val payment = deps.paymentRepository().getPayment()
        // A card not yet entered is asked for on the card-entry screen, whose pay button pays the booking.
        val needsCard = payment?.getPaymentDevice() == null && payment?.getSelectedPaymentMethod() == PaymentMethod.Card
        deps.cartPublisherRepository().publishCart().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
            // On step 2's back stack, with step 2 its host's primary navigation fragment, so that back (the card screen's arrow, the
            // back key) closes the card screen onto step 2's payment choice, not step 2 itself.
            // The payment step's "Choose payment type" (BookingPaymentPresenter) closes it once step 2 shows again, landing on that payment choice.
            if (needsCard) childFragmentManager.beginTransaction().replace((binding as FragmentStep2Binding).fragmentContainerView.id, PaymentCardFragment.create()).addToBackStack(null).commit()
                .also { parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit() }
                .also { deps.router().setResultListener(CHOOSE_PAYMENT_TYPE) { lifecycleScope.launch { withResumed { childFragmentManager.popBackStack() } } } }
            // Any other method is paid at once and its payment step opens, as the card screen's pay button opens it (CardPaymentViewModel).
            else payDeps.sharingService.payForBooking().also { dependencies.searchResultLauncher.showOverlayFragment() }
        }, deps.errorLogger()::logException)
    }

    fun goToOrder(request: CommonPaymentRequest) {
        graph.get<AppRouter>().navigateTo("CARD_PAYMENT", request)
    }

    companion object {
        private const val ARGS = "ARGS_SECOND_STEP"
        internal const val CHOOSE_PAYMENT_TYPE = "CHOOSE_PAYMENT_TYPE"

        internal fun newInstance(source: BookingSourceParams): SecondStepFragment =
            SecondStepFragment().withArguments(ARGS to SecondStepFragmentArgs(source))
    }
}
