/*
 * Shows one booking order and keeps it in step with a component kept in a ViewModel. The
 * collaborators are read lazily from that component's presenter, which onAttach binds to this
 * fragment. onViewCreated then subscribes to their streams. The main path joins the order,
 * isRemoved and isBookingCanceled streams into renderOrder, which swaps the animated status card
 * and binds each section from the order's status: the explicit one, or else one resolved from the
 * booking. Dialog, payment and navigation events from the collaborators become dialogs or screen
 * changes. A shared isLoading flag, fed by the loading stream, blocks back navigation and
 * additional-service actions while it is true.
 */
package order2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.OrderEvent
import app.ui2.BaseFragment
import app.booking.order2.ExtendedBooking
import by.kirich1409.viewbindingdelegate.viewBinding
import colors.setStatusBarDark
import currency.CurrencyTool
import dialogs.showAlertDialog
import dialogs.showChangeRequestDialog
import dialogs.showConfirmationDialog
import dialogs.showExchangeRefundDialog
import dialogs.showInfoDialog
import dialogs.showMessageDialog
import app.ext2.observeWrapped as bindToView
import app.ext2.combineTriple as combineLatest
import app.ext2.copyToClipboard
import app.ext2.observeWrapped as observeValue
import app.ext2.setThrottledClickListener as setSafeOnClickListener
import app.ext2.showSnackbar
import app.ext2.toErrorViewState
import app.ext2.withArguments
import app.api2.PresenterViewModel
import java.util.Locale
import app.ui.helpers.ActivityResultListener
import orderdialogs.AlertDialogEvent
import orderdialogs.ChangeRequestDialogEvent
import orderdialogs.ConfirmationDialogEvent
import orderdialogs.ExchangeRefundDialogEvent
import orderdialogs.InfoDialogEvent
import orderdialogs.MessageDialogEvent
import orderdialogs.OrderDialogEvent
import order.OrderState
import orderstate.OrderScreenState
import app.order.receipt.ViewModelPaymentBridge as PaymentDetailsActionHandler
import paymentdialogs.showPaymentBreakdownDialog
import paymentdialogs.showPaymentErrorDialog
import paymentdialogs.showPaymentInfoDialog
import paymentdialogs.showPaymentWarningDialog
import paymentdialogs.showRefundBreakdownDialog
import paymentevents.PaymentDetailsEvent
import paymentinfo.ReceiptRequest
import app.payment6.CommonPaymentRequest as OrderPaymentRequest
import phone.PhoneFormatter
import receipt.ReceiptData
import receiptdialog.showReceiptDialog
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.ScheduleChange
import ru.zenvinex.api.booking.model.prebooking.PayState
import ru.zenvinex.api.booking.model.steptwo.Details
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.FragmentOrderBinding
import ru.zenvinex.app.databinding.ItemUserContactsBinding
import ru.zenvinex.core.widets.databinding.BlockCommonErrorBinding
import ru.zenvinex.core.main.model.BookingAction
import ru.zenvinex.main.MainActivity
import ru.zenvinex.mainflow.step_payment.notifications.view.PushNotificationsView
import schedule.ScheduleChangeState
import schedule.ScheduleChangeView
import app.ticketview.FlightInfoProvider as StatusCardView
import app.ticketview.createTicketCardView as getStatusCardView
import status.OrderStatusResolver
import status.isOctRequestStatus
import text.Text
import text.asText as resolve

/**
 * Also acts as an ActivityResultListener, so results delivered to the host can reach the payment
 * collaborator through handleActivityResult.
 */
class OrderFragment : BaseFragment(R.layout.fragment_order), ActivityResultListener {

    override val screenName = "order"

    /**
     * Must be assigned before onViewCreated, which hands it to additionalServiceView at once;
     * reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var currencyTool: CurrencyTool

    /**
     * Mirrors the last value of orderViewModel.loading, with null read as false. It starts false,
     * so back navigation works before the first emission.
     */
    private var isLoading: Boolean = false

    /**
     * Reads the value stored under the same ARGS key that newInstance writes with withArguments.
     */
    private val args by FragmentArgumentDelegate(ARGS, this)

