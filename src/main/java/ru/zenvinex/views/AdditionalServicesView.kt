/*
 * Renders a card with one row per add-on service (guarantee, coverage, insurance, meal, online
 * registration, zenreTro tier, refund, seats) and reports taps to addonCallbackListener. Callers
 * push data through the public properties and the setXEnabled/setXSelected methods. Each setter
 * stores its value and at once rewrites that row's visibility and subtitle, so passengerCount,
 * currencyTool and guaranteeTitle should be set before the data arrives. A tap on a row reports
 * onTypeShown with the service type, and a user change of a row's switch or toggle reports
 * onTypeHidden. Switch rows avoid reporting changes made from code by checking isPressed and by
 * detaching their checked listeners while code sets them.
 */
package ru.zenvinex.views

import app.payment6.AdditionalServiceType
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import androidx.cardview.widget.CardView
import rw.ViewBindingLazy
import app.format.PriceFormatter
import app.insurance.AlfastrahCoverageData
import app.insurance.GuaranteeData
import app.insurance.InsuranceData
import app.insurance.ZenreTroTariff
import app.insurance.RefundInfo
import app.additions.meal.MealUiState
import app.meal.PriceState
import app.resources.ColorRes
import app.resources.LayoutIds
import res.PluralResourceIds
import app.resources.StringResourceIds
import ru.zenvinex.app.databinding.ViewAdditionalServicesBinding
import ru.zenvinex.core.main.model.Price
import app.seating.SeatsSelectionItinerarySummary
import seats.SeatsStatus

