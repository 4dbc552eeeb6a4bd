/*
 * Connects the views of the second booking step to their view models. Each public bind or setup
 * function takes the fragment, a provider that returns the current view binding or null, and one
 * view model. It attaches click listeners that forward to that view model and registers observers
 * that redraw one block of the screen. Most render paths fetch the binding again on every emission
 * and return quietly when it is null; the promo-code and flight-info blocks instead keep the
 * binding fetched at setup. The refund, insurance, meal, online-registration and ZenreTro blocks
 * share one shape: a hidden case and one or more shown cases, drawn as container visibility, the
 * toggle's selected flag and a subtitle. Prices are formatted by each view model's currencyTool,
 * except insurance, whose selection already carries a formatted price.
 */
package app.booking.viewmodel

import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import bonus.BonusSpendViewModel
import booking.R
import flightinfo.FlightInfoState
import app.format.PriceFormatter
import app.guarantee2.GuaranteeState
import app.guarantee2.GuaranteeViewModel
import booking.insurance.BookingInsurancesViewModel
import booking.insurance.InsuranceSelection
import itinerary.ItineraryViewModel
import livedata.combineLiveDataPair
import raltevik.ZendaRioViewModel
import raltevik.ResultState
import app.paymentdetails.step2.PaymentDetailsViewModel
import app.booking.payment2.PaymentMethodViewModel
import dravivik.ZenreTroViewModel
import dravivik.ZenreTroViewState
import promocode.PromoCodeViewModel
import app.refund4.RefundState
import app.refund4.RefundViewModel
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.mainflow.databinding.Step2FragmentBinding
import seats.SeatsStatus
import seatselect.SeatSelectionViewModel
import app.seatselection.SeatSelectionState
import selection.SelectionState
import selection.SelectionViewModel
import spans.LinkSpanFactory
import spans.buildTextWith
import app.ui2.BaseFragment

/**
 * Holds no fields of its own, so all state lives in the view models and in the views that the
 * observers write to.
 */
object Step2Binder {
    fun bindPaymentDetails(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: PaymentDetailsViewModel
    ) {
        // Any emission on actions scrolls the page to the y position of the seat-selection
        // container's bottom edge; the emitted value itself is not read.
        fragment.observeInView(vm.actions) {
            val binding = binding() ?: return@observeInView
            binding.scrollView.smoothScrollTo(0, binding.seatsSelectionContainer.bottom)
        }
        fragment.observeInViewChanges(vm.paymentDetails) { paymentDetails ->
            val binding = binding() ?: return@observeInViewChanges
            // A null value only hides the details view and does not clear it, so the last state
            // set stays inside the view until a non-null value arrives.
            if (paymentDetails != null) {
                binding.step2PaymentDetailsView.setState(paymentDetails)
                binding.step2PaymentDetailsView.isVisible = true
            } else {
                binding.step2PaymentDetailsView.isVisible = false
            }
        }
    }

    fun bindPaymentMethods(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: PaymentMethodViewModel
    ) {
        fragment.observeInViewChanges(vm.summaryState) { state ->
            val binding = binding() ?: return@observeInViewChanges
            state ?: return@observeInViewChanges
            // There is a choice only with two or more payment types. With one or none, the chooser
            // is still bound with hasChoice false and its selection is then disabled.
            val hasChoice = state.paymentTypes.size > 1
            binding.paymentTypeChooser.bind(
                state,
                hasChoice,
                vm::changeSelectedPayment,
                vm.hasGdsPayment(),
                vm::navigateToAboutAcquiring
            )
            if (!hasChoice) {
                binding.paymentTypeChooser.disableSelection()
            }
        }
        // The selected type is pushed apart from the summary, so a change of selection updates the
        // chooser without binding it again; null values are skipped.
        fragment.observeInViewChanges(vm.selectedPaymentType) { type ->
            val binding = binding() ?: return@observeInViewChanges
            type ?: return@observeInViewChanges
            binding.paymentTypeChooser.setSelectedPaymentType(type)
        }
    }

