/*
 * A card that shows an order's payment details: a total price with a loading shimmer, a list of
 * segments, bonus rows, a payment button and several action buttons. `render` is the only public
 * entry point. It assigns each sub-state to an observable property, and each property redraws only
 * its own part when the new value is not equal to the old one. Clicks go through one shared
 * Debouncer and are sent as PaymentDetailsAction values to the dispatcher taken from the most
 * recent rendered state.
 */
package ru.zenvinex.paymentdetails.order.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.core.Debouncer
import app.core.text.Text
import app.ext2.dimenPx as getDimension
import app.ext2.inflateInto
import app.ext2.toSpanned
import app.lists.ui.ConcatDelegateAdapter
import app.lists.ui.ListDividerDecoration
import app.ui.colors.getColor
import com.google.android.material.card.MaterialCardView
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import kotlin.properties.Delegates
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import paymentdetails.segment.createSegmentAdapter
import app.booking.order.IssuingOrderPaymentDetailsState
import app.booking.order.IssuingPaymentDetailsBonusState
import app.booking.order.IssuingPaymentDetailsPaymentBtnState
import app.booking.order.IssuingPaymentDetailsPriceState
import app.booking.order.ItemModels
import app.booking.order.PaymentDetailsAction
import ru.zenvinex.paymentdetails.ui.order.R
import ru.zenvinex.paymentdetails.ui.order.databinding.ViewIssuingOrderPaymentDetailsBinding
import text.asText