    /**
     * The component lives in a ViewModel so it survives configuration changes. The factory, and
     * with it orderState, runs only when no instance exists yet in this fragment's store.
     */
    private val componentHolder by viewModels<PresenterViewModel> { OrderViewModelFactory(this) }
    /**
     * Each of these lazies reads one presenter member on first access and caches it for this
     * fragment instance. If the presenter is null at that moment, they throw instead. The property
     * names do not match the members they read, so go by the right-hand side when tracing a call.
     */
    private val orderViewModel by lazy { componentHolder.presenter?.orderRouter ?: error("Component is not initialized") }
    private val baggageViewModel by lazy { componentHolder.presenter?.oblavoNavigator ?: error("Component is not initialized") }
    private val onlineRegViewModel by lazy { componentHolder.presenter?.featureToggles ?: error("Component is not initialized") }
    private val orderStatusViewModel by lazy {
        // The status collaborator is built with orderViewModel::refreshOrder as its callback, so
        // touching it first forces orderViewModel to resolve. Being lazy, create runs once per
        // fragment instance.
        componentHolder.presenter?.paymentFactory?.create(orderViewModel::refreshOrder)
            ?: error("Component is not initialized")
    }
    private val pushNotificationsViewModel by lazy { componentHolder.presenter?.seatMapProvider ?: error("Component is not initialized") }
    private val scheduleChangeViewModel by lazy { componentHolder.presenter?.discountInteractor ?: error("Component is not initialized") }
    private val notificationSettingsViewModel by lazy { componentHolder.presenter?.priceCalculatorProvider ?: error("Component is not initialized") }
    private val paymentViewModel by lazy { componentHolder.presenter?.ticketPresenter ?: error("Component is not initialized") }
    private val paymentTypeViewModel by lazy { componentHolder.presenter?.bookingRepository ?: error("Component is not initialized") }
    private val paymentDetailsViewModel by lazy { componentHolder.presenter?.reviewTracker ?: error("Component is not initialized") }
    private val bonusesViewModel by lazy { componentHolder.presenter?.analyticsTracker ?: error("Component is not initialized") }

    /**
     * The binding is for the fragment's current view and may only be used between onViewCreated
     * and onDestroyView.
     */
    private val binding by viewBinding(FragmentOrderBinding::bind)