    fun bindPromoCode(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: PromoCodeViewModel
    ) {
        // The binding is fetched once here and kept by all five listeners and both observers
        // below; if it is null at setup, nothing is wired at all.
        val binding = binding() ?: return

        binding.promoCodeBlock.apply {
            setOnShowPromoBlock { vm.showPromoCodeForm() }
            doOnPromoCodeChanged { promoCode -> vm.setPromoCode(promoCode) }
            setOnInfoClickedListener { vm.navigateToPromoCodeInfo() }
            setOnApplyClickedListener { vm.validate() }
            setOnDeleteClickedListener { vm.reset() }
        }

        fragment.observeInView(vm.state) { binding.promoCodeBlock.setState(it) }
        // The visibility of the whole promo block follows the localized flag, separately from the
        // block's own state.
        fragment.observeInView(vm.localized) { isVisible ->
            binding.promoCodeBlock.isVisible = isVisible
        }
    }

    fun setupRefund(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: RefundViewModel
    ) {
        // This binding is used only to wire the listeners. The state observer passes the provider
        // on, so each emission fetches the binding again.
        val refundBinding = binding() ?: return

        fragment.observeInView(vm.state) { state ->
            applyRefundState(binding, vm, state)
        }
        // Passes the opposite of the toggle's isSelected at click time, the flag rendering sets.
        refundBinding.refundContainer.toggle.setOnClickListener { onRefundToggleClicked(vm, refundBinding, it) }
        // A tap on the container outside the toggle opens the refund info instead of changing the
        // selection.
        refundBinding.refundContainer.setOnClickListener { onRefundInfoClicked(vm, it) }
    }

    private fun applyRefundState(
        binding: Function0<Step2FragmentBinding?>,
        vm: RefundViewModel,
        state: RefundState
    ) {
        val binding = binding() ?: return
        // currencyTool is read on every emission but used only by the Priced branch.
        val priceFormatter = vm.currencyTool
        // Unavailable hides the block, Available shows it unselected, and Priced shows it selected
        // with its formatted price as the subtitle.
        when (state) {
            RefundState.Unavailable -> hideRefundBlock(binding)
            is RefundState.Available -> showRefundUnselected(binding, state.boosterEnabled)
            is RefundState.Priced -> showRefundSelected(binding, state, priceFormatter)
        }
    }

    private fun showRefundSelected(
        binding: Step2FragmentBinding,
        state: RefundState.Priced,
        priceFormatter: PriceFormatter
    ) {
        // Showing the selected state hides any booster-conflict label left over from an Available
        // render.
        binding.refundContainer.isVisible = true
        binding.refundContainer.toggle.isSelected = true
        binding.refundContainer.setErrorLabelVisibility(false)
        binding.refundContainer.subtitle = priceFormatter.formatPrice(state.price)
    }

    /**
     * Clears the price subtitle and shows the conflict label only when boosterEnabled is true. The
     * label text is set only in that case, so a hidden label keeps whatever text it had before.
     */
    private fun showRefundUnselected(binding: Step2FragmentBinding, boosterEnabled: Boolean) {
        binding.refundContainer.isVisible = true
        binding.refundContainer.toggle.isSelected = false
        binding.refundContainer.subtitle = null
        binding.refundContainer.setErrorLabelVisibility(boosterEnabled)
        if (boosterEnabled)
            binding.refundContainer.setErrorLabelSubtitle(binding.root.resources.getString(R.string.refund_booster_conflict))
    }

    private fun hideRefundBlock(binding: Step2FragmentBinding) {
        binding.refundContainer.isVisible = false
    }

    private fun onRefundToggleClicked(
        refundVM: RefundViewModel,
        binding: Step2FragmentBinding,
        view: View
    ) {
        refundVM.onRefundToggled(!binding.refundContainer.toggle.isSelected)
    }