internal class IssuingOrderPaymentDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    // In edit mode the binding is created eagerly, otherwise lazily on first access
    private val ui: ViewIssuingOrderPaymentDetailsBinding by run<ViewBindingProperty<ViewGroup, ViewIssuingOrderPaymentDetailsBinding>> {
        val onViewDestroyed = emptyVbCallback<ViewIssuingOrderPaymentDetailsBinding>()
        if (isInEditMode) {
            EagerViewBindingProperty<ViewGroup, ViewIssuingOrderPaymentDetailsBinding>(ViewIssuingOrderPaymentDetailsBinding.bind(this))
        } else {
            // Outside edit mode, `bind` runs on the first read of `ui`. In `init` that read comes
            // after `inflateInto`, so the layout's children already exist when they are bound.
            LazyViewBindingProperty(onViewDestroyed) { viewGroup: ViewGroup -> ViewIssuingOrderPaymentDetailsBinding.bind(viewGroup) }
        }
    }

    // region: actions
    private val actions = Debouncer()
    /**
     * Stays null until the first `render`. Because every handler calls it with `?.invoke`, clicks
     * made before that are dropped. The setter skips the write only when the lambda is equal, so
     * it behaves like a plain assignment.
     */
    private var actionDispatcher: ((PaymentDetailsAction) -> Unit)? = null
        set(value) {
            if (value != field) {
                field = value
            }
        }
    // endregion

    // region: list
    private val segmentsAdapter: ConcatDelegateAdapter<ItemModels?> by lazy(LazyThreadSafetyMode.NONE) {
        createSegmentAdapter { item ->
            actionDispatcher?.invoke(PaymentDetailsAction.SegmentClicked(item))
        }
    }
    private val initialSegments: List<ItemModels> = emptyList()
    /**
     * Starts empty, and the observer only fires on a change. Rendering the same list twice
     * refreshes the adapter once, and rendering an empty list first does not refresh it at all.
     */
    private var segments: List<ItemModels> by Delegates.observable(initialSegments) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateSegments(newValue)
        }
    }
    // endregion

    // region: price
    private val initialPriceState = Text.factory.let { txt ->
        IssuingPaymentDetailsPriceState(
            isLoading = true,
            totalPriceText = "",
            promoCodeText = "",
            currencyRateText = txt.ofString(""),
        )
    }
    /**
     * The observer does not run for the initial value. If the first rendered price state equals
     * `initialPriceState`, with isLoading true and empty texts, `renderPriceState` is never called
     * and the views keep their layout defaults.
     */
    private var priceState by Delegates.observable(initialPriceState) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            renderPriceState(newValue)
        }
    }
    // endregion

    // region: bonus
    private val initialBonusesState = Text.factory.let { txt ->
        IssuingPaymentDetailsBonusState(
            additionalServiceBonuses = txt.ofString(""),
            isVisibleAdditionalVisibleBonuses = false,
            welcomeBonusAmount = txt.ofString(""),
            isVisibleWelcomeBonuses = false,
            ticketBonusAmount = txt.ofString(""),
            usedBonusAmount = txt.ofString(""),
            isVisibleTicketBonuses = false,
            isVisibleUsedBonuses = false,
            isBonusesError = false,
            isVisibleHowToAddBonuses = false,
        )
    }
    /**
     * Same rule as the price state: a first bonus state equal to `initialBonusesState` leaves
     * every bonus row at its layout default.
     */
    private var bonusesState by Delegates.observable(initialBonusesState) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            renderBonuses(newValue)
        }
    }
    // endregion

    private val initialPaymentBtnState = IssuingPaymentDetailsPaymentBtnState(
        priceText = "",
        paymentType = null,
        isEnabled = false,
        isVisible = false,
    )
    /**
     * Same rule: a first button state equal to `initialPaymentBtnState` never reaches
     * `renderPaymentButton`.
     */
    private var paymentBtnState by Delegates.observable(initialPaymentBtnState) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            renderPaymentButton(newValue)
        }
    }

    init {
        // This must precede the first read of `ui` below, because the lazy binding looks up the
        // inflated children.
        inflateInto(R.layout.view_issuing_order_payment_details)
        val cornerSize = getDimension(R.dimen.dimen_card_corner)
        setCardBackgroundColor(getColor(context, R.color.white))
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(cornerSize)
            .build()
        with(ui.itemsList) {
            // The `this@` label is needed because, inside `with`, plain `this` is the list view.
            adapter = this@IssuingOrderPaymentDetailsView.segmentsAdapter
            // With `withLastDivider` set to true, the last segment also gets a divider under it.
            addItemDecoration(
                ListDividerDecoration(
                    context = context,
                    withLastDivider = true,
                ),
            )
        }
        ui.bonusesHowToLink.setOnClickListener { onBonusesHowToLinkClick() }
        ui.paymentButton.setOnClickListener { onPaymentButtonClick() }
        ui.changePaymentTypeButton.setOnClickListener { onChangePaymentTypeClick() }
        ui.completedButton.setOnClickListener { onCompletedButtonClick() }
        ui.cancelPaymentButton.setOnClickListener { onCancelPaymentClick() }
        ui.cancelButton.setOnClickListener { onCancelClick() }
        ui.agreementLink.setOnClickListener { onAgreementLinkClick() }
    }

    /**
     * Each handler wraps its dispatch in `runDebounced`. The dispatcher is read when the debounced
     * block runs, and the block does nothing while it is still null.
     */
    private fun onAgreementLinkClick() = actions.runDebounced {
        actionDispatcher?.invoke(PaymentDetailsAction.AgreementClicked)
    }

    private fun onBonusesHowToLinkClick() = actions.runDebounced {
        actionDispatcher?.invoke(PaymentDetailsAction.HowToAddBonusesInfoClicked)
    }

    private fun onPaymentButtonClick() = actions.runDebounced {
        actionDispatcher?.invoke(PaymentDetailsAction.PaymentClicked)
    }

    private fun onChangePaymentTypeClick() = actions.runDebounced {
        actionDispatcher?.invoke(PaymentDetailsAction.ChangePaymentTypeBtnClicked)
    }

    private fun onCompletedButtonClick() = actions.runDebounced {
        actionDispatcher?.invoke(PaymentDetailsAction.CompletedPaymentClicked)
    }

    private fun onCancelPaymentClick() = actions.runDebounced {
        actionDispatcher?.invoke(PaymentDetailsAction.CancelPaymentClicked)
    }

    private fun onCancelClick() = actions.runDebounced {
        actionDispatcher?.invoke(PaymentDetailsAction.CancelClicked)
    }

    /**
     * Each title and value pair shares one flag. Texts are assigned even when their rows are
     * hidden. The error label and the how-to link have their own flags, independent of the amount
     * rows.
     */
    private fun renderBonuses(state: IssuingPaymentDetailsBonusState) {
        ui.welcomeBonusesTitle.visibility = if (state.isVisibleWelcomeBonuses) View.VISIBLE else View.GONE
        ui.welcomeBonusesValue.visibility = if (state.isVisibleWelcomeBonuses) View.VISIBLE else View.GONE
        ui.welcomeBonusesValue.text = state.welcomeBonusAmount.asText(context)

        ui.ticketBonusesTitle.visibility = if (state.isVisibleTicketBonuses) View.VISIBLE else View.GONE
        ui.ticketBonusesValue.visibility = if (state.isVisibleTicketBonuses) View.VISIBLE else View.GONE
        ui.ticketBonusesValue.text = state.ticketBonusAmount.asText(context)

        ui.additionalBonusesTitle.visibility =
            if (state.isVisibleAdditionalVisibleBonuses) View.VISIBLE else View.GONE
        ui.additionalBonusesValue.visibility =
            if (state.isVisibleAdditionalVisibleBonuses) View.VISIBLE else View.GONE
        ui.additionalBonusesValue.text = state.additionalServiceBonuses.asText(context)

        ui.usedBonusesTitle.visibility = if (state.isVisibleUsedBonuses) View.VISIBLE else View.GONE
        ui.usedBonusesValue.visibility = if (state.isVisibleUsedBonuses) View.VISIBLE else View.GONE
        ui.usedBonusesValue.text = state.usedBonusAmount.asText(context)

        ui.bonusesHowToLink.visibility = if (state.isVisibleHowToAddBonuses) View.VISIBLE else View.GONE

        ui.bonusesErrorLabel.visibility = if (state.isBonusesError) View.VISIBLE else View.GONE
    }

    /**
     * The agreement link is shown and hidden together with the payment button. `isEnabled` is
     * applied even when the button is hidden.
     */
    private fun renderPaymentButton(state: IssuingPaymentDetailsPaymentBtnState) {
        ui.agreementLink.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        ui.paymentButton.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        ui.paymentButton.isEnabled = state.isEnabled
        // A blank price becomes null here. For example, a priceText of " " is passed as null
        // instead of as a space.
        ui.paymentButton.bindPaymentType(
            paymentType = state.paymentType,
            price = state.priceText.takeIf(String::isNotBlank),
        )
    }

    private fun renderPriceState(priceState: IssuingPaymentDetailsPriceState) {
        // While loading, the shimmer is shown. Otherwise it is stopped and then hidden. The texts
        // below are set in both cases.
        if (priceState.isLoading) {
            ui.shimmerLayout.showShimmer(true)
        } else {
            ui.shimmerLayout.stopShimmer()
            ui.shimmerLayout.hideShimmer()
        }

        ui.totalPriceValue.text = priceState.totalPriceText

        val currencyRateText = priceState.currencyRateText.asText(context)
        ui.totalPriceSubTitle.text = currencyRateText
        // Visibility is checked on the resolved text with `isNotEmpty`, so a text made only of
        // spaces still shows the subtitle.
        ui.totalPriceSubTitle.visibility = if (currencyRateText.isNotEmpty()) View.VISIBLE else View.GONE

        // An empty promo code hides both the title and the value, but the value's text is still
        // assigned.
        val hasPromoCode = priceState.promoCodeText.isNotEmpty()

        ui.promocodeTitle.visibility = if (hasPromoCode) View.VISIBLE else View.GONE
        ui.promocodeValue.visibility = if (hasPromoCode) View.VISIBLE else View.GONE
        ui.promocodeValue.text = priceState.promoCodeText
    }

    private fun updateSegments(items: List<ItemModels>) {
        segmentsAdapter.setItems(items)
        // Every row is redrawn with no diffing, even when only one item changed.
        segmentsAdapter.notifyDataSetChanged()
    }

    /**
     * The five sub-states only redraw when they change. Everything after them, meaning the
     * agreement text, the loading flags and the button visibility, is applied on every call.
     * Setting `actionDispatcher` here also feeds the segment adapter and the click handlers.
     */
    fun render(state: IssuingOrderPaymentDetailsState) {
        priceState = state.priceState
        segments = state.segments
        bonusesState = state.bonusState
        actionDispatcher = state.actionDispatcher
        paymentBtnState = state.paymentBtnState

        // The resolved agreement text is passed through `toSpanned` before it is shown, so the
        // link is given a Spanned value.
        ui.agreementLink.text = state.agreementText.asText(context).toSpanned()

        // One `isProcessing` flag puts all five action buttons into their loading state at once,
        // whether or not they are visible.
        ui.paymentButton.loading = state.isProcessing
        ui.cancelButton.loading = state.isProcessing
        ui.completedButton.loading = state.isProcessing
        ui.cancelPaymentButton.loading = state.isProcessing
        ui.changePaymentTypeButton.loading = state.isProcessing

        // Visibility of the four secondary buttons comes directly from the state on each call,
        // with no comparison to the previous value.
        ui.cancelButton.visibility =
            if (state.isVisibleCancelReservationButton) View.VISIBLE else View.GONE
        ui.completedButton.visibility =
            if (state.isVisibleCompletedButton) View.VISIBLE else View.GONE
        ui.cancelPaymentButton.visibility =
            if (state.isVisibleCancelPaymentButton) View.VISIBLE else View.GONE
        ui.changePaymentTypeButton.visibility =
            if (state.isVisibleChangePaymentTypeButton) View.VISIBLE else View.GONE
    }
}