    /**
     * Returns whether the payment collaborator consumed the result, so a caller can pass
     * unconsumed results on.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        paymentViewModel.handleActivityResult(requestCode, resultCode, data)

    override fun navigateBack() {
        // While loading, the back request is swallowed completely: neither super nor the view
        // model sees it.
        if (isBackPressIntercepted()) return
        super.navigateBack()
        // The view model is told only after navigation has actually gone ahead through super.
        orderViewModel.onNavigateBack()
    }

    /**
     * Public, so a host can ask before routing a back press here.
     */
    fun isBackPressIntercepted(): Boolean = isLoading

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, before any view exists. It fails fast if the component could not
        // be built, so the lazies above never see a missing presenter later.
        componentHolder.presenter?.bindArguments(this)
            ?: error("Component is not initialized")
    }

    override fun onDestroyView() {
        // Saved before super, while the binding still points at the live view. The value comes
        // back through the scrollPosition stream that observeOrder restores.
        orderViewModel.saveScrollPosition(binding.nestedScrollView.scrollY)
        super.onDestroyView()
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Returns true only when an order number exists; the snackbar is shown from the copy callback.
     * Before the order has loaded, false is returned and the selection is left to others.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.copy_order_number) {
        val orderNumber = getOrderNumber()
        if (orderNumber != null) {
            context?.copyToClipboard(orderNumber) {
                binding.coordinatorLayout.showSnackbar(Text.resource(R.string.order_number_copied))
            }
            true
        } else {
            false
        }
    } else {
        super.onOptionsItemSelected(item)
    }

    // The toolbar is the activity's action bar (setupToolbar), which fills its menu from the options menu.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.order, menu)

    override fun onResume() {
        super.onResume()
        // Re-applied on each resume, so the status bar style is set again after returning from
        // another screen.
        setStatusBarDark(false)
    }

    /**
     * currencyTool is handed to the additional-service view before any observer can render into
     * it. The observers are then registered in the order listed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.additionalServiceView.currencyTool = currencyTool
        observeBookingState()
        setupToolbar()
        observeErrors()
        observeOrder()
        observeFlightInfo()
    }

    /**
     * What the order component is built with (read by OrderViewModelFactory).
     */
    internal val orderState: OrderViewModelArgs get() = args

    /**
     * Each of the four flags drives its own view, so more than one of them can be visible at the
     * same time.
     */
    private fun observeBookingState(): Observer<OrderScreenState> = observeInViewChanges(orderViewModel.screenState) { state ->
        binding.bookingProgress.isVisible = state.isProgressVisible
        binding.blockError.isVisible = state.isErrorVisible
        binding.noInternetErrorView.isVisible = state.isNoInternetVisible
        binding.nestedScrollView.isVisible = state.isContentVisible
    }

    private fun setupToolbar() {
        // The menu is inflated on the toolbar itself as well. The title starts empty and is filled
        // with the order number in bindOrderViews.
        binding.toolbar.inflateMenu(R.menu.order)
        setupToolbar(
            binding.toolbar,
            "",
            iconRes = R.drawable.ic_back,
            iconTintColorRes = R.color.toolbar_icon,
            enableArrowUp = true
        )
    }

    private fun observeFlightInfo() {
        // The card is looked up again on each emission because renderOrder replaces it. An
        // emission that arrives before any card exists is dropped, and the more-click listener is
        // attached again to whichever card is found.
        observeInViewChanges(orderViewModel.flightInfo) { flightInfoState ->
            val flightInfo = getFlightInfoView()?.flightInfo
            if (flightInfo != null) {
                flightInfo.setOnMoreClickListener(orderViewModel::openFlightDetails)
                flightInfo.bind(flightInfoState)
            }
        }
    }

    private fun observeErrors() {
        observeInViewChanges(orderViewModel.errors) { error ->
            val errorState = toErrorViewState(error)
            binding.errorLayout.errorMessage.text = errorState?.message
        }
        // Retry goes through the throttled click listener, so rapid taps do not fire several
        // retries.
        binding.errorLayout.btnHandleError.setSafeOnClickListener(action = orderViewModel::retry)
    }

    private fun observeOrder() {
        // The delegate is set before any payment-details stream is observed, so events that arrive
        // during subscription already have a handler.
        paymentDetailsViewModel.setDelegate(PaymentDetailsActionHandler(paymentViewModel))
        // renderOrder takes its arguments by position: isRemoved arrives as hasServices and
        // isBookingCanceled as paymentProccessing. Both must be non-null once combined, because of
        // the `!!` below.
        combineLatest(orderViewModel.orderState, orderViewModel.isRemoved, orderViewModel.isBookingCanceled)
            .observeValue(this) { (order, removed, canceled) ->
                renderOrder(order, removed!!, canceled!!)
            }
        // Hiding the navigation icon while loading removes the up affordance. This matches
        // navigateBack, which ignores requests while isLoading is true.
        observeInViewChanges(orderViewModel.loading) {
            val loading = it ?: false
            isLoading = loading
            if (loading) {
                binding.toolbar.navigationIcon = null
            } else {
                binding.toolbar.setNavigationIcon(R.drawable.ic_back)
            }
            binding.progressLoading.isVisible = loading
        }
        observeInViewChanges(orderViewModel.scrollPosition) { position ->
            val scrollView = binding.nestedScrollView
            // The scroll is posted so that it runs after the current layout pass, when the
            // restored content has its height. The position must be non-null.
            scrollView.post { scrollView.scrollTo(0, position!!) }
        }
        observeInViewChanges(orderViewModel.dialogEvents) { showDialog(it) }
        // Uses the same views as the screenState observer, so whichever stream emits last decides
        // their visibility.
        observeInViewChanges(paymentViewModel.beforePayLoading, ::showBookingProgress)
        // Tied to viewLifecycleOwner, so the refund observation ends with the view rather than
        // with the fragment.
        binding.ticketStatusView.observeRefund(viewLifecycleOwner, orderStatusViewModel)
        observeInViewChanges(orderViewModel.paymentRequests, ::openMainWithPayment)
        paymentDetailsViewModel.paymentDetailsEvents.observeValue(this, ::showReceiptAction)
        paymentDetailsViewModel.receiptRequests.observeValue(this, ::openPaymentScreen)
        // The state is rendered even when it will be hidden, so the view already holds current
        // data when it becomes visible.
        paymentDetailsViewModel.screenState.observeValue(this) { state ->
            binding.issuingOrderPaymentDetailsView.render(state)
            binding.issuingOrderPaymentDetailsView.isVisible = state.isVisible
        }
        // Closing the payment details opens the support chat, and the next step refreshes the
        // whole order.
        paymentDetailsViewModel.closeRelay.observeValue(this) { orderViewModel.openSupportChat() }
        paymentDetailsViewModel.nextRelay.observeValue(this) { orderViewModel.refreshOrder() }
        orderViewModel.isRemoved.observeValue(this) {
            // Each isRemoved value is pushed into the payment details' loading subject as it
            // arrives.
            paymentDetailsViewModel.loadingSubject.onNext(it)
        }
        binding.completedPaymentDetails.setOnClickListener { bonusesViewModel.toggleExpanded() }
        binding.completedPaymentDetails.bonusesHowToLinkListener = bonusesViewModel::openWebView
        // A null payment type leaves the current selection untouched.
        paymentTypeViewModel.paymentTypeState.observeValue(this) { it?.let(binding.choosePaymentTypeView::selectPaymentType) }
        paymentTypeViewModel.paymentDetailsState.observeValue(this) { data ->
            if (data != null) {
                // For example, two payment types give isMultipleTypes true, and the default is
                // then chosen from the list. One type gives false, and the chooser's selection is
                // cleared instead.
                val isMultipleTypes = data.paymentTypes.size > 1
                binding.choosePaymentTypeView.paymentTypeChooser.setPaymentTypes(
                    data,
                    isMultipleTypes,
                    paymentTypeViewModel::setPaymentType,
                    paymentTypeViewModel.hasGdsPaymentType(),
                    paymentTypeViewModel::openWebView
                )
                // With a single type there is nothing to choose, so the chooser's options are made
                // unselectable after binding.
                if (isMultipleTypes) {
                    paymentTypeViewModel.selectDefaultPaymentType(data.paymentTypes)
                } else {
                    binding.choosePaymentTypeView.paymentTypeChooser.clearSelection()
                }
            }
        }

        // A null state hides the card and skips rendering. A non-null state shows the card and its
        // title only when isVisible is true.
        bonusesViewModel.uiState.observeValue(this) { bonusesInfo ->
            binding.completedPaymentDetails.isVisible = bonusesInfo != null && bonusesInfo.isVisible
            if (bonusesInfo == null) return@observeValue
            binding.completedPaymentDetails.render(bonusesInfo)
            binding.completedPaymentDetailsTilte.isVisible = bonusesInfo.isVisible
        }
    }

    private fun showBookingProgress(visible: Boolean) {
        // The two loaders and the scroll content are switched as a pair, so content is hidden
        // exactly while this progress is shown.
        binding.bookingProgress.isVisible = visible
        binding.nestedScrollView.isVisible = !visible
        binding.progressLoading.isVisible = visible
    }

    private fun handleAdditionalService(action: String) {
        // Actions arriving during loading are dropped. Unknown action strings fall through the
        // when and do nothing.
        if (isLoading)
            return
        when (action) {
            "ADDITIONAL_SERVICE_NOTIFICATION_ON" -> notificationSettingsViewModel.onNotificationsToggled(true)
            "ADDITIONAL_SERVICE_DP_ONLINE_REG" -> orderViewModel.openZendaRio()
            "ADDITIONAL_SERVICE_FIND_HOTEL" -> orderViewModel.openHotelSearch()
            "ADDITIONAL_SERVICE_SEATS" -> orderViewModel.openSeatSelection()
        }
    }

    private fun requestExchange() {
        // The exchange is started before the analytics event is sent. The same holds for refunds
        // below.
        orderStatusViewModel.startExchange()
        orderViewModel.trackEvent(OrderEvent.Type.EXCHANGE_REQUEST)
    }

    private fun requestRefund() {
        orderStatusViewModel.startRefundOrVoid()
        orderViewModel.trackEvent(OrderEvent.Type.REFUND_REQUEST)
    }

    /**
     * The outgoing card is removed only when its out animation ends. Until then it stays child 0,
     * and the new card from addInfoCard sits after it, so anything reading child 0 in that time,
     * such as getFlightInfoView, gets the outgoing card. The newest card (the last CardView) is
     * animated out, so an order shown twice in a row (its services following it) leaves one card.
     */
    private fun removeAnimatedCard() {
        (binding.statusCardContainer.run { getChildAt(childCount - 1) } as? CardView)?.let { oldCardView ->
            val animation = AnimationUtils.loadAnimation(context, R.anim.status_card_out)
            // The old view is taken out of the container only in onAnimationEnd, so it keeps its
            // slot for the whole animation.
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation) {
                    binding.statusCardContainer.removeView(oldCardView)
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
            oldCardView.startAnimation(animation)
        }
    }

    /**
     * ReceiptRequest fields are copied positionally, and the period is split into its from and to
     * bounds.
     */
    private fun openPaymentScreen(request: ReceiptRequest) {
        val receipt = ReceiptData(
            request.orderNumber,
            request.email,
            request.phone,
            request.amount,
            request.period.from,
            request.period.to
        )
        // Nothing is shown when the fragment has no activity.
        activity?.showReceiptDialog(request.title, receipt, request.type, orderViewModel.receiptActions)
    }

    private fun showDialog(event: OrderDialogEvent) {
        // Used as a statement, so an event type not listed here is ignored. The exchange/refund
        // dialog has a confirm action plus both branches, while the change-request dialog offers
        // only the two branches.
        when (event) {
            is ConfirmationDialogEvent -> activity?.showConfirmationDialog(
                event.title,
                event.message,
                orderViewModel::onDialogConfirmed
            )
            is ExchangeRefundDialogEvent -> activity?.showExchangeRefundDialog(
                event.title,
                event.message,
                orderViewModel::onExchangeRefundConfirmed,
                ::requestExchange,
                ::requestRefund
            )
            is ChangeRequestDialogEvent -> activity?.showChangeRequestDialog(
                event.title,
                event.message,
                ::requestExchange,
                ::requestRefund
            )
            is MessageDialogEvent -> activity?.showMessageDialog(event.message)
            is AlertDialogEvent -> activity?.showAlertDialog(event.title, event.message)
            is InfoDialogEvent -> activity?.showInfoDialog(event.title, event.message, event.action)
        }
    }

    private fun showReceiptAction(event: PaymentDetailsEvent) {
        // Text messages are resolved against the context for the info, warning and error dialogs.
        // Breakdown data is passed on unresolved.
        when (event) {
            is PaymentDetailsEvent.Info -> activity?.let { activity ->
                activity.showPaymentInfoDialog(event.message.resolve(requireContext()), event.title)
            }
            is PaymentDetailsEvent.Warning -> activity?.let { activity ->
                activity.showPaymentWarningDialog(event.message.resolve(requireContext()), event.title)
            }
            is PaymentDetailsEvent.Breakdown -> activity?.showPaymentBreakdownDialog(
                event.title,
                event.items,
                event.total,
                event.currency,
                event.note
            )
            is PaymentDetailsEvent.RefundBreakdown -> activity?.showRefundBreakdownDialog(
                event.title,
                event.items,
                event.total,
                event.currency,
                event.note
            )
            is PaymentDetailsEvent.Error -> activity?.let { activity ->
                activity.showPaymentErrorDialog(event.message.resolve(requireContext()), event.title)
            }
        }
    }

    private fun openMainWithPayment(request: OrderPaymentRequest) {
        // A host other than MainActivity is finished first. finish only schedules the close, so
        // the activity can still be used as a context just below.
        if (requireActivity() !is MainActivity) {
            requireActivity().finish()
        }
        val context: Context = requireActivity()
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("PAYMENT_REQUEST_TO_OPEN_ORDER_ARG", request)
        // NEW_TASK with CLEAR_TOP brings an existing MainActivity to the top and clears the
        // activities above it, and the request travels as an extra.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    private fun addInfoCard(order: OrderState, hasServices: Boolean, paymentProccessing: Boolean) {
        // setMargins takes left, top, right, bottom, so the margin_top dimen becomes the top
        // margin, margin_bottom the bottom, and margin_horizontal both sides. The local names do
        // not follow this.
        val margin = resources.getDimensionPixelSize(R.dimen.status_card_margin_top)
        val topMargin = resources.getDimensionPixelSize(R.dimen.status_card_margin_bottom)
        val marginTB = resources.getDimensionPixelSize(R.dimen.status_card_margin_horizontal)
        val layoutParams: ViewGroup.MarginLayoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(marginTB, margin, marginTB, topMargin)
        // The card is built from the order's status card, with both collaborators passed in for
        // its actions.
        val statusesView = context?.getStatusCardView(
            order.statusCard,
            orderViewModel,
            orderStatusViewModel,
            hasServices,
            paymentProccessing
        )
        val animation = AnimationUtils.loadAnimation(context, R.anim.status_card_in)
        // The new card is appended after any outgoing card still animating out.
        binding.statusCardContainer.addView(statusesView, layoutParams)
        statusesView?.startAnimation(animation)
    }

    private fun refreshOptionsMenu() {
        // Makes the host rebuild the options menu, which rereads R.menu.order for the action bar.
        activity?.invalidateOptionsMenu()
    }

    private fun renderOrder(order: OrderState, hasServices: Boolean, paymentProccessing: Boolean) {
        // The outgoing card is animated out first, the new one is added, and then the sections are
        // bound.
        removeAnimatedCard()
        addInfoCard(order, hasServices, paymentProccessing)
        bindOrderViews(order, hasServices, paymentProccessing)
    }

    private fun bindOrderViews(order: OrderState, hasServices: Boolean, paymentProccessing: Boolean) {
        // Every section is rebound on each render, so every binder has to set the visibility of
        // its section both ways.
        bindScheduleChanges(order)
        bindBaggage()
        bindZendaRio()

        bindPaymentInfo(order, hasServices, paymentProccessing)
        bindPushNotifications()
        bindPaymentType(order, paymentProccessing)
        bindAdditionalService(order)
        bindPassengerContact(order)
        bindPaymentErrorState(order, paymentProccessing)
        bindCancelableState(order)
        bindCompletedState(order)
        bindContactDetails(order, order.booking.details)

        // The string resource is used as a format pattern, with the order number as its only
        // argument.
        binding.toolbar.title = getString(R.string.order_title).format(order.booking.orderNumber)
        // The copy item is shown only after an order has been rendered, which is when
        // getOrderNumber can return a value.
        binding.toolbar.menu.findItem(R.id.copy_order_number)?.isVisible = true

        refreshOptionsMenu()
    }

    private fun bindAdditionalService(order: OrderState) {
        // An explicit status wins; otherwise it is resolved from the booking. The other binders
        // below follow the same rule.
        val status = order.status ?: OrderStatusResolver.resolve(order.booking)
        // Shown only for "completed". State and actions are set even when the view is hidden.
        binding.additionalServiceView.isVisible = status == "completed"
        binding.additionalServiceView.setState(order.additionalServices)
        binding.additionalServiceView.additionalServiceActions = ::handleAdditionalService
    }

    private fun bindZendaRio() {
        // Set first: setting a listener makes the card clickable, and the card's state (bound next, at once if it is in) makes it clickable (buy) or not (loading, error).
        binding.onlineRegInfoView.setOnClickListener { onlineRegViewModel.openOnlineRegPostsale() }
        // The info view is filled from the collaborator's state stream.
        onlineRegViewModel.state.bindToView(this, binding.onlineRegInfoView::setInfo)
    }

    private fun bindBaggage() {
        // The listener is set before the state stream is bound, in the same order as bindZendaRio.
        binding.baggageInfoView.setOnClickListener { baggageViewModel.openValmeDor() }
        baggageViewModel.state.bindToView(this, binding.baggageInfoView::setInfo)
    }

    private fun bindPaymentType(order: OrderState, paymentProccessing: Boolean) {
        val status = order.status ?: OrderStatusResolver.resolve(order.booking)
        // For example, an action equal to the PAYMENT_ACCEPTED key makes payStatus true. The
        // chooser is then shown unless the booking is in OCT request state or a payment is
        // processing, and it is enabled only on a payment-error status.
        val payStatus = order.booking.action == BookingAction.PAYMENT_ACCEPTED.key ||
                order.booking.action == BookingAction.GDS_PAYMENT_ACCEPTED.key ||
                status == "payment_error" ||
                status == "gds_payment_error"
        val isPaymentError = status == "payment_error" || status == "gds_payment_error"
        val needShowPaymentType = !order.booking.isOctRequestStatus() && payStatus
        binding.choosePaymentTypeView.isVisible = needShowPaymentType && paymentProccessing.not()
        binding.choosePaymentTypeView.isEnabled = isPaymentError
        // A null list of available payments counts as empty and gives the single-type title.
        val titleRes = if ((order.booking.availablePayments ?: emptyList()).size > 1) {
            R.string.choose_payment_type
        } else {
            R.string.payment_type
        }
        binding.choosePaymentTypeView.setTitle(titleRes)
    }

    // The card depends on the states of the first and the second payment attempts.
    private fun bindPaymentInfo(order: OrderState, hasServices: Boolean, paymentProccessing: Boolean) {
        val paymentStates = order.booking.payment
        // The card is hidden when there is no payment data, when there are services, or while a
        // payment is processing.
        if (paymentStates == null || hasServices || paymentProccessing) {
            binding.paymentErrorInformation.isVisible = false
            return
        }
        // A missing first state becomes UNKNOWN, which matches none of the branches and so hides
        // the card.
        val payState1 = paymentStates.getFirstPaymentState() ?: PayState.UNKNOWN
        val payState2 = paymentStates.getSecondPaymentState()
        // First NOT_AUTHORIZE with no second attempt, or a NO_ATTEMPT second state, gives the
        // payment error card.
        if (
            payState1 == PayState.PAYMENT_NOT_AUTHORIZE &&
            (payState2 == null || payState2 == PayState.NO_ATTEMPT)
        ) {
            binding.paymentErrorInformation.run {
                setCardStyle(2)
                setTitle(R.string.payment_error_title)
                setSubtitle(R.string.payment_not_authorized_subtitle)
                isVisible = true
            }
        } else if (
            ((payState1 == PayState.NEED_CONFIRM && payState2 == PayState.NEED_TDS) ||
                    (payState1 == PayState.AUTHORIZE && payState2 == PayState.NEED_SPB)) &&
            order.booking.action?.lowercase(Locale.ROOT) == "payment_accepted"
        ) {
            binding.paymentErrorInformation.run {
                setCardStyle(1)
                setTitle(R.string.payment_accepted_title)
                setSubtitle(R.string.payment_accepted_subtitle)
                isVisible = true
            }
        } else if (payState1 == PayState.CANCELED && payState2 == PayState.PAYMENT_NOT_AUTHORIZE) {
            binding.paymentErrorInformation.run {
                setCardStyle(2)
                setTitle(R.string.payment_error_title)
                setSubtitle(R.string.payment_canceled_subtitle)
                isVisible = true
            }
        } else if (
            payState1 == PayState.CANCELED &&
            (payState2 == PayState.NEED_TDS || payState2 == PayState.NEED_SPB)
        ) {
            binding.paymentErrorInformation.run {
                setCardStyle(1)
                setTitle(R.string.payment_confirmation_title)
                setSubtitle(R.string.payment_confirmation_subtitle)
                isVisible = true
            }
        } else {
            binding.paymentErrorInformation.isVisible = false
        }
    }

    private fun bindPassengerContact(order: OrderState) {
        val passengerState = order.status ?: OrderStatusResolver.resolve(order.booking)
        // Shown for completed or canceled orders. Passengers are bound only when the booking is a
        // BookingGetResponse.
        binding.passengerContactView.isVisible = passengerState == "completed" || passengerState == "canceled"
        val response = order.booking as? BookingGetResponse
        if (response != null) {
            binding.passengerContactView.bindPassengers(response.passengers)
            binding.passengerContactView.onClickListener = orderViewModel::navigateToPassengerAndTickets
        }
    }

    private fun bindPushNotifications() {
        // The title and the block follow isAllEnabled, and each toggle follows its own
        // availability flag.
        binding.pushNotificationTitle.isVisible = pushNotificationsViewModel.isAllEnabled
        binding.pushNotificationBlock.isVisible = pushNotificationsViewModel.isAllEnabled
        binding.pushNotificationBlock.primaryToggle.isVisible = pushNotificationsViewModel.isPushAvailable
        binding.pushNotificationBlock.secondaryToggle.isVisible = pushNotificationsViewModel.isRussianAvailable
        // The primary toggle's checked state comes from pushEnabled, and toggling it opens the
        // push settings. The secondary toggle mirrors emailEnabled, and toggling it registers the
        // token.
        pushNotificationsViewModel.pushEnabled
            .observeValue(this, binding.pushNotificationBlock.primaryToggle::setChecked)
        binding.pushNotificationBlock.primaryToggle.toggleListener = { pushNotificationsViewModel.openPushSettings() }
        pushNotificationsViewModel.emailEnabled
            .observeValue(this, binding.pushNotificationBlock.secondaryToggle::setChecked)
        binding.pushNotificationBlock.secondaryToggle.toggleListener = { pushNotificationsViewModel.registerToken() }
    }

    private fun bindScheduleChanges(order: OrderState) {
        // When support is disabled the block is hidden and left unbuilt.
        if (scheduleChangeViewModel.supportEnabled.not()) {
            binding.scheduleChangeBlock.isVisible = false
            return
        }
        val booking = order.booking as? ExtendedBooking
        // A booking that is not an ExtendedBooking, or has no schedule changes, gives an empty
        // list, and the block is then hidden.
        val changesForView = booking?.scheduleChanges?.map { ScheduleChangeState(it, booking) } ?: emptyList()
        binding.scheduleChangeBlock.isVisible = changesForView.isNotEmpty()
        // The block is rebuilt from scratch on each render, one view per change.
        binding.scheduleChangeBlock.removeAllViews()
        changesForView.map { schedule ->
            val changeInfo = ScheduleChangeView(requireContext())
            changeInfo.setState(schedule)
            changeInfo.setOnClicked { changeType ->
                when (changeType) {
                    // Only CANCEL and REPLACE open support; every other change type is ignored.
                    ScheduleChange.ChangeType.CANCEL -> scheduleChangeViewModel.openCancellationSupport()
                    ScheduleChange.ChangeType.REPLACE -> scheduleChangeViewModel.openScheduleChangeSupport()
                    else -> Unit
                }
            }
            binding.scheduleChangeBlock.addView(changeInfo)
            changeInfo
        }
    }

    private fun bindContactDetails(order: OrderState, details: Details?) {
        val status = order.status ?: OrderStatusResolver.resolve(order.booking)
        // Hidden unless the order is completed or canceled and has details.
        if (status != "completed" && status != "canceled" || details == null) {
            binding.contactDetails.root.isVisible = false
            return
        }
        val email = details.email
        val phoneNumber = details.phoneNumber
        // For example, an email without a phone hides the phone row and the separator. A phone
        // without an email hides the email row. Both present shows both rows, with the phone
        // formatted. Both blank hides the whole block.
        if (!email.isNullOrBlank() || !phoneNumber.isNullOrBlank()) {
            binding.contactDetails.root.isVisible = true
            binding.contactDetails.phoneContainer.isVisible = true
            binding.contactDetails.emailContainer.isVisible = true
            binding.contactDetails.separator.isVisible = true
            if (!email.isNullOrBlank()) {
                if (!phoneNumber.isNullOrBlank()) {
                    binding.contactDetails.phoneText.text = PhoneFormatter.format(phoneNumber)
                    binding.contactDetails.emailText.text = email
                } else {
                    binding.contactDetails.phoneContainer.isVisible = false
                    binding.contactDetails.separator.isVisible = false
                    binding.contactDetails.emailText.text = email
                }
            } else {
                binding.contactDetails.emailContainer.isVisible = false
                binding.contactDetails.separator.isVisible = false
                binding.contactDetails.phoneText.text = PhoneFormatter.format(phoneNumber)
            }
        } else {
            binding.contactDetails.root.isVisible = false
        }
    }

    private fun bindCancelableState(order: OrderState) {
        val status = order.status ?: OrderStatusResolver.resolve(order.booking)
        // Any status other than completed or canceled counts as cancelable, including one resolved
        // from the booking.
        val isCancelable = status != "completed" && status != "canceled"
        paymentDetailsViewModel.setFirstPaymentFlag(isCancelable)
    }

    private fun bindCompletedState(order: OrderState) {
        val status = order.status ?: OrderStatusResolver.resolve(order.booking)
        // Selected exactly for completed or canceled orders, the complement of
        // bindCancelableState.
        bonusesViewModel.setSelected(
            status == "completed" || status == "canceled"
        )
    }

    private fun bindPaymentErrorState(order: OrderState, paymentProccessing: Boolean) {
        val status = order.status ?: OrderStatusResolver.resolve(order.booking)
        // For example, "payment_error" on a non-OCT booking with no payment processing sets the
        // flag. Any processing clears it.
        val isPaymentError = (status == "payment_error" || status == "gds_payment_error") &&
                order.booking.isOctRequestStatus().not() && paymentProccessing.not()
        paymentDetailsViewModel.setSecondPaymentFlag(isPaymentError)
    }

    /**
     * Null when the container is empty or its first child is not a status card.
     */
    private fun getFlightInfoView(): StatusCardView? =
        binding.statusCardContainer.getChildAt(0) as? StatusCardView

    /**
     * Reads the latest order without subscribing; null until an order has loaded.
     */
    private fun getOrderNumber(): String? =
        orderViewModel.orderState.value?.booking?.orderNumber

    companion object {
        /**
         * The same key is used when writing the arguments in newInstance and when reading them
         * through the args delegate.
         */
        private const val ARGS = "ARGS_ORDER_FRAGMENT"

        fun newInstance(args: OrderFragmentArgs): OrderFragment {
            return OrderFragment().withArguments(
                ARGS to args
            )
        }
    }
}