    private fun onRefundInfoClicked(refundVM: RefundViewModel, view: View) {
        refundVM.openRefundInfo()
    }

    fun setupInsurances(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: BookingInsurancesViewModel
    ) {
        observeInsurances(fragment, binding, vm)
    }

    private fun observeInsurances(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: BookingInsurancesViewModel
    ) {
        // Both listeners are attached once at setup. The toggle always clears the selected
        // insurances, whatever the current selection; a tap elsewhere on the container opens the
        // insurance sheet.
        val insuranceBinding = binding() ?: return
        insuranceBinding.insuranceContainer.toggle.setOnClickListener { onInsuranceToggleClicked(vm, it) }
        insuranceBinding.insuranceContainer.setOnClickListener { onInsuranceDetailsClicked(vm, it) }
        fragment.observeInViewChanges(vm.insurancesState) { state ->
            renderInsurances(binding, state)
        }
    }

    /**
     * Public, so a caller can draw a selection directly. A null selection hides the block; the
     * other two cases show it with the toggle set to match.
     */
    fun renderInsurances(
        binding: Function0<Step2FragmentBinding?>,
        insurance: InsuranceSelection?
    ) {
        val binding = binding() ?: return
        when (insurance) {
            null -> hideInsuranceBlock(binding)
            is InsuranceSelection.NotSelected -> showUnselectedInsurance(binding, insurance)
            is InsuranceSelection.Selected -> showSelectedInsurance(binding, insurance)
        }
    }

    private fun onInsuranceToggleClicked(
        insurancesVM: BookingInsurancesViewModel,
        view: View
    ) {
        insurancesVM.clearSelectedInsurances()
    }

    private fun onInsuranceDetailsClicked(
        insurancesVM: BookingInsurancesViewModel,
        view: View
    ) {
        insurancesVM.showInsuranceSheet()
    }

    private fun hideInsuranceBlock(binding: Step2FragmentBinding) {
        binding.insuranceContainer.isVisible = false
    }

    private fun showUnselectedInsurance(
        binding: Step2FragmentBinding,
        insurance: InsuranceSelection.NotSelected
    ) {
        binding.insuranceContainer.isVisible = true
        binding.insuranceContainer.toggle.isSelected = false
        // The unselected subtitle is a fixed string; nothing from the NotSelected value is used
        // here.
        binding.insuranceContainer.setSubtitle(binding.root.resources.getString(R.string.insurance_not_selected))
    }

    private fun showSelectedInsurance(
        binding: Step2FragmentBinding,
        insurance: InsuranceSelection.Selected
    ) {
        binding.insuranceContainer.isVisible = true
        binding.insuranceContainer.toggle.isSelected = true
        // passengerCount both picks the plural form and fills the second format argument, while
        // the formatted price fills the first. With 3 passengers, the plural entry for 3 is used
        // with the price and 3.
        binding.insuranceContainer.subtitle = binding.root.resources.getQuantityString(
            R.plurals.insurances_selected,
            insurance.passengerCount,
            insurance.formattedPrice,
            insurance.passengerCount
        )
    }

    fun setupSeatSelection(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: SeatSelectionViewModel
    ) {
        observeSeatSelection(fragment, binding, vm)
    }

    private fun observeSeatSelection(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: SeatSelectionViewModel
    ) {
        // Only the click listener needs the binding at setup. The observer passes the provider on
        // and fetches the binding again on each emission.
        val seatBinding = binding() ?: return

        // A single listener instance is set on the container; every tap opens the seat bottom
        // sheet, whatever the current state.
        val listener = View.OnClickListener { view -> onSeatSelectionClicked(vm, view) }
        seatBinding.seatsSelectionContainer.setOnClickListener(listener)
        fragment.observeInView(vm.stateLiveData) { state ->
            applySeatSelectionState(binding, fragment, vm, state)
        }
    }

    private fun applySeatSelectionState(
        binding: Function0<Step2FragmentBinding?>,
        fragment: BaseFragment,
        vm: SeatSelectionViewModel,
        state: SeatSelectionState
    ) {
        renderSeatSelection(binding, fragment, vm, state)
    }

