/*
 * Renders a card of optional order add-ons and reports taps on them to addonCallbackListener. The
 * add-ons are guarantee, delay coverage, insurance, seat selection, meal, online registration,
 * priority support and refund. Each public property's setter stores its value and at once
 * refreshes its row's visibility, subtitle or toggle, so the caller pushes state in and the view
 * never reads it back. Price text depends on currencyTool and passengerCount, and the
 * passengerCount setter redraws four rows while setting currencyTool redraws none, so currencyTool
 * should be assigned before the priced values. Taps return as onAddonClick for a whole row or
 * onAddonToggle for a row's switch, tagged with an AddonType.
 */
package ru.zenvinex.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import seats.SeatsState
import addons.AddonType
import binding.Binding
import food.Meal
import res.ColorIds
import res.LayoutIds
import res.PluralIds
import res.StringIds
import seatselection.SeatsSelectionData
import onlinereg.OnlineRegViewState
import ru.zenvinex.app.databinding.ViewAdditionalServicesNewOrderBinding
import ru.zenvinex.core.main.model.Price
import currency.CurrencyTool
import services.Guarantee
import services.Coverage
import services.Insurance
import services.PrioritySupport
import services.Refund

class AdditionalServicesNewOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * The child views this binding resolves are added by the inflate call in init.
     */
    private val ui by Binding(ViewAdditionalServicesNewOrderBinding::bind)

    /**
     * While null, every price subtitle becomes an empty string or gets a null format argument;
     * assigning it later does not redraw rows already filled.
     */
    var currencyTool: CurrencyTool? = null
    /**
     * Setter redraws the four rows tied to head count. Example: with 3 passengers, coverage and
     * insurance pick the plural form of priceForPassengers for 3 and pass 3 as its last argument.
     */
    var passengerCount: Int = 0
        set(value) {
            field = value

            updateGuarantee()
            updateCoverage()
            updateInsurance()
            updateOnlineReg()
        }

    var guaranteeTitle: String? = null
        set(value) {
            field = value
            updateGuarantee()
        }
    /**
     * The row is shown only when this value, guaranteeEnabled and a non-blank guaranteeTitle are
     * all present; see updateGuarantee.
     */
    var guarantee: Guarantee? = null
        set(value) {
            field = value
            updateGuarantee()
        }
    var guaranteeEnabled: Boolean = false
        set(value) {
            field = value
            updateGuarantee()
        }
    var guaranteeSelected: Boolean = false
        set(value) {
            field = value
            // The listener is detached so that setting the state does not trigger it
            ui.guaranteeContainer.toggle.setOnCheckedChangeListener(null)
            ui.guaranteeContainer.toggle.isChecked = value
            ui.guaranteeContainer.toggle.setOnCheckedChangeListener(guaranteeListener)
        }
    var coverage: Coverage? = null
        set(value) {
            field = value
            updateCoverage()
        }
    var coverageEnabled: Boolean = false
        set(value) {
            field = value
            // Shows the row on the flag alone; updateCoverage later applies the coverageEnabled &&
            // coverage != null rule, so the last of the two to run decides.
            ui.delayContainer.isVisible = value
        }
    var coverageSelected: Boolean = false
        set(value) {
            field = value
            // The same detach, set and reattach as guaranteeSelected, so setting the state in code
            // reports no COVERAGE toggle.
            ui.delayContainer.toggle.setOnCheckedChangeListener(null)
            ui.delayContainer.toggle.isChecked = value
            ui.delayContainer.toggle.setOnCheckedChangeListener(coverageListener)
        }

    var insurance: Insurance? = null
        set(value) {
            field = value

            // Requires both the flag and a value, while the insuranceEnabled setter looks at the
            // flag alone.
            ui.insuranceContainer.isVisible = insuranceEnabled && value != null
            updateInsurance()
        }
    var insuranceEnabled: Boolean = false
        set(value) {
            field = value
            ui.insuranceContainer.isVisible = value
        }
    var insuranceSelected: Boolean = false
        set(value) {
            field = value
            // This sets isSelected, not isChecked, so no checked-change listener fires; insurance
            // taps come through the toggle's click listener instead.
            ui.insuranceContainer.toggle.isSelected = value
        }
    var seatsSelectionData: SeatsSelectionData? = null
        set(value) {
            field = value
            // A null value keeps the previous subtitle, colour and error label.
            value ?: return

            // The FREE_SEATS_LEFT_NOT_SELECTED state both paints the subtitle in the error colour
            // and shows the error label.
            val isError = value.state() == SeatsState.FREE_SEATS_LEFT_NOT_SELECTED

            with(ui.seatsSelectionContainer) {
                subtitle = formatSeatsSelection(value)
                subtitleColor = if (isError) ColorIds.error else ColorIds.regular
                errorLabelSubtitle = context.getString(StringIds.seatsNotSelectedError)
                setErrorLabelVisibility(isError)
            }
        }
    var seatsSelectionEnabled: Boolean = false
        set(value) {
            field = value
            ui.seatsSelectionContainer.isVisible = value
        }

    var seatsSelected: Boolean = false
        set(value) {
            field = value
            ui.seatsSelectionContainer.toggle.isSelected = value
        }

    var meal: Meal? = null
        set(value) {
            field = value
            ui.mealContainer.isVisible = mealEnabled && value != null
            updateMeal()
        }
    var mealEnabled: Boolean = false
        set(value) {
            field = value
            ui.mealContainer.isVisible = value
        }
    /**
     * Redraws the subtitle because a selected meal shows selectedPrice in place of the price-from
     * text.
     */
    var mealSelected: Boolean = false
        set(value) {
            field = value
            ui.mealContainer.toggle.isSelected = value
            updateMeal()
        }

    /**
     * Written only from onlineRegViewState; its setter rewrites the online-registration subtitle.
     */
    private var onlineRegPrice: Price? = null
        set(value) {
            field = value
            updateOnlineReg()
        }

    var zenreTro: PrioritySupport? = null
        set(value) {
            field = value
            ui.zenreTroContainer.isVisible = zenreTroEnabled && value != null
            updateZenreTro()
        }
    var zenreTroEnabled: Boolean = false
        set(value) {
            field = value
            ui.zenreTroContainer.isVisible = value
        }
    var zenreTroSelected: Boolean = false
        set(value) {
            field = value
            ui.zenreTroContainer.toggle.isSelected = value
            updateZenreTro()
        }

    var refund: Refund? = null
        set(value) {
            field = value
            ui.refundContainer.isVisible = refundEnabled && value != null
            // formatPrice gives an empty string for a null refund or a missing currencyTool, so
            // clearing refund blanks the subtitle.
            ui.refundContainer.subtitle = formatPrice(value?.price)
        }
    var refundEnabled: Boolean = false
        set(value) {
            field = value
            ui.refundContainer.isVisible = value
        }
    var refundBoosterEnabled: Boolean = false
        set(value) {
            field = value
            // Drives only the refund row's error label, not its visibility.
            ui.refundContainer.setErrorLabelVisibility(value)
        }
    var refundSelected: Boolean = false
        set(value) {
            field = value
            ui.refundContainer.toggle.setOnCheckedChangeListener(null)
            ui.refundContainer.toggle.isChecked = value
            ui.refundContainer.toggle.setOnCheckedChangeListener(refundListener)
        }

    /**
     * Only Error and Success write onlineRegPrice. Hidden blanks the subtitle but keeps
     * onlineRegPrice, which updateOnlineReg reuses on the next passengerCount change.
     */
    var onlineRegViewState: OnlineRegViewState = OnlineRegViewState.Hidden
        set(value) {
            field = value

            when (value) {
                OnlineRegViewState.Hidden -> {
                    with(ui.onlineRegContainer) {
                        isVisible = false
                        toggle.isSelected = false
                        subtitle = ""
                    }
                }

                is OnlineRegViewState.Error -> {
                    with(ui.onlineRegContainer) {
                        isVisible = true
                        toggle.isSelected = false
                        // The label shows only for a non-empty list, though
                        // setErrorBoosterSubtitle still builds its text for an empty one.
                        setErrorLabelVisibility(value.errors.isNotEmpty())
                        setErrorBoosterSubtitle(value)
                    }
                    // Assigning onlineRegPrice runs updateOnlineReg, which writes the price
                    // subtitle.
                    onlineRegPrice = value.price
                }

                is OnlineRegViewState.Success -> {
                    ui.onlineRegContainer.isVisible = true
                    // Success marks the row selected and sets the price; it leaves the error label
                    // as it was.
                    ui.onlineRegContainer.toggle.isSelected = true
                    onlineRegPrice = value.price
                }
            }
        }

    /**
     * A non-null default lets the callbacks below call it without a null check.
     */
    var addonCallbackListener: AddonCallbackListener = AddonCallbackListener.empty()

    // Listeners

    private val guaranteeListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        onGuaranteeToggled(button, isChecked)
    }
    /**
     * Like guaranteeListener, held in a field so the coverageSelected setter can reattach the same
     * instance after detaching it.
     */
    private val coverageListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        onCoverageToggled(button, isChecked)
    }
    private val refundListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        onRefundToggled(button, isChecked)
    }

    init {
        // Inflates the layout into this card before the binding is used below; every row's click
        // and toggle wiring is set once here.
        View.inflate(context, LayoutIds.viewAdditionalServicesNewOrder, this)

        with(ui) {

            // Guarantee

            guaranteeContainer.apply {
                toggle.setOnCheckedChangeListener(guaranteeListener)
                setOnClickListener(::onGuaranteeClicked)
            }

            delayContainer.apply {
                toggle.setOnCheckedChangeListener(coverageListener)
                setOnClickListener(::onCoverageClicked)
            }

            insuranceContainer.apply {
                // A click listener rather than a checked-change one, so only taps reach
                // onAddonToggle and isSelected changes made in code never do.
                toggle.setOnClickListener(::onInsuranceToggleClicked)
                setOnClickListener(::onInsuranceClicked)
            }

            // Meal, priority support and seat selection rows get no toggle wiring; only their row
            // clicks are reported.
            mealContainer.setOnClickListener(::onMealClicked)

            // Online reg

            onlineRegContainer.apply {
                // As with insurance, the toggle reports clicks, and onlineRegViewState changes its
                // isSelected without firing this.
                toggle.setOnClickListener(::onOnlineRegToggled)
                setOnClickListener(::onOnlineRegClicked)
            }

            zenreTroContainer.apply {
                setOnClickListener(::onZenreTroClicked)
            }

            refundContainer.apply {
                toggle.setOnCheckedChangeListener(refundListener)
                setOnClickListener(::onRefundClicked)
            }

            seatsSelectionContainer.apply {
                setOnClickListener(::onSeatSelectionClicked)
            }
        }
    }

    // UI

    private fun updateGuarantee() {
        // Hidden unless all three hold. Example: enabled, guarantee set and guaranteeTitle of two
        // spaces gives a hidden row, since isNullOrBlank is true for whitespace.
        ui.guaranteeContainer.isVisible =
            guaranteeEnabled && guarantee != null && !guaranteeTitle.isNullOrBlank()

        // Title and subtitle are written even while hidden, so they are ready when visibility
        // flips.
        guarantee?.let { value ->
            ui.guaranteeContainer.setTitle(guaranteeTitle)

            ui.guaranteeContainer.subtitle = resources.getString(
                StringIds.addonPrice,
                currencyTool?.format(value.price)
            )
        }
    }

    private fun updateCoverage() {
        ui.delayContainer.isVisible = coverageEnabled && coverage != null

        coverage?.let { value ->
            ui.delayContainer.title = context.getString(StringIds.coverageTitle)

            // Nested formatting: the plural for passengerCount carries the formatted unit price
            // and the count, and that string fills coverageSubtitle.
            ui.delayContainer.subtitle = context.getString(
                StringIds.coverageSubtitle,
                resources.getQuantityString(
                    PluralIds.priceForPassengers,
                    passengerCount,
                    currencyTool?.format(value.price),
                    passengerCount
                )
            )
        }
    }

    private fun updateInsurance() {
        // A null insurance gives an empty subtitle through orEmpty.
        ui.insuranceContainer.subtitle = insurance?.let { v ->
            when {
                // A zero amount in price picks the free label, even if passengerPrice is non-zero;
                // otherwise the per-passenger price is shown with the count.
                v.price.amount == 0L -> context.getString(StringIds.insuranceFree)
                else -> resources.getQuantityString(
                    PluralIds.priceForPassengers,
                    passengerCount,
                    currencyTool?.format(v.passengerPrice),
                    passengerCount
                )
            }
        }.orEmpty()
    }

    private fun updateMeal() {
        ui.mealContainer.subtitle = when {
            // Checked first, so with no meal or no price the unavailable text wins even when
            // mealSelected is true.
            meal?.price == null -> context.getString(StringIds.priceUnavailable)

            // If selectedPrice is null this branch yields null, which goes straight to subtitle.
            mealSelected ->
                meal?.selectedPrice?.let {
                    formatPrice(it)
                }

            else ->
                context.getString(
                    StringIds.priceFrom,
                    formatPrice(meal?.price)
                )
        }
    }

    private fun updateOnlineReg() {
        // A null price or a failed format both end as an empty subtitle through orEmpty.
        ui.onlineRegContainer.subtitle = onlineRegPrice?.let {
            formatOnlineRegPrice(it)
        }.orEmpty()
    }

    private fun updateZenreTro() {
        val level = zenreTro?.level

        // The subtitle is empty unless support is selected with a level above MINIMUM. A non-null
        // level means zenreTro is non-null, which the !! below relies on.
        ui.zenreTroContainer.subtitle =
            if (!zenreTroSelected || level == null || level == PrioritySupport.Level.MINIMUM) {
                ""
            } else {
                val text = resources.getString(level.labelRes)
                val price = currencyTool?.format(zenreTro!!.price)
                val suffix = resources.getString(StringIds.addonPrice, price)
                "$text $suffix"
            }
        // Visibility follows selection alone, so a selected MINIMUM level shows an empty subtitle
        // line.
        ui.zenreTroContainer.setSubtitleVisibility(zenreTroSelected)
    }

    private fun formatPrice(price: Price?): String {
        if (price == null) return ""
        return currencyTool?.format(price) ?: ""
    }

    private fun formatOnlineRegPrice(price: Price): String? {
        // Returns null, not an empty string, when currencyTool is missing or format yields null;
        // the caller turns that into an empty subtitle.
        val ct = currencyTool ?: return null
        val priceText = ct.format(price) ?: return null
        return resources.getString(StringIds.addonPrice, priceText)
    }

    /**
     * Branch order matters: the not-selected state beats the price checks, a non-zero count uses
     * price and zero falls back to freePrice. Example: count 2 with price set gives the
     * priceForSeats plural for 2, filled with the formatted price and 2.
     */
    private fun formatSeatsSelection(data: SeatsSelectionData): String {
        return when {
            data.state() == SeatsState.FREE_SEATS_LEFT_NOT_SELECTED -> {
                context.getString(StringIds.seatsNotSelected)
            }

            data.price == null -> context.getString(StringIds.priceUnavailable)

            data.count() != 0 -> context.resources.getQuantityString(
                PluralIds.priceForSeats,
                data.count(),
                formatPrice(data.price),
                data.count()
            )

            data.freePrice == null -> context.getString(StringIds.priceUnavailable)

            else -> context.getString(StringIds.priceFrom, formatPrice(data.freePrice))
        }
    }

    private fun setErrorBoosterSubtitle(error: OnlineRegViewState.Error) {
        // Exactly one error picks the single form; zero or several use the multiple form, all
        // joined with the default ", " separator.
        val text = if (error.errors.size == 1) {
            context.getString(StringIds.onlineRegErrorSingle, error.errors.joinToString())
        } else {
            context.getString(StringIds.onlineRegErrorMultiple, error.errors.joinToString())
        }

        ui.onlineRegContainer.errorLabelSubtitle = text
    }

    // Callbacks

    private fun onRefundClicked(view: View) {
        addonCallbackListener.onAddonClick(AddonType.REFUND)
    }

    private fun onGuaranteeClicked(view: View) {
        addonCallbackListener.onAddonClick(AddonType.GUARANTEE)
    }

    private fun onRefundToggled(button: CompoundButton, isChecked: Boolean) {
        // isPressed drops checked changes made in code, so only a user press reports a toggle.
        if (button.isPressed) {
            addonCallbackListener.onAddonToggle(AddonType.REFUND)
        }
    }

    private fun onMealClicked(view: View) {
        addonCallbackListener.onAddonClick(AddonType.MEAL)
    }

    private fun onZenreTroClicked(view: View) {
        addonCallbackListener.onAddonClick(AddonType.PRIORITY_SUPPORT)
    }

    private fun onSeatSelectionClicked(view: View) {
        addonCallbackListener.onAddonClick(AddonType.SEAT_SELECTION)
    }

    private fun onCoverageToggled(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            addonCallbackListener.onAddonToggle(AddonType.COVERAGE)
        }
    }

    private fun onGuaranteeToggled(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            addonCallbackListener.onAddonToggle(AddonType.GUARANTEE)
        }
    }

    private fun onCoverageClicked(view: View) {
        addonCallbackListener.onAddonClick(AddonType.COVERAGE)
    }

    private fun onInsuranceToggleClicked(view: View) {
        // Click listeners do not fire on isSelected changes, so no pressed check is used here.
        addonCallbackListener.onAddonToggle(AddonType.INSURANCE)
    }

    private fun onInsuranceClicked(view: View) {
        addonCallbackListener.onAddonClick(AddonType.INSURANCE)
    }

    private fun onOnlineRegToggled(view: View) {
        addonCallbackListener.onAddonToggle(AddonType.ONLINE_REG)
    }

    private fun onOnlineRegClicked(view: View) {
        addonCallbackListener.onAddonClick(AddonType.ONLINE_REG)
    }

}
