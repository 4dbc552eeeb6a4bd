package ru.zenvinex.feature_cyrovia.baggage.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import ancillary3.AncBaggage
import app.baggage.describeBagWeights
import bindingutils.DebugPanelBindings
import ancillary5.BookingErrorType
import app.cyrovia.CyroviaDependencies
import ui.lifecycle.LifecycleCardView
import app.resources3.BaggageColors
import app.resources3.BaggageStrings
import res.LayoutIds
import app.resources3.StringIds
import res.ViewIds
import ru.zenvinex.feature_cyrovia.databinding.CyroviaBaggageInfoViewBinding
import state.AncillaryBaggageState
import viewbinding.BoundBindingDelegate
import viewbinding.LazyViewBinding
import viewbinding.ViewBindingProperty

/**
 * Card showing one baggage state. A null state hides the whole card.
 */
class AncillaryBaggageInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleCardView(
    context,
    attrs,
    defStyleAttr,
    LayoutIds.baggageInfo
) {

    private val uiHolder: ViewBindingProperty<AncillaryBaggageInfoView, CyroviaBaggageInfoViewBinding> =
        if (isInEditMode) {
            // In the layout editor, the binding is bound at once; at runtime it is bound lazily on
            // first access.
            BoundBindingDelegate(CyroviaBaggageInfoViewBinding.bind(this))
        } else {
            LazyViewBinding(DebugPanelBindings.emptyCallback()) { viewGroup: ViewGroup ->
                CyroviaBaggageInfoViewBinding.bind(viewGroup)
            }
        }

    private val ui: CyroviaBaggageInfoViewBinding by uiHolder

    private fun showLoadingState() {
        isClickable = false
        ui.apply {
            baggageError.isVisible = false
            purchasedSeats.isVisible = false
            actionView.isVisible = false
            baggagePrice.isVisible = false
            progressView.isVisible = true
        }
        applyConstraints(true)
    }

    private fun showIdleState() {
        isClickable = true
        ui.apply {
            baggageError.isVisible = false
            purchasedSeats.isVisible = false
            baggagePrice.isVisible = false
            actionView.isVisible = false
            progressView.isVisible = false
        }
        applyConstraints(false)
    }

    private fun showPrice(baggage: AncBaggage) {
        val price = CyroviaDependencies.deps().paymentsRepository.formatPrice(baggage.price)
        val bags = context.describeBagWeights(baggage.bags)
        ui.baggagePrice.isVisible = true
        ui.baggagePrice.text = context.getString(BaggageStrings.baggagePriceFormat, bags, price)
    }

    private fun renderState(state: AncillaryBaggageState) {
        // Reset to idle first so views left visible by the previous state are hidden. Each branch
        // then turns on only what it needs, and Loading turns clickability back off.
        showIdleState()
        when (state) {
            is AncillaryBaggageState.Loading -> showLoadingState()
            is AncillaryBaggageState.Buy -> setBuyState(state)
            is AncillaryBaggageState.Purchased -> {
                setActionTexts(BaggageStrings.purchasedAction, StringIds.stringSecond, state.count)
                state.error?.let { setPurchaseErrorState(it) }
                // The count line is hidden when an error is shown or when the count is 0, so the
                // error and the count never appear together.
                ui.purchasedSeats.isVisible = state.count > 0 && state.error == null
            }
            is AncillaryBaggageState.Occupied -> {
                setActionTexts(BaggageStrings.occupiedAction, StringIds.stringThird, state.count)
                // Unlike Purchased, the count is shown here even when it is 0.
                ui.purchasedSeats.isVisible = true
            }
        }
    }

    private fun applyConstraints(isLoading: Boolean) {

        val set = ConstraintSet()
        set.clone(ui.constraintLayout)

        // Both vertical links are cleared first. Without this, going from loading to idle would
        // keep the bottom link, because connect only adds links.
        set.clear(ViewIds.content, ConstraintSet.TOP)
        set.clear(ViewIds.content, ConstraintSet.BOTTOM)

        // While loading the content is pinned to both parent edges (centred), otherwise only to the top.
        if (isLoading) {
            set.connect(
                ViewIds.content,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                0
            )
            set.connect(
                ViewIds.content,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                0
            )
        } else {
            set.connect(
                ViewIds.content,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                0
            )
        }

        set.applyTo(ui.constraintLayout)
    }

    private fun setActionTexts(titleRes: Int, countRes: Int, count: Int) {
        ui.actionView.text = context.getString(titleRes)
        ui.actionView.setTextColor(getColor(BaggageColors.doneActionColor))
        // The count picks the plural form and also fills the placeholder, e.g. a count of 3 gives
        // the form for 3 with "3" in it.
        ui.purchasedSeats.text = context.resources.getQuantityString(countRes, count, count)
        ui.purchasedSeats.setTextColor(getColor(BaggageColors.doneActionColor))
        ui.actionView.isVisible = true
    }

    private fun setBuyState(state: AncillaryBaggageState.Buy) {
        showPrice(state.baggage)
        // The error is applied before the count line, whose visibility depends on it.
        state.error?.let { setPurchaseErrorState(it) }
        ui.actionView.text = context.getString(BaggageStrings.buyAction)
        ui.actionView.setTextColor(getColor(BaggageColors.buyActionColor))
        ui.actionView.isVisible = true
        ui.purchasedSeats.text = context.resources.getQuantityString(
            StringIds.stringSecond,
            state.count(),
            state.count()
        )
        ui.purchasedSeats.isVisible = state.count() > 0 && state.error == null
    }

    private fun setPurchaseErrorState(error: BookingErrorType) {
        ui.baggageError.isVisible = true
        ui.baggageError.setText(
            when (error) {
                // Only PAYMENT_ERROR has its own message. Every other error type falls back to the
                // generic purchase error.
                BookingErrorType.PAYMENT_ERROR -> BaggageStrings.paymentError
                else -> BaggageStrings.purchaseError
            }
        )
    }

    fun setInfo(state: AncillaryBaggageState?) {
        // For a null state nothing is re-rendered, and the old content stays in the hidden view.
        state?.let { renderState(it) }
        isVisible = state != null
    }

}