    private fun renderSeatSelection(
        binding: Function0<Step2FragmentBinding?>,
        fragment: BaseFragment,
        vm: SeatSelectionViewModel,
        state: SeatSelectionState
    ) {
        val binding = binding() ?: return
        // Every state other than Selected hides the container and skips the rest of the render.
        if (state !is SeatSelectionState.Selected) {
            binding.seatsSelectionContainer.isVisible = false
            return
        }

        binding.seatsSelectionContainer.isVisible = true
        val resources = binding.root.resources
        val subtitle = formatSeatSelectionSubtitle(resources, vm, state)
        // The warning colour and the error label both depend only on FREE_SEATS_LEFT_NOT_SELECTED,
        // so they always show and hide together.
        val subtitleColor =
            if (state.seatSelectionStatus == SeatsStatus.FREE_SEATS_LEFT_NOT_SELECTED) R.color.seat_selection_warning
            else R.color.seat_selection_default
        val errorVisible =
            state.seatSelectionStatus == SeatsStatus.FREE_SEATS_LEFT_NOT_SELECTED
        binding.seatsSelectionContainer.apply {
            this.subtitle = subtitle
            this.subtitleColor = subtitleColor
            // The error text is set on every render, while its visibility follows errorVisible.
            setErrorLabelSubtitle(context.getString(R.string.seat_selection_error))
            setErrorLabelVisibility(errorVisible)
        }
    }

    private fun onSeatSelectionClicked(
        seatSelectionVM: SeatSelectionViewModel,
        view: View
    ) {
        seatSelectionVM.openBottomSheet()
    }

    private fun formatSeatSelectionSubtitle(
        resources: Resources,
        vm: SeatSelectionViewModel,
        state: SeatSelectionState.Selected
    ): String {
        val totalPrice: Price? = state.totalPrice
        val minPrice: Price? = state.minPrice

        // The branches are checked in order and the first match wins. FREE_SEATS_LEFT_NOT_SELECTED
        // gives the free-seats text even when prices exist. Otherwise a null totalPrice gives
        // price-not-available even if minPrice is set. With a totalPrice and 2 seats chosen, the
        // plural text gets the formatted total and 2. With 0 seats and a minPrice, the "from"
        // price is shown.
        return when {
            state.seatSelectionStatus == SeatsStatus.FREE_SEATS_LEFT_NOT_SELECTED ->
                resources.getString(R.string.seat_selection_free_seats_left)

            totalPrice == null ->
                resources.getString(R.string.price_not_available)

            state.selectedSeatsCount != 0 ->
                resources.getQuantityString(
                    R.plurals.seats_selected,
                    state.selectedSeatsCount,
                    vm.currencyTool.formatPrice(totalPrice),
                    state.selectedSeatsCount
                )

            minPrice != null ->
                resources.getString(
                    R.string.price_from,
                    vm.currencyTool.formatPrice(minPrice)
                )

            else ->
                resources.getString(R.string.price_not_available)
        }
    }

    fun bindBonuses(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: BonusSpendViewModel
    ) {
        observeBonuses(fragment, binding, vm)
    }