class AdditionalServicesView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

	/**
	 * The binding looks up child views of this card, so it can only be read after the inflate call
	 * in init has added them.
	 */
	private val ui by ViewBindingLazy(ViewAdditionalServicesBinding::bind)

	var addonCallbackListener: PaymentTypeListener = PaymentTypeListener.getNoOpListener()
	/**
	 * Every price path formats through this. While it is null, formatPrice returns an empty
	 * string. Assigning it refreshes no subtitle, so it must be set before the data setters run.
	 */
	var currencyTool: PriceFormatter? = null
	/**
	 * The guarantee row stays hidden while this is null or blank, even when a guarantee and the
	 * enabled flag are both present.
	 */
	var guaranteeTitle: String? = null
		set(value) {
			field = value
			updateGuaranteeSubtitle()
		}
	/**
	 * Refreshes four rows. Coverage and insurance use the count both as the plural quantity and as
	 * a format argument: for 3 passengers, the form for 3 is chosen and 3 is written into the
	 * text.
	 */
	var passengerCount: Int = 0
		set(value) {
			field = value
			updateGuaranteeSubtitle()
			updateCoverageSubtitle()
			updateInsuranceSubtitle()
			updateOnlineRegSubtitle()
		}
	var guarantee: GuaranteeData? = null
		set(value) {
			field = value
			updateGuaranteeSubtitle()
		}
	private var guaranteeEnabled = false
	private var guaranteeSelected = false
	var coverage: AlfastrahCoverageData? = null
		set(value) {
			field = value
			updateCoverageSubtitle()
		}
	private var coverageEnabled = false
	private var coverageSelected = false
	var insurance: InsuranceData? = null
		set(value) {
			field = value
			// The row shows only when the enabled flag is set and the data is non-null, but
			// setInsuranceEnabled sets visibility from the flag alone, so whichever of the two
			// runs last decides.
			with(ui.textToggle1) {
				visibility = if (insuranceEnabled && value != null) VISIBLE else GONE
			}
			updateInsuranceSubtitle()
		}
	private var insuranceEnabled = false
	private var insuranceSelected = false
	var seatsSelectionData: SeatsSelectionItinerarySummary? = null
		set(value) {
			field = value
			// Null data returns early, leaving the previous subtitle, colour and error label on
			// the row.
			value ?: return
			with(ui.textToggle5) {
				setSubtitle(seatsSubtitle(value))
				setSubtitleColor(
					if (value.seatSelectionStatus == SeatsStatus.FREE_SEATS_LEFT_NOT_SELECTED) {
						ColorRes.warningText
					} else ColorRes.defaultText
				)
				setErrorLabelSubtitle(context.getString(StringResourceIds.freeSeatsErrorLabel))
				setErrorLabelVisibility(value.seatSelectionStatus == SeatsStatus.FREE_SEATS_LEFT_NOT_SELECTED)
			}
		}
	private var seatsSelectionEnabled = false
	private var seatsSelected = false
	var meal: MealUiState? = null
		set(value) {
			field = value
			with(ui.textToggle2) {
				visibility = if (mealEnabled && value != null) VISIBLE else GONE
			}
			updateMealSubtitle()
		}
	private var mealEnabled = false
	private var mealSelected = false
	var zenreTro: ZenreTroTariff? = null
		set(value) {
			field = value
			with(ui.textToggle4) {
				visibility = if (zenreTroEnabled && value != null) VISIBLE else GONE
			}
			updateZenreTroSubtitle()
		}
	private var zenreTroEnabled = false
	private var zenreTroSelected = false
	var onlineRegViewState: PriceState = PriceState.EmptyState
		set(value) {
			field = value
			// LoadedState shows the row unselected, with an error label when any airline is
			// listed. PricedState shows it selected and without the label. EmptyState hides it and
			// clears the subtitle.
			when (value) {
				is PriceState.LoadedState -> {
					with(ui.textToggle3) {
						visibility = VISIBLE
						toggle.isSelected = false
						setErrorLabelVisibility(value.airlines.isNotEmpty())
					}
					setErrorBoosterSubtitle(value)
					// Assigning the price runs the onlineRegPrice setter, which rebuilds the
					// subtitle.
					onlineRegPrice = value.price
				}
				is PriceState.PricedState -> {
					with(ui.textToggle3) {
						visibility = VISIBLE
						toggle.isSelected = true
						setErrorLabelVisibility(false)
					}
					onlineRegPrice = value.price
				}
				PriceState.EmptyState -> {
					with(ui.textToggle3) {
						visibility = GONE
						toggle.isSelected = false
						setSubtitle("")
					}
				}
			}
		}
	private var onlineRegPrice: Price? = null
		set(value) {
			field = value
			updateOnlineRegSubtitle()
		}
	var refund: RefundInfo? = null
		set(value) {
			field = value
			with(ui.switchToggle3) {
				visibility = if (refundEnabled && value != null) VISIBLE else GONE
				// The subtitle is empty when refund is null or no currencyTool is set.
				setSubtitle(
					formatPrice(value?.price)
				)
			}
		}
	private var refundEnabled = false
	private var refundSelected = false
	private var refundBoosterEnabled = false

	/**
	 * The checked listeners are kept as fields so that each setXSelected method can reattach the
	 * same instance after a change made from code.
	 */
	private val refundListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
		onRefundToggled(buttonView, isChecked)
	}

	private val guaranteeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
		onGuaranteeToggled(buttonView, isChecked)
	}

	private val coverageListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
		onCoverageToggled(buttonView, isChecked)
	}

	init {
		// Must run before the first read of ui, because binding needs the inflated children.
		inflate(context, LayoutIds.viewAdditionalServices, this)
		with(ui) {
			switchToggle1.apply {
				// Switch rows take a checked-change listener on the switch itself and a click
				// listener on the row. Text rows below take click listeners on both the toggle and
				// the row.
				toggle.setOnCheckedChangeListener(guaranteeListener)
				setOnClickListener { event ->
					onGuaranteeClicked(event)
				}
			}
			switchToggle2.apply {
				toggle.setOnCheckedChangeListener(coverageListener)
				setOnClickListener { event ->
					onCoverageClicked(event)
				}
			}
			textToggle1.apply {
				toggle.setOnClickListener { event ->
					onInsuranceToggled(event)
				}
				setOnClickListener { event ->
					onInsuranceClicked(event)
				}
			}
			textToggle2.apply {
				setOnClickListener { event ->
					onMealClicked(event)
				}
			}
			textToggle3.apply {
				toggle.setOnClickListener { event ->
					onOnlineRegToggled(event)
				}
				setOnClickListener { event ->
					onOnlineRegClicked(event)
				}
			}
			textToggle4.apply {
				setOnClickListener { event ->
					onZenreTroClicked(event)
				}
			}
			with(switchToggle3) {
				toggle.setOnCheckedChangeListener(refundListener)
				setOnClickListener { event ->
					onRefundClicked(event)
				}
			}
			textToggle5.apply {
				setOnClickListener { event ->
					onSeatsClicked(event)
				}
			}
		}
	}

	fun setCoverageEnabled(isEnabled: Boolean) {
		coverageEnabled = isEnabled
		// Visibility here depends on the flag alone. updateCoverageSubtitle later also requires
		// non-null coverage.
		ui.switchToggle2.visibility = if (isEnabled) VISIBLE else GONE
	}

	fun setCoverageSelected(isSelected: Boolean) {
		coverageSelected = isSelected
		// Detach the listener so a programmatic change is not reported as a user action
		with(ui.switchToggle2) {
			toggle.setOnCheckedChangeListener(null)
			toggle.isChecked = isSelected
			toggle.setOnCheckedChangeListener(coverageListener)
		}
	}

	fun setGuaranteeEnabled(isEnabled: Boolean) {
		guaranteeEnabled = isEnabled
		// Visibility is left to updateGuaranteeSubtitle, which also needs a guarantee and a
		// non-blank title.
		updateGuaranteeSubtitle()
	}

	fun setGuaranteeSelected(isSelected: Boolean) {
		guaranteeSelected = isSelected
		with(ui.switchToggle1) {
			toggle.setOnCheckedChangeListener(null)
			toggle.isChecked = isSelected
			toggle.setOnCheckedChangeListener(guaranteeListener)
		}
	}

	fun setInsuranceEnabled(isEnabled: Boolean) {
		insuranceEnabled = isEnabled
		ui.textToggle1.apply {
			visibility = if (isEnabled) VISIBLE else GONE
		}
	}

	fun setInsuranceSelected(isSelected: Boolean) {
		insuranceSelected = isSelected
		ui.textToggle1.apply {
			// Text rows use isSelected rather than isChecked, and changing it fires no click
			// listener, so there is nothing to detach.
			toggle.isSelected = isSelected
		}
	}

	fun setMealEnabled(isEnabled: Boolean) {
		mealEnabled = isEnabled
		ui.textToggle2.apply {
			visibility = if (isEnabled) VISIBLE else GONE
		}
	}

	fun setMealSelected(isSelected: Boolean) {
		mealSelected = isSelected
		ui.textToggle2.apply {
			toggle.isSelected = isSelected
		}
		// The meal subtitle switches between the confirmed price and the "from" price depending on
		// this flag.
		updateMealSubtitle()
	}

	fun setZenreTroEnabled(isEnabled: Boolean) {
		zenreTroEnabled = isEnabled
		ui.textToggle4.apply {
			visibility = if (isEnabled) VISIBLE else GONE
		}
	}

	fun setZenreTroSelected(isSelected: Boolean) {
		zenreTroSelected = isSelected
		ui.textToggle4.apply {
			toggle.isSelected = isSelected
		}
		updateZenreTroSubtitle()
	}

	fun setRefundBoosterEnabled(isEnabled: Boolean) {
		refundBoosterEnabled = isEnabled
		with(ui.switchToggle3) {
			// Shows the booster label on the refund row, but the label text is written whether or
			// not it is shown.
			setErrorLabelVisibility(isEnabled)
			val errorText = context.getString(StringResourceIds.refundBoosterLabel)
			setErrorLabelSubtitle(errorText)
		}
	}

	fun setRefundEnabled(isEnabled: Boolean) {
		refundEnabled = isEnabled
		with(ui.switchToggle3) {
			visibility = if (isEnabled) VISIBLE else GONE
		}
	}

	fun setRefundSelected(isSelected: Boolean) {
		refundSelected = isSelected
		with(ui.switchToggle3) {
			toggle.setOnCheckedChangeListener(null)
			toggle.isChecked = isSelected
			toggle.setOnCheckedChangeListener(refundListener)
		}
	}

	fun setSeatsSelected(isSelected: Boolean) {
		seatsSelected = isSelected
		ui.textToggle5.apply {
			toggle.isSelected = isSelected
		}
	}

	fun setSeatsSelectionEnabled(isEnabled: Boolean) {
		seatsSelectionEnabled = isEnabled
		ui.textToggle5.apply {
			visibility = if (isEnabled) VISIBLE else GONE
		}
	}

	private fun updateCoverageSubtitle() {
		// Unlike setCoverageEnabled, this requires both the flag and coverage data.
		ui.switchToggle2.visibility = if (coverageEnabled && coverage != null) {
			VISIBLE
		} else GONE
		coverage?.let {
			ui.switchToggle2.setTitle(context.getString(StringResourceIds.coverageTitle))
			// The plural string takes passengerCount as its quantity, then the formatted amount
			// and the count as arguments. The result fills coverageSubtitle.
			ui.switchToggle2.setSubtitle(
				context.getString(
					StringResourceIds.coverageSubtitle,
					resources.getQuantityString(
						PluralResourceIds.passengersPlural,
						passengerCount,
						currencyTool?.formatPrice(it.amount),
						passengerCount
					)
				)
			)
		}
	}

	private fun updateGuaranteeSubtitle() {
		ui.switchToggle1.visibility = if (
			guaranteeEnabled && guarantee != null &&
					!guaranteeTitle.isNullOrBlank()
		) VISIBLE else GONE
		guarantee?.let {
			ui.switchToggle1.setTitle(guaranteeTitle)
			ui.switchToggle1.setSubtitle(
				resources.getString(
					StringResourceIds.addonPrice,
					currencyTool?.formatPrice(it.price)
				)
			)
		}
	}

	private fun updateInsuranceSubtitle() {
		ui.textToggle1.setSubtitle(
			insurance?.let {
				// A total of 0 selects the free text whatever the passenger count. Otherwise the
				// per-passenger amount and the count fill the plural string.
				if (it.getTotalAmount().amount == 0L) {
					context.getString(StringResourceIds.insuranceFree)
				} else resources.getQuantityString(
					PluralResourceIds.passengersPlural,
					passengerCount,
					currencyTool?.formatPrice(it.amount),
					passengerCount
				)
			} ?: ""
		)
	}

	private fun updateMealSubtitle() {
		ui.textToggle2.apply {
			setSubtitle(
				when {
					meal?.cheapestMealPrice == null -> context.getString(StringResourceIds.priceUnavailable)
					mealSelected -> meal?.confirmedPrice?.let(::formatPrice)
					else -> context.getString(
						StringResourceIds.priceFrom,
						formatPrice(meal?.cheapestMealPrice)
					)
				}
			)
		}
	}

	private fun updateOnlineRegSubtitle() {
		ui.textToggle3.setSubtitle(onlineRegPrice?.let(::formatPriceSubtitle).orEmpty())
	}

	private fun updateZenreTroSubtitle() {
		val level = zenreTro?.selectedTariff
		ui.textToggle4.apply {
			setSubtitle(
				if (!zenreTroSelected || level == null || level == ZenreTroTariff.ServiceTierLevel.MINIMUM) {
					""
				} else {
					// level comes from zenreTro, so a non-null level means zenreTro
					// was non-null when it was read.
					resources.getString(level.resId) + " " + resources.getString(
						StringResourceIds.addonPrice,
						formatPrice(zenreTro!!.price)
					)
				}
			)
			// The subtitle view is hidden whenever the row is not selected, even if text was
			// built.
			setSubtitleVisibility(zenreTroSelected)
		}
	}

	private fun formatPrice(
		price: Price?
	) = price?.let { currencyTool?.formatPrice(it) }.orEmpty()

	private fun formatPriceSubtitle(
		price: Price
	) = currencyTool?.formatPrice(price)?.let {
		resources.getString(StringResourceIds.addonPrice, it)
	}

	private fun setErrorBoosterSubtitle(state: PriceState.LoadedState) {
		// Exactly one airline selects the singular message. Any other count, including zero, uses
		// the plural one. Names are joined with ", ", so a list of A and B becomes "A, B".
		val notifyText = if (state.airlines.size == 1) {
			context.getString(
				StringResourceIds.onlineRegAirlineError,
				state.airlines.joinToString()
			)
		} else context.getString(
			StringResourceIds.onlineRegAirlinesError,
			state.airlines.joinToString()
		)
		ui.textToggle3.setErrorLabelSubtitle(notifyText)
	}

	private fun seatsSubtitle(seatsSelection: SeatsSelectionItinerarySummary): String {
		// The order matters. A free-seat warning wins even when prices exist. Then a missing total
		// gives "unavailable". With 2 seats chosen, the plural form for 2 shows the total and the
		// count. With none chosen, the row shows "from" minPrice, or "unavailable" if that is
		// null.
		return when {
			seatsSelection.seatSelectionStatus == SeatsStatus.FREE_SEATS_LEFT_NOT_SELECTED -> {
				context.getString(StringResourceIds.freeSeatsNotSelected)
			}
			seatsSelection.totalPrice == null -> {
				context.getString(StringResourceIds.priceUnavailable)
			}
			seatsSelection.selectedSeatsCount != 0 -> {
				resources.getQuantityString(
					PluralResourceIds.seatsLeftPlural,
					seatsSelection.selectedSeatsCount,
					formatPrice(seatsSelection.totalPrice),
					seatsSelection.selectedSeatsCount
				)
			}
			seatsSelection.minPrice == null -> context.getString(StringResourceIds.priceUnavailable)
			else -> context.getString(
				StringResourceIds.priceFrom,
				formatPrice(seatsSelection.minPrice)
			)
		}
	}

	private fun onRefundClicked(view: View) {
		addonCallbackListener.onTypeShown(AdditionalServiceType.REFUND)
	}

	private fun onGuaranteeClicked(view: View) {
		addonCallbackListener.onTypeShown(AdditionalServiceType.GUARANTEE)
	}

	private fun onRefundToggled(view: CompoundButton, isChecked: Boolean) {
		// isPressed is true only during a user touch, so checks made by setRefundSelected are not
		// reported.
		if (view.isPressed) {
			addonCallbackListener.onTypeHidden(AdditionalServiceType.REFUND)
		}
	}

	private fun onMealClicked(view: View) {
		addonCallbackListener.onTypeShown(AdditionalServiceType.MEAL)
	}

	private fun onZenreTroClicked(view: View) {
		addonCallbackListener.onTypeShown(AdditionalServiceType.PRIORITY_SUPPORT)
	}

	private fun onSeatsClicked(view: View) {
		addonCallbackListener.onTypeShown(AdditionalServiceType.SEAT_SELECTION)
	}

	private fun onCoverageToggled(view: CompoundButton, isChecked: Boolean) {
		if (view.isPressed) {
			addonCallbackListener.onTypeHidden(AdditionalServiceType.COVERAGE)
		}
	}

	private fun onGuaranteeToggled(view: CompoundButton, isChecked: Boolean) {
		if (view.isPressed) {
			addonCallbackListener.onTypeHidden(AdditionalServiceType.GUARANTEE)
		}
	}

	private fun onCoverageClicked(view: View) {
		addonCallbackListener.onTypeShown(AdditionalServiceType.COVERAGE)
	}

	private fun onInsuranceToggled(view: View) {
		// Reports every tap on the toggle. Code changes made through setInsuranceSelected do not
		// fire click listeners.
		addonCallbackListener.onTypeHidden(AdditionalServiceType.INSURANCE)
	}

	private fun onInsuranceClicked(view: View) {
		addonCallbackListener.onTypeShown(AdditionalServiceType.INSURANCE)
	}

	private fun onOnlineRegToggled(view: View) {
		addonCallbackListener.onTypeHidden(AdditionalServiceType.ONLINE_REG)
	}

	private fun onOnlineRegClicked(view: View) {
		addonCallbackListener.onTypeShown(AdditionalServiceType.ONLINE_REG)
	}
}