// The names OrderFragment reads for the binding's views; the binding lists its own views in the
// alphabetical order of these names (included layouts apart).
private val FragmentOrderBinding.blockError get() = contentFrame
private val FragmentOrderBinding.bookingProgress get() = loaderView
private val FragmentOrderBinding.choosePaymentTypeView get() = paymentTypeView
private val FragmentOrderBinding.completedPaymentDetails get() = completePaymentDetailsView
private val FragmentOrderBinding.completedPaymentDetailsTilte get() = firstText
private val FragmentOrderBinding.contactDetails get() = userContacts
private val FragmentOrderBinding.coordinatorLayout get() = coordinatorContent
private val FragmentOrderBinding.errorLayout get() = errorBlock
private val FragmentOrderBinding.issuingOrderPaymentDetailsView get() = issuingPaymentDetailsView
private val FragmentOrderBinding.noInternetErrorView get() = emptyPageView
private val FragmentOrderBinding.paymentErrorInformation get() = informationCardView
private val FragmentOrderBinding.progressLoading get() = secondLoader
private val FragmentOrderBinding.pushNotificationBlock get() = pushNotificationsView
private val FragmentOrderBinding.pushNotificationTitle get() = secondText
private val FragmentOrderBinding.scheduleChangeBlock get() = linearContainer
private val FragmentOrderBinding.statusCardContainer get() = secondFrame

private val ItemUserContactsBinding.phoneText get() = phoneTextView
private val ItemUserContactsBinding.emailText get() = emailTextView
private val ItemUserContactsBinding.phoneContainer get() = phoneGroup
private val ItemUserContactsBinding.emailContainer get() = emailGroup
private val ItemUserContactsBinding.separator get() = divider
private val BlockCommonErrorBinding.errorMessage get() = messageView
private val BlockCommonErrorBinding.btnHandleError get() = retryButton
/**
 * The toggle is fetched through its getter on each access rather than cached.
 */
private val PushNotificationsView.primaryToggle get() = getMarketingToggle()
private val PushNotificationsView.secondaryToggle get() = getServiceToggle()