    private fun observeBonuses(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: BonusSpendViewModel
    ) {
        fragment.observeInView(vm.bonusEnabled) { bonusEnabled ->
            val binding = binding() ?: return@observeInView
            // Reads the label's visibility at the moment this value arrives. If the label's
            // visibility changes later, the description is not rechecked until bonusEnabled emits
            // again.
            binding.additionalServicesDescription.isVisible =
                binding.additionalServicesLabel.visibility == View.VISIBLE && bonusEnabled
            // When bonuses are disabled the whole allowed-bonus container is GONE, whatever the
            // coverage flags say.
            binding.bonusAllowedContainer.setVisibility(if (!bonusEnabled) View.GONE else View.VISIBLE)
        }
        // Full coverage shows the selector, its subtitle and the help icon together; otherwise all
        // three are GONE.
        fragment.observeInView(vm.fullyCovered) { fullyCovered ->
            val binding = binding() ?: return@observeInView
            binding.bonusesSelector.setVisibility(if (fullyCovered) View.VISIBLE else View.GONE)
            binding.bonusSubtitle.setVisibility(if (fullyCovered) View.VISIBLE else View.GONE)
            binding.icBonusAllowedQuestion.setVisibility(if (fullyCovered) View.VISIBLE else View.GONE)
        }
        fragment.observeInView(vm.partiallyCovered) { partiallyCovered ->
            val binding = binding() ?: return@observeInView
            // The error text, with its link, is shown only for partial coverage.
            binding.bonusError.setVisibility(if (partiallyCovered) View.VISIBLE else View.GONE)
        }
        fragment.observeInView(vm.bonusPercent) { percent ->
            val binding = binding() ?: return@observeInView
            // percent picks the plural form and is also the single format argument; for example, 5
            // uses the entry for quantity 5, filled with 5.
            binding.additionalServicesDescription.text = fragment.resources.getQuantityString(
                R.plurals.bonus_percent,
                percent,
                percent,
            )
        }
        // backButton lowers the bonus and helpButton raises it (see the click wiring below), so
        // each is enabled by the matching flag.
        fragment.observeInView(vm.canDecrease) { canDecrease ->
            val binding = binding() ?: return@observeInView
            binding.backButton.isEnabled = canDecrease
        }
        fragment.observeInView(vm.canIncrease) { canIncrease ->
            val binding = binding() ?: return@observeInView
            binding.helpButton.isEnabled = canIncrease
        }
        // Both values go into the footer text as they are. current can be null here, which the
        // subtitle choice below has to handle.
        fragment.observeInView(combineLiveDataPair(vm.currentAmount, vm.bonusAmount)) { (current, incrementable) ->
            val binding = binding() ?: return@observeInView
            binding.footerView.text = fragment.getString(R.string.bonus_amount, current, incrementable)
            // A null or any non-zero current amount shows the maximum-spend hint; only exactly 0
            // shows the minimum. For example, current 0 gives bonus_min_spend with minSpend, and
            // current 250 gives bonus_max_spend with maxSpend.
            binding.bonusSubtitle.text = if (current == null || current != 0L) {
                fragment.getString(R.string.bonus_max_spend, vm.maxSpend)
            } else {
                fragment.getString(R.string.bonus_min_spend, vm.minSpend)
            }
        }
        // The observers above are already registered, so a null binding here skips only the click
        // and link wiring.
        val binding = binding() ?: return
        binding.helpButton.setOnClickListener { onBonusSelectClicked(vm, it) }
        binding.backButton.setOnClickListener { onBonusDeselectClicked(vm, it) }
        binding.bonusError.run {
            // LinkMovementMethod lets the clickable span built below receive taps. That span opens
            // the same web view as the help icon.
            movementMethod = LinkMovementMethod()
            text = fragment.requireContext().buildTextWith(
                R.string.bonus_error_link,
                LinkSpanFactory.create(ContextCompat.getColor(fragment.requireContext(), R.color.bonus_link)) {
                    vm.openWebView()
                }
            )
        }
        // The help icon, which is visible only with full coverage, opens the web view as well.
        binding.icBonusAllowedQuestion.setOnClickListener { onBonusHelpClicked(vm, it) }
    }

    private fun onBonusSelectClicked(
        bonusVM: BonusSpendViewModel,
        view: View
    ) {
        bonusVM.increaseBonus()
    }

    private fun onBonusDeselectClicked(
        bonusVM: BonusSpendViewModel,
        view: View
    ) {
        bonusVM.decreaseBonus()
    }

    private fun onBonusHelpClicked(
        bonusVM: BonusSpendViewModel,
        view: View
    ) {
        bonusVM.openWebView()
    }

