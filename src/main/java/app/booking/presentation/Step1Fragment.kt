/*
 * The first booking step screen. It builds a dependency component once, through a retained
 * ComponentViewModel, and obtains seven other view models from it, each created lazily.
 * onViewCreated then binds itinerary, contacts, tariffs, payment, passengers and the referral
 * button by observing those view models' LiveData and updating the bound views. Every binder reads
 * the view through binding.get() and returns early if it is absent. A navigator is attached to the
 * component's navigator holder in onResume and removed in onDestroyView, so any view model first
 * read before the component exists makes withComponent throw.
 */
package app.booking.presentation

import adapter.CompositeAdapter
import adapter.AdapterDelegate
import adapter.AsyncItemViewHolder
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper.getOrCreateViewModel
import app.feature.di.ComponentViewModel
import contactdetails.ContactDetailsViewModel
import app.lists.ui.DefaultActions
import documents.DocumentPickerData
import app.ext2.combinePairs
import app.ext2.combineTriple
import app.ext2.hideKeyboardFromView
import app.ext2.setClickAction
import app.itinerary.ItineraryBannerViewModel
import app.navigation10.FragmentNavigator as LegacyScreenEvents
import passengerholders.PassengerStep1FeatureViewHolder
import passenger.ui.mapper.PassengerStep1ViewHolder
import passengerpicker.showPassengerSearchDialog
import app.booking.passengers2.DocumentTypeItem
import app.booking.passengers2.FormAction as FormEvent
import app.booking.passengers2.TravellerItem
import app.booking.passengers2.TravellersViewModel
import paymentdetails.step1.Step1PaymentDetailsPresenter
import referralcode.ReferralCodeViewModel
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.core.android.binding.custom.ViewBindingDelegate
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapper
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.mainflow.R
import ru.zenvinex.mainflow.databinding.Step1FragmentBinding
import app.selection3.showItemSelectionDialog
import app.di.component.AppComponentFactory
import app.di.component.AppConfig as Step1Component
import app.di.component.AppConfigurationImpl as Step1Dependencies
import tariff.ui.createTariffSummaryDelegates as createTariffsAdapter
import app.booking7.Step1ViewModel as TariffsViewModel
import app.booking.presentation.BookingEventHandler as Step1ViewModel
import app.travel.state.DetailsItem

class Step1Fragment : BaseFragment(R.layout.step_1_fragment) {

    override val screenName: String = "first_step_screen"

    /**
     * Holds the component for every other view model here: withComponent reads its component, so
     * the first access to any of them runs this lazy first and, through the factory lambda,
     * createComponent.
     */
    private val componentViewModel: ComponentViewModel<Step1Component> by lazy {
        getOrCreateViewModel(
            this,
            ViewModelFactory(ComponentViewModel::class.java) { ComponentViewModel { createComponent() } },
            ComponentViewModel::class.java,
        ).cast()
    }

    /**
     * Referral view model; its russianFlag and openBottomSheet drive the referral button.
     */
    private val searchViewModel: ReferralCodeViewModel by lazy {
        getOrCreateViewModel(
            this,
            ViewModelFactory(ReferralCodeViewModel::class.java) { withComponent { it.referralCodeViewModel() } },
            ReferralCodeViewModel::class.java,
        )
    }

    /**
     * Here Step1ViewModel is the alias for BookingEventHandler and is used only for
     * trackBookingSubmit, while the tariffs model below is the other Step1ViewModel type.
     */
    private val step1ViewModel: Step1ViewModel by lazy {
        getOrCreateViewModel(
            this,
            ViewModelFactory(Step1ViewModel::class.java) { withComponent { it.bookingEventHandler() } },
            Step1ViewModel::class.java,
        )
    }

    private val passengersViewModel: TravellersViewModel by lazy {
        getOrCreateViewModel(
            this,
            ViewModelFactory(TravellersViewModel::class.java) { withComponent { it.travellersViewModel() } },
            TravellersViewModel::class.java,
        )
    }

    private val itineraryViewModel: ItineraryBannerViewModel by lazy {
        getOrCreateViewModel(
            this,
            ViewModelFactory(ItineraryBannerViewModel::class.java) { withComponent { it.itineraryBannerViewModel() } },
            ItineraryBannerViewModel::class.java,
        )
    }

    private val contactsPresenter: ContactDetailsViewModel by lazy {
        getOrCreateViewModel(
            this,
            ViewModelFactory(ContactDetailsViewModel::class.java) { withComponent { it.contactDetailsViewModel() } },
            ContactDetailsViewModel::class.java,
        )
    }

