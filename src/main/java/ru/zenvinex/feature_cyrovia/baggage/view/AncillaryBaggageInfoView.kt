/*
 * A card that shows one baggage add-on state, or hides itself when given none. setInfo is the
 * entry point and hands a non-null state to renderState. renderState first resets everything
 * through showIdleState, then the branch for the state switches on only what it needs: the loader,
 * a price line, an action label, a count subtitle or an error footer. The binding is created
 * eagerly in the layout editor preview and lazily at runtime. applyConstraints re-anchors the
 * content block, depending on whether the loader is showing.
 */
package ru.zenvinex.feature_cyrovia.baggage.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import ancillary3.AncBaggage
import app.baggage.describeBagWeights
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
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty as BoundBindingDelegate
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty as LazyViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty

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

    /**
     * In edit mode the binding is made eagerly from this view. At runtime it is bound only on the
     * first access to ui.
     */
    private val uiHolder: ViewBindingProperty<AncillaryBaggageInfoView, CyroviaBaggageInfoViewBinding> =
        if (isInEditMode) {
            BoundBindingDelegate(CyroviaBaggageInfoViewBinding.bind(this))
        } else {
            LazyViewBinding({}) { viewGroup: ViewGroup ->
                CyroviaBaggageInfoViewBinding.bind(viewGroup)
            }
        }

    private val ui: CyroviaBaggageInfoViewBinding by uiHolder

    /**
     * Loading turns off clicks, hides every text and shows only the loader. applyConstraints(true)
     * then pins the content to both edges of the parent.
     */
    private fun showLoadingState() {
        isClickable = false
        ui.apply {
            footerTextView.isVisible = false
            subtitleTextView.isVisible = false
            compatTextView.isVisible = false
            priceTextView.isVisible = false
            loaderView.isVisible = true
        }
        applyConstraints(true)
    }

    /**
     * Makes the card clickable and hides every optional child. Text left over from an earlier
     * state therefore never stays on screen.
     */
    private fun showIdleState() {
        isClickable = true
        ui.apply {
            footerTextView.isVisible = false
            subtitleTextView.isVisible = false
            priceTextView.isVisible = false
            compatTextView.isVisible = false
            loaderView.isVisible = false
        }
        applyConstraints(false)
    }

    private fun showPrice(baggage: AncBaggage) {
        val price = CyroviaDependencies.deps.paymentsRepository.formatPrice(baggage.price)
        val bags = context.describeBagWeights(baggage.bags)
        ui.priceTextView.isVisible = true
        ui.priceTextView.text = context.getString(BaggageStrings.baggagePriceFormat, bags, price)
    }

    private fun renderState(state: AncillaryBaggageState) {
        // This reset must run before the branch. The Loading branch then overrides clickability
        // and constraints, and the other branches only turn views on.
        showIdleState()
        when (state) {
            is AncillaryBaggageState.Loading -> showLoadingState()
            is AncillaryBaggageState.Buy -> setBuyState(state)
            is AncillaryBaggageState.Purchased -> {
                setActionTexts(BaggageStrings.purchasedAction, StringIds.stringSecond, state.count)
                state.error?.let { setPurchaseErrorState(it) }
                // The count subtitle shows only for a positive count with no error. For example,
                // count 2 with an error hides it, and the footer shows the error instead.
                ui.subtitleTextView.isVisible = state.count > 0 && state.error == null
            }
            is AncillaryBaggageState.Occupied -> {
                setActionTexts(BaggageStrings.occupiedAction, StringIds.stringThird, state.count)
                ui.subtitleTextView.isVisible = true
            }
        }
    }

    private fun applyConstraints(isLoading: Boolean) {

        val set = ConstraintSet()
        // Cloning the current constraints keeps every other rule in the layout. Only the vertical
        // anchors of the content are then cleared and re-added.
        set.clone(ui.constraintLayout)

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

    /**
     * Sets the action title and a pluralised count subtitle, both in the done colour. The caller
     * decides whether the subtitle is visible.
     */
    private fun setActionTexts(titleRes: Int, countRes: Int, count: Int) {
        ui.compatTextView.text = context.getString(titleRes)
        ui.compatTextView.setTextColor(context.getColor(BaggageColors.doneActionColor))
        // count is passed twice: once to choose the plural form and once as the format argument.
        ui.subtitleTextView.text = context.resources.getQuantityString(countRes, count, count)
        ui.subtitleTextView.setTextColor(context.getColor(BaggageColors.doneActionColor))
        ui.compatTextView.isVisible = true
    }

    /**
     * The buy state shows the price line, an optional error footer, a buy-coloured action label
     * and the count subtitle.
     */
    private fun setBuyState(state: AncillaryBaggageState.Buy) {
        showPrice(state.baggage)
        state.error?.let { setPurchaseErrorState(it) }
        ui.compatTextView.text = context.getString(BaggageStrings.buyAction)
        ui.compatTextView.setTextColor(context.getColor(BaggageColors.buyActionColor))
        ui.compatTextView.isVisible = true
        ui.subtitleTextView.text = context.resources.getQuantityString(
            StringIds.stringSecond,
            state.count(),
            state.count()
        )
        // The same visibility rule as in the purchased branch applies: a positive count and no
        // error.
        ui.subtitleTextView.isVisible = state.count() > 0 && state.error == null
    }

    /**
     * Only PAYMENT_ERROR has its own message. Every other error type falls back to the general
     * purchase error.
     */
    private fun setPurchaseErrorState(error: BookingErrorType) {
        ui.footerTextView.isVisible = true
        ui.footerTextView.setText(
            when (error) {
                BookingErrorType.PAYMENT_ERROR -> BaggageStrings.paymentError
                else -> BaggageStrings.purchaseError
            }
        )
    }

    fun setInfo(state: AncillaryBaggageState?) {
        state?.let { renderState(it) }
        // A null state hides the whole card and leaves its children as they were. A non-null state
        // is rendered and then shown.
        isVisible = state != null
    }

}