    // BEGIN itinerery
    fun bindFlightInfo(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: ItineraryViewModel
    ) {
        observeFlightInfo(fragment, binding, vm)
    }

    private fun observeFlightInfo(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: ItineraryViewModel
    ) {
        // The observer keeps this binding and does not fetch it again, so every render goes to the
        // view that existed at setup.
        val binding = binding() ?: return
        binding.flightInfoView.setOnClickListener { onFlightInfoClicked(vm, it) }
        fragment.observeInView(vm.state) { state: FlightInfoState? ->
            state ?: return@observeInView
            binding.flightInfoView.bind(
                state.date,
                state.from,
                state.to,
                state.isTwoWay,
                state.flightDuration,
            )
        }
    }

    private fun onFlightInfoClicked(
        flightInfoVM: ItineraryViewModel,
        view: View
    ) {
        flightInfoVM.openItinerary()
    }
    // END itinerery

    // BEGIN guarantee
    fun bindGuarantee(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: GuaranteeViewModel
    ) {
        observeGuarantee(fragment, binding, vm)
    }

    private fun observeGuarantee(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: GuaranteeViewModel
    ) {
        // Only checks that a view exists at setup. The listeners below hold no view, and the
        // observer fetches the binding again on each emission.
        binding() ?: return
        // Both listeners are created once and attached again on every Available render, so the
        // same instances are reused.
        val toggleListener =
            CompoundButton.OnCheckedChangeListener { view, isChecked ->
                onGuaranteeToggled(vm, view, isChecked)
            }
        val faqListener = View.OnClickListener { view -> onGuaranteeFaqClicked(vm, view) }
        fragment.observeInView(vm.state) { state ->
            val binding = binding() ?: return@observeInView
            // A state that is neither Available nor Unavailable leaves the block exactly as it
            // was.
            if (state is GuaranteeState.Available) {
                showGuaranteeBlock(binding, vm, toggleListener, faqListener, state)
            } else if (state == GuaranteeState.Unavailable) {
                hideGuaranteeBlock(binding)
            }
        }
    }

    private fun onGuaranteeToggled(
        guaranteeVM: GuaranteeViewModel,
        view: CompoundButton,
        isChecked: Boolean
    ) {
        guaranteeVM.retrySelection()
    }

    private fun onGuaranteeFaqClicked(
        guaranteeVM: GuaranteeViewModel,
        view: View
    ) {
        guaranteeVM.openFaq()
    }

    private fun showGuaranteeBlock(
        binding: Step2FragmentBinding,
        guaranteeVM: GuaranteeViewModel,
        toggleListener: CompoundButton.OnCheckedChangeListener,
        faqListener: View.OnClickListener,
        state: GuaranteeState.Available
    ) = with(binding.baggageToggle) {
        // The listeners are removed before isChecked is set, because setting it on a
        // CompoundButton notifies its checked-change listener when the value changes. Without this
        // step, drawing the state would call retrySelection. They are attached again only after
        // the view matches the state.
        toggle.setOnCheckedChangeListener(null)
        setOnClickListener(null)
        isVisible = true
        title = state.title
        subtitle = resources.getString(
            R.string.guarantee_price,
            guaranteeVM.currencyTool.formatPrice(state.price),
        )
        toggle.isChecked = state.isSelected
        toggle.setOnCheckedChangeListener(toggleListener)
        setOnClickListener(faqListener)
    }

    /**
     * Hiding also removes both listeners, so a hidden block forwards no taps until the next
     * Available render attaches them again.
     */
    private fun hideGuaranteeBlock(binding: Step2FragmentBinding) = with(binding.baggageToggle) {
        isVisible = false
        toggle.setOnCheckedChangeListener(null)
        setOnClickListener(null)
    }
    // END guarantee

    fun bindMeal(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: SelectionViewModel
    ) {
        observeMeal(fragment, binding, vm)
    }