    /**
     * Supplies the tariff list state; its isVisible flag also gates the referral button and the
     * submit tracking.
     */
    private val tariffsViewModel: TariffsViewModel by lazy {
        getOrCreateViewModel(
            this,
            ViewModelFactory(TariffsViewModel::class.java) { withComponent { it.step1ViewModel() } },
            TariffsViewModel::class.java,
        )
    }

    private val paymentViewModel: Step1PaymentDetailsPresenter by lazy {
        getOrCreateViewModel(
            this,
            ViewModelFactory(Step1PaymentDetailsPresenter::class.java) { withComponent { it.step1PaymentDetailsPresenter() } },
            Step1PaymentDetailsPresenter::class.java,
        )
    }

    /**
     * Binds to requireView(), so it is usable only while a view exists; binding.get() can be null,
     * which is why every binder begins with a null check.
     */
    private val binding: ViewBindingWrapper<Step1FragmentBinding> by ViewBindingDelegate {
        Step1FragmentBinding.bind(requireView())
    }

    /**
     * Created once per fragment instance and reattached to the new RecyclerView in bindTariffs
     * each time the view is recreated.
     */
    private val tariffsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        createTariffsAdapter()
    }

    /**
     * Registered as the navigator in onResume and removed in onDestroyView.
     */
    private val eventSource = LegacyScreenEvents(this)

    // Looks up the dependencies provider in the parent fragments, then in the activity and the application.
    private fun createComponent(): Step1Component {
        var parent = parentFragment
        var provider: Any? = parent
        val searchLog = StringBuffer()
        if (provider != null) {
            searchLog.append("Searching suitable parent fragment from ${provider::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${this::class.simpleName} has not parent fragment.")
        }
        // Each step moves one level up the parent-fragment chain; the loop stops at the first
        // Provider or when the chain runs out with provider null.
        while (provider != null && provider !is Step1Dependencies.Provider) {
            parent = parent?.parentFragment
            provider = parent
            if (provider != null) {
                searchLog.append(" ${provider::class.simpleName} ")
            }
        }
        // The log still ends with the colon only when the loop appended no ancestor name after the
        // first parent.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${Step1Dependencies.Provider::class.simpleName} not found")
        }
        val hostActivity = activity
        val application = hostActivity?.application
        val fullLog = searchLog.append("\n").append(
            "Fragment activity is " +
                (if (hostActivity != null) hostActivity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // A null provider means no ancestor fragment qualified, so the activity is tried, then the
        // application; if neither implements the interface, the search log goes into the
        // exception.
        if (provider == null) {
            provider = when {
                hostActivity is Step1Dependencies.Provider -> hostActivity.cast<Step1Dependencies.Provider>()
                application is Step1Dependencies.Provider -> application.cast<Step1Dependencies.Provider>()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider ${Step1Dependencies.Provider::class.simpleName}" +
                        " for $this, search log: \n $fullLog"
                )
            }
        }
        // Whichever provider was found supplies step1Dependencies to the component builder.
        return AppComponentFactory.builder().build(provider.step1Dependencies())
    }

    private fun setupFriendReferralButton() {
        binding.get()?.button?.apply {
            // The keyboard is hidden before the referral bottom sheet opens.
            setClickAction {
                hideKeyboardFromView()
                searchViewModel.openBottomSheet()
            }
        }
        observeFriendReferralVisibility()
    }

    private fun observeFriendReferralVisibility() {
        // The button shows only when both values are true. For example, ruFlag true with tariffs
        // still loading (isVisible false) keeps it hidden.
        observeInViewChanges(
            searchViewModel.russianFlag.combinePairs(
                tariffsViewModel.state.map { it.isVisible }.distinctUntilChanged()
            )
        ) { (ruFlag, isTariffsVisible) ->
            binding.get()?.button?.isVisible = isTariffsVisible && ruFlag
        }
    }

    /**
     * trackBookingSubmit fires only once passengers and tariffs are visible and a payment result
     * exists. distinctUntilChanged keeps identical re-emissions from calling it again.
     */
    private fun observeContinueEvent() {
        observeInViewChanges(
            combineTriple(
                passengersViewModel.dialogShown.distinctUntilChanged(),
                tariffsViewModel.state.map { it.isVisible }.distinctUntilChanged(),
                paymentViewModel.result.distinctUntilChanged(),
            )
        ) { (passengersVisible, tariffsVisible, paymentResult) ->
            if (passengersVisible && tariffsVisible && paymentResult != null) {
                // With passengers shown, tariffs visible and a non-null payment result, each later
                // distinct change among the three values calls this again.
                step1ViewModel.trackBookingSubmit()
            }
        }
    }

    private fun bindContactsView() {
        with(binding.get() ?: return) {
            personContacts.apply {
                // The view does not restore its own saved state; its fields are refilled from
                // contactsPresenter.state on each emission.
                isSaveFromParentEnabled = false
                onLogInClickListener = contactsPresenter::openNextScreen
                onEmailChangeListener = contactsPresenter::onEmailChanged
                onEmailFocusChangeListener = contactsPresenter::onEmailFocusChanged
                onPhoneChangeListener = contactsPresenter::onPhoneChanged
                onPhoneFocusChangeListener = contactsPresenter::onPhoneFocusChanged
            }

            observeInViewChanges(contactsPresenter.state) { vm ->
                footerText.isVisible = vm.isVisible
                personContacts.apply {
                    isVisible = vm.isVisible
                    isEnabled = vm.isEnabled
                    email = vm.emailAddress
                    // The error resource is passed only while isEmailErrorVisible is true;
                    // otherwise null is assigned.
                    emailError =
                        vm.emailErrorTextRes?.takeIf {
                            vm.isEmailErrorVisible
                        }
                    setWizzairEmailErrorBannerVisible(vm.isWizzairEmailErrorVisible)
                    phone = vm.phoneNumber
                    // The phone error needs both the visibility flag and an actual error.
                    phoneNumberErrorVisible = vm.isPhoneErrorVisible && vm.hasPhoneError
                    isLogInButtonVisible = vm.isLogInButtonEnabled
                }
            }
        }
    }

    private fun bindItineraryView() {
        with(binding.get() ?: return) {
            flightInfo.setOnClickListener { itineraryViewModel.onOpenItineraryClicked() }
            observeInViewChanges(itineraryViewModel.state) { vm ->
                flightInfo.isVisible = vm.hasInfo()
                itineraryShimmers.root.isVisible = !vm.hasInfo()
                val info = vm.info ?: return@observeInViewChanges
                flightInfo.update(
                    arrivalCity = info.arrivalCity,
                    departureCity = info.departureCity,
                    acrossTripsCount = info.acrossTripsCount,
                    toDepartureTime = info.toDepartureTime,
                    backDepartureTime = info.backDepartureTime
                )
            }
        }
    }

    private fun bindPassengersSection() {
        with(binding.get() ?: return) {
            // A new adapter is built for each view, so the feature flag is read again after
            // recreation.
            val passengersAdapter = createPassengersAdapter()
            recyclerView.adapter = passengersAdapter
            // The list and title follow dialogShown, the shimmer shows while it is false, and
            // informationCard needs both dialogShown and loading to be true.
            observeInViewChanges(passengersViewModel.dialogShown.combinePairs(passengersViewModel.getLoading())) { (isVisible, isLoading) ->
                recyclerView.isVisible = isVisible
                titleText.isVisible = isVisible
                passengersShimmers.root.isVisible = !isVisible
                informationCard.isVisible = isVisible && isLoading
            }
            observeInViewChanges(passengersViewModel.getTravellers()) { models ->
                passengersAdapter.items = models
            }
            observeInViewChanges(passengersViewModel.documentPicker) { data ->
                showDocumentPicker(data)
            }

            // Each emission carries a passenger index and candidates. A removal is sent for that
            // index before the search dialog opens. A pick sends an update and updates the
            // passenger, and dismissing the dialog sends sendPassengerIndexAmount for the same
            // index.
            observeInViewChanges(passengersViewModel.getPassengers()) { (index, passengers) ->
                passengersViewModel.sendPassengerRemoval(index)
                showPassengerSearchDialog(requireActivity(), passengers) { passenger: Passenger ->
                    passengersViewModel.sendPassengerUpdate(index, passenger)
                    passengersViewModel.updatePassenger(index, passenger)
                }.doOnDismiss {
                    passengersViewModel.sendPassengerIndexAmount(index)
                }
            }
            observeInViewChanges(passengersViewModel.getActions()) { state ->
                scrollView.post {
                    when (state) {
                        is FormEvent.IndexAction -> scrollToPassenger(state.index)
                        // ClearAction scrolls to the first tariff whose seats are disabled.
                        FormEvent.ClearAction -> scrollToFirstInvalidTariff()
                        FormEvent.DismissAction -> {
                            // DismissAction scrolls to the contacts block and clears focus from
                            // its fields.
                            scrollView.smoothScrollTo(0, personContacts.top)
                            personContacts.clearFocusOnFields()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    private fun bindPaymentDetails() {
        with(binding.get() ?: return) {
            observeInViewChanges(paymentViewModel.result) { data ->
                paymentDetailsShimmers.isVisible = data == null
                paymentDetails.isVisible = data != null

                data ?: return@observeInViewChanges
                paymentDetails.setState(data)
            }
        }
    }

    private fun bindTariffs() {
        with(binding.get() ?: return) {
            secondRecyclerView.adapter = tariffsAdapter
            observeInViewChanges(tariffsViewModel.state) { state ->
                secondRecyclerView.isVisible = state.isVisible
                travelDetailsShimmers.isVisible = !state.isVisible
                tariffsAdapter.items = state.detailsItems
            }
        }
    }

    private fun setupToolbar() {
        binding.get()?.toolbar?.let {
            // The toolbar shows an up arrow.
            setupToolbar(it, enableArrowUp = true)
        }
    }

    private fun scrollToPassenger(position: Int) {
        with(binding.get() ?: return) {
            val parentTop = recyclerView.top
            // Reads the layout manager's child at this index; if the layout manager or child is
            // missing, the offset is 0 and the scroll stops at the list's top. The jump is
            // immediate.
            val childTop = recyclerView.layoutManager?.getChildAt(position)?.top ?: 0
            scrollView.scrollTo(0, parentTop + childTop)
        }
    }

    private fun scrollToFirstInvalidTariff() {
        with(binding.get() ?: return) {
            // Finds the first RailwayState whose seatsState.isEnabled is false. A null seatsState
            // never matches, since null == false is false. For example, [other, Railway(enabled),
            // Railway(disabled)] gives 2, while no match gives -1 and returns without scrolling.
            val position = tariffsAdapter.items
                .cast<List<DetailsItem>>()
                .indexOfFirst { (it as? DetailsItem.RailwayState)?.seatsState?.isEnabled == false }
            if (position == -1) return
            val parentTop = secondRecyclerView.top
            val childTop = secondRecyclerView.layoutManager?.getChildAt(position)?.top ?: 0
            // Unlike scrollToPassenger, this scroll is smooth.
            scrollView.smoothScrollTo(0, parentTop + childTop)
        }
    }

    private fun showDocumentPicker(data: DocumentPickerData) {
        requireActivity().showItemSelectionDialog(
            data.documents,
            data.selectedDocument ?: data.documents.first()
        ) { document ->
            passengersViewModel.submitAction(
                DocumentTypeItem(
                    data.index,
                    document
                )
            )
        }
    }

    /**
     * Returns the block's result only when the component exists and the result is non-null; either
     * null case throws IllegalStateException.
     */
    private fun <T> withComponent(block: (Step1Component) -> T): T {
        val component = componentViewModel.component
        if (component != null) {
            val result = block(component)
            if (result != null) {
                return result
            }
        }
        throw IllegalStateException("Component is not initialized")
    }

    private fun createPassengersAdapter(): CompositeAdapter {
        // isFeatureEnabled picks both the layout and the view holder class; both variants forward
        // document toggles to sendDocumentToggle and use the default actions.
        val delegate = if (passengersViewModel.isFeatureEnabled) {
            AdapterDelegate<Any, TravellerItem, AsyncItemViewHolder<TravellerItem, Any>>(
                R.layout.delegate_tariffs_passenger_step_1_feature,
                TravellerItem::class.java,
                { view, _ ->
                    PassengerStep1FeatureViewHolder(view, passengersViewModel::sendDocumentToggle)
                },
                DefaultActions.create()
            )
        } else {
            AdapterDelegate<Any, TravellerItem, AsyncItemViewHolder<TravellerItem, Any>>(
                R.layout.delegate_tariffs_passenger_step_1,
                TravellerItem::class.java,
                { view, _ ->
                    PassengerStep1ViewHolder(view, passengersViewModel::sendDocumentToggle)
                },
                DefaultActions.create()
            )
        }
        return CompositeAdapter(delegate)
    }

    override fun onDestroyView() {
        // The binding is cleared first, then the navigator is removed through the component, and
        // only then does the base class run.
        binding.reset()
        withComponent { it.navigatorHolder().removeNavigator() }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The navigator is set on every resume, so after returning to this screen navigation goes
        // through this fragment's eventSource again.
        withComponent {
            it.navigatorHolder().setNavigator(eventSource)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the binding to be created before the binders below read binding.get().
        binding.ensureInitialized()
        setupToolbar()
        bindItineraryView()
        bindContactsView()
        bindTariffs()
        bindPaymentDetails()
        // Submit tracking is wired before the passengers section, though all observers depend only
        // on LiveData emissions.
        observeContinueEvent()
        bindPassengersSection()
        setupFriendReferralButton()
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the component and its view models.
         */
        fun create() = Step1Fragment()
    }
}