    private fun observeMeal(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: SelectionViewModel
    ) {
        val mealBinding = binding() ?: return
        // A tap anywhere on the meal container calls refresh on the view model, whether or not a
        // meal is selected.
        mealBinding.mealContainer.setOnClickListener { onMealToggleClicked(vm, it) }
        fragment.observeInView(vm.selectionState) { state ->
            val binding = binding() ?: return@observeInView

            // Unavailable hides the block; Available draws it, selected or not, through
            // renderSelectedMeal.
            when (state) {
                SelectionState.Unavailable -> hideMealBlock(binding)
                is SelectionState.Available -> renderSelectedMeal(binding, vm, state)
            }
        }
    }

    private fun onMealToggleClicked(
        mealVM: SelectionViewModel,
        view: View
    ) {
        mealVM.refresh()
    }

    private fun hideMealBlock(binding: Step2FragmentBinding) {
        binding.mealContainer.isVisible = false
    }

    private fun renderSelectedMeal(
        binding: Step2FragmentBinding,
        vm: SelectionViewModel,
        state: SelectionState.Available
    ) {
        binding.mealContainer.isVisible = true
        binding.mealContainer.toggle.isSelected = state.isSelected
        // Order matters: a null notSelectedPrice shows price-not-available even when the meal is
        // selected. A selected meal shows only its confirmed price, or an empty subtitle when that
        // price is null or formats to null. An unselected meal shows the "from" price.
        val subtitle =
            if (state.notSelectedPrice == null) {
                binding.root.context.getString(R.string.price_not_available)
            } else if (state.isSelected) {
                val confirmedPrice = state.confirmedPrice
                if (confirmedPrice != null)
                    vm.currencyTool.formatPrice(confirmedPrice) ?: ""
                else ""
            } else {
                binding.root.context.getString(
                    R.string.price_from,
                    vm.currencyTool.formatPrice(state.notSelectedPrice)
                )
            }
        binding.mealContainer.subtitle = subtitle
    }

    fun setupOnlineReg(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: ZendaRioViewModel
    ) {
        observeOnlineReg(fragment, binding, vm)
    }

    private fun observeOnlineReg(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: ZendaRioViewModel
    ) {
        fragment.observeInView(vm.state) { state ->
            renderOnlineRegState(binding, vm, state)
        }
    }

    private fun renderOnlineRegState(
        binding: Function0<Step2FragmentBinding?>,
        vm: ZendaRioViewModel,
        state: ResultState
    ) {
        val binding = binding() ?: return
        val priceFormatter = vm.currencyTool
        when (state) {
            // Idle hides the block and also resets the toggle and subtitle. Loaded shows it
            // unselected with its price and any airline label; Priced shows it selected.
            ResultState.Idle -> hideOnlineReg(binding)
            is ResultState.Loaded -> showOnlineRegAvailable(binding, vm, state, priceFormatter)
            is ResultState.Priced -> showOnlineRegSelected(binding, state, priceFormatter)
        }
    }

    private fun hideOnlineReg(binding: Step2FragmentBinding) {
        binding.onlineRegContainer.isVisible = false
        binding.onlineRegContainer.toggle.isSelected = false
        binding.onlineRegContainer.subtitle = ""
    }

    private fun showOnlineRegAvailable(
        binding: Step2FragmentBinding,
        vm: ZendaRioViewModel,
        state: ResultState.Loaded,
        priceFormatter: PriceFormatter
    ) {
        binding.onlineRegContainer.isVisible = true
        binding.onlineRegContainer.toggle.isSelected = false
        // The error label shows whenever the airline list is not empty. Its text below is set even
        // when the list is empty.
        binding.onlineRegContainer.setErrorLabelVisibility(state.airlines.isNotEmpty())
        // The click listener is attached only in this branch; the Idle and Priced renders neither
        // set nor remove it.
        binding.onlineRegContainer.setOnClickListener { onOnlineRegClicked(vm, it) }

        // Exactly one airline picks the single-airline text; any other count uses the multi text.
        // joinToString uses its default ", " separator, so airlines A and B become "A, B".
        val errorSubtitleRes = if (state.airlines.size == 1)
            R.string.online_registration_error_label_single
        else R.string.online_registration_error_label_multi

        binding.onlineRegContainer.setErrorLabelSubtitle(
            binding.root.resources.getString(
                errorSubtitleRes,
                state.airlines.joinToString()
            )
        )
        // A formatted price of null gives an empty subtitle instead of null.
        binding.onlineRegContainer.subtitle = priceFormatter.formatPrice(state.price) ?: ""
    }

    private fun onOnlineRegClicked(vm: ZendaRioViewModel, view: View) {
        vm.openBottomSheet()
    }

    private fun showOnlineRegSelected(
        binding: Step2FragmentBinding,
        state: ResultState.Priced,
        priceFormatter: PriceFormatter
    ) {
        binding.onlineRegContainer.isVisible = true
        binding.onlineRegContainer.toggle.isSelected = true
        // Hides any airline error label left from a Loaded render; the error text itself is left
        // as it was.
        binding.onlineRegContainer.setErrorLabelVisibility(false)
        binding.onlineRegContainer.subtitle = priceFormatter.formatPrice(state.price) ?: ""
    }

    fun setupZenreTro(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: ZenreTroViewModel
    ) {
        observeZenreTro(fragment, binding, vm)
    }

    private fun observeZenreTro(
        fragment: BaseFragment,
        binding: Function0<Step2FragmentBinding?>,
        vm: ZenreTroViewModel
    ) {
        fragment.observeInView(vm.viewState) { state ->
            renderZenreTroState(binding, vm, state)
        }
    }

    private fun renderZenreTroState(
        binding: Function0<Step2FragmentBinding?>,
        vm: ZenreTroViewModel,
        state: ZenreTroViewState
    ) {
        val binding = binding() ?: return
        val priceFormatter = vm.currencyTool
        // EmptyState hides the block, PriceState shows it unselected with a tap handler, and
        // PriorityPriceState shows it selected with its own price.
        when (state) {
            ZenreTroViewState.EmptyState -> hideZenreTro(binding)
            is ZenreTroViewState.PriceState -> showZenreTroAvailable(
                binding,
                vm,
                state,
                priceFormatter
            )

            is ZenreTroViewState.PriorityPriceState -> showZenreTroSelected(
                binding,
                state,
                priceFormatter
            )
        }
    }

    private fun showZenreTroAvailable(
        binding: Step2FragmentBinding,
        vm: ZenreTroViewModel,
        state: ZenreTroViewState.PriceState,
        priceFormatter: PriceFormatter
    ) {
        binding.zenreTroContainer.isVisible = true
        binding.zenreTroContainer.toggle.isSelected = false
        // Set only in this branch, so the listener attached here stays on the container through
        // later renders of the other two states.
        binding.zenreTroContainer.setOnClickListener { onZenreTroClicked(vm, it) }
        binding.zenreTroContainer.subtitle =
            priceFormatter.formatPrice(state.price) ?: ""
    }

    private fun onZenreTroClicked(vm: ZenreTroViewModel, view: View) {
        vm.openBottomSheet()
    }

    private fun showZenreTroSelected(
        binding: Step2FragmentBinding,
        priorityPrice: ZenreTroViewState.PriorityPriceState,
        priceFormatter: PriceFormatter
    ) {
        binding.zenreTroContainer.isVisible = true
        binding.zenreTroContainer.toggle.isSelected = true
        binding.zenreTroContainer.subtitle =
            priceFormatter.formatPrice(priorityPrice.price) ?: ""
    }

    /**
     * Along with hiding, resets the toggle and subtitle, so a later render starts from a cleared
     * container.
     */
    private fun hideZenreTro(binding: Step2FragmentBinding) {
        binding.zenreTroContainer.isVisible = false
        binding.zenreTroContainer.toggle.isSelected = false
        binding.zenreTroContainer.subtitle = ""
    }
}
