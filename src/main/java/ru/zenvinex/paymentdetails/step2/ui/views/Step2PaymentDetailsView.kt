/*
 * Shows a card with payment details built from a PaymentDetailsState: the price, the promo code, a
 * list of segments, the bonus lines, the terms text and the pay and cancel buttons. setState
 * splits the state into parts held by observable delegates. Each part redraws only its own views
 * when the new value differs from the old one. The terms text and the cancel button are reapplied
 * on every call. Every click is sent as an Action to the dispatcher from the latest state, so
 * clicks do nothing until setState has supplied one.
 */
package ru.zenvinex.paymentdetails.step2.ui.views

import paymentdetails.segment.createSegmentAdapter as createSegmentsAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.colors.getColorCompat as resolveColor
import com.google.android.material.card.MaterialCardView
import app.ext2.ResourceUtils
import app.ext2.dimenPx as dimen
import app.ext2.toSpanned
import kotlin.LazyThreadSafetyMode
import kotlin.properties.Delegates.observable
import ru.zenvinex.core.android.views.ListDividerDecoration
import models.Action
import models.BonusesState
import models.PaymentBtnState
import models.PaymentDetailsState
import models.PriceState
import models.SegmentItem
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.paymentdetails.ui.step2.R
import ru.zenvinex.paymentdetails.ui.step2.databinding.LayoutStep2PaymentDetailsBinding
import text.asText
import app.core.text.Text
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback

internal class Step2PaymentDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Callback passed to the lazy binding property below.
     */
    private val viewBinder = emptyVbCallback<LayoutStep2PaymentDetailsBinding>()

    // In the layout editor the binding is created right away, otherwise lazily on first access
    private val ui: LayoutStep2PaymentDetailsBinding by run<ViewBindingProperty<ViewGroup, LayoutStep2PaymentDetailsBinding>> { if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, LayoutStep2PaymentDetailsBinding>(LayoutStep2PaymentDetailsBinding.bind(this))
    } else {
        // The binding is created on the first access to ui. The first access happens in init,
        // after inflate has added the layout's children.
        LazyViewBindingProperty(viewBinder) { viewGroup: ViewGroup ->
            LayoutStep2PaymentDetailsBinding.bind(viewGroup)
        }
    } }

    /**
     * The click listeners read this value at click time, so a dispatcher from a later state is
     * used without re-registering them. The setter writes only when the value differs.
     */
    private var actionDispatcher: ((Action) -> Unit)? = null
        set(value) {
            if (value != field) {
                field = value
            }
        }

    /**
     * The segment click handler reads actionDispatcher when a segment is clicked, not when the
     * adapter is created. The adapter is created once, on its first use in init.
     */
    private val segmentsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        createSegmentsAdapter { segment: SegmentItem ->
            actionDispatcher?.invoke(Action.SegmentClick(segment))
        }
    }

    /**
     * The initial empty list triggers no render. A list equal to the current one is also skipped,
     * so setState with unchanged segments leaves the adapter alone.
     */
    private var segments by observable(emptyList<SegmentItem>()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            renderSegments(newValue)
        }
    }

    /**
     * Because the initial value does not render, an incoming PriceState equal to these defaults
     * leaves the price views as the inflated layout set them.
     */
    private var priceState by observable(
        PriceState(
            titleSum = "",
            promocode = "",
            sumPerPerson = Text.ofString(""),
            sumsVisibility = false
        )
    ) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            renderPrice(newValue)
        }
    }

    /**
     * A new state equal to these all-hidden defaults causes no render, so the bonus views keep
     * their layout values.
     */
    private var bonusesState by observable(
        BonusesState(
            welcomeBonuses = Text.ofString(""),
            visibilityOfWelcomeBonuses = false,
            ticketBonuses = Text.ofString(""),
            visibilityOfTicketBonuses = false,
            additionalBonuses = Text.ofString(""),
            usedBonuses = Text.ofString(""),
            visibilityOfAdditionalBonuses = false,
            visibilityOfUsedBonuses = false,
            visibilityOfHowToLink = false,
            visibilityOfBonusesErrorLabel = false,
        )
    ) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            renderBonuses(newValue)
        }
    }

    /**
     * The initial value has no type, no subtitle and state set to true. The button is rebound only
     * when a state differs from the previous one.
     */
    private var paymentBtnState by observable(PaymentBtnState(type = null, subTitle = null, state = true)) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            renderPaymentButton(newValue)
        }
    }

    init {
        // inflate must run before the first access to ui, because the lazy binding finds its views
        // among the children added here.
        inflate(context, R.layout.layout_step2_payment_details, this)

        // The same corner size is applied to all four corners through the shape model.
        val cardCorner = dimen(R.dimen.blockCornerXSmall)
        setCardBackgroundColor(context.resolveColor(R.color.colorSurface100))
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(cardCorner)
            .build()

        ui.segmentsList.setAdapter(segmentsAdapter)
        // withLastDivider = true also draws a divider below the final segment.
        ui.segmentsList.addItemDecoration(
            ListDividerDecoration(
                context,
                padding = ResourceUtils.getDimensionPixelSize(context, R.dimen.block_default),
                withLastDivider = true
            )
        )

        ui.bonusesHowToLink.setOnClickListener {
            actionDispatcher?.invoke(Action.BonusesHowTo)
        }

        ui.payButton.setOnClickListener {
            actionDispatcher?.invoke(Action.Pay)
        }
        ui.cancelButton.setOnClickListener {
            actionDispatcher?.invoke(Action.Cancel)
        }

        ui.termsLabel.setOnClickListener {
            actionDispatcher?.invoke(Action.Terms)
        }
    }

    /**
     * Each assignment goes through its delegate or setter, so only the changed parts redraw. The
     * dispatcher is assigned before the button render, but click listeners read it only at click
     * time anyway.
     */
    fun setState(state: PaymentDetailsState) {
        priceState = state.priceState
        segments = state.segments
        bonusesState = state.bonusesState
        actionDispatcher = state.actionDispatcher
        paymentBtnState = state.paymentBtnState
        ui.termsLabel.text = state.termsText.asText(context).toSpanned()
        ui.cancelButton.isVisible = state.isCancelVisible
    }

    /**
     * Each title shares its flag with its value. The value text is set even when the pair is
     * hidden. The how-to link and the error label only toggle visibility.
     */
    private fun renderBonuses(bonuses: BonusesState) {
        ui.welcomeBonusesTitle.isVisible = bonuses.visibilityOfWelcomeBonuses
        ui.welcomeBonusesValue.isVisible = bonuses.visibilityOfWelcomeBonuses
        ui.welcomeBonusesValue.text = bonuses.welcomeBonuses.asText(context)

        ui.ticketBonusesTitle.isVisible = bonuses.visibilityOfTicketBonuses
        ui.ticketBonusesValue.isVisible = bonuses.visibilityOfTicketBonuses
        ui.ticketBonusesValue.text = bonuses.ticketBonuses.asText(context)

        ui.additionalBonusesTitle.isVisible = bonuses.visibilityOfAdditionalBonuses
        ui.additionalBonusesValue.isVisible = bonuses.visibilityOfAdditionalBonuses
        ui.additionalBonusesValue.text = bonuses.additionalBonuses.asText(context)

        ui.usedBonusesTitle.isVisible = bonuses.visibilityOfUsedBonuses
        ui.usedBonusesValue.isVisible = bonuses.visibilityOfUsedBonuses
        ui.usedBonusesValue.text = bonuses.usedBonuses.asText(context)

        ui.bonusesHowToLink.isVisible = bonuses.visibilityOfHowToLink
        ui.bonusesErrorLabel.isVisible = bonuses.visibilityOfBonusesErrorLabel
    }

    private fun renderPaymentButton(state: PaymentBtnState) {
        // A blank subtitle becomes null. For example, "  " and "" are both passed as null, while
        // "x" is passed as is.
        ui.payButton.bindPaymentType(state.type, state.subTitle?.takeIf { it.isNotBlank() }, state.state)
    }

    private fun renderPrice(state: PriceState) {
        ui.totalPriceTitle.text = state.titleSum
        val sumText = state.sumPerPerson.asText(context)
        // The per-person sum shows only when the resolved text is non-empty and the flag is set.
        // With sumsVisibility = true and a text resolving to "", it stays hidden.
        val sumVisibility = sumText.isNotEmpty() && state.sumsVisibility

        ui.totalPriceSubTitle.text = sumText
        ui.totalPriceSubTitle.isVisible = sumVisibility

        // The promo title and value show only when the code is non-empty. For example, "" hides
        // both and "SALE" shows both.
        val promoVisibility = state.promocode.isNotEmpty()

        ui.promocodeTitle.isVisible = promoVisibility

        ui.promocodeValue.isVisible = promoVisibility
        ui.promocodeValue.text = state.promocode
    }

    private fun renderSegments(items: List<SegmentItem>) {
        segmentsAdapter.setItems(items)
        // After the items are replaced, the whole list is redrawn, because no per-item change
        // notifications are sent.
        segmentsAdapter.notifyDataSetChanged()
    }
}

// The binding names its views by position; these are the names this view reads them by.
private val LayoutStep2PaymentDetailsBinding.totalPriceTitle get() = firstLabel
private val LayoutStep2PaymentDetailsBinding.totalPriceSubTitle get() = secondLabel
private val LayoutStep2PaymentDetailsBinding.promocodeTitle get() = thirdLabel
private val LayoutStep2PaymentDetailsBinding.promocodeValue get() = fourthLabel
private val LayoutStep2PaymentDetailsBinding.termsLabel get() = fifthLabel
/**
 * The cancel action is bound to the layout's back button.
 */
private val LayoutStep2PaymentDetailsBinding.cancelButton get() = backButton
private val LayoutStep2PaymentDetailsBinding.welcomeBonusesTitle get() = sixthLabel
private val LayoutStep2PaymentDetailsBinding.welcomeBonusesValue get() = seventhLabel
private val LayoutStep2PaymentDetailsBinding.ticketBonusesTitle get() = eighthLabel
private val LayoutStep2PaymentDetailsBinding.ticketBonusesValue get() = ninthLabel
private val LayoutStep2PaymentDetailsBinding.additionalBonusesTitle get() = tenthLabel
private val LayoutStep2PaymentDetailsBinding.additionalBonusesValue get() = eleventhLabel
private val LayoutStep2PaymentDetailsBinding.usedBonusesTitle get() = twelfthLabel
private val LayoutStep2PaymentDetailsBinding.usedBonusesValue get() = thirteenthLabel
/**
 * The fourteenth label serves as the clickable how-to link that dispatches Action.BonusesHowTo.
 */
private val LayoutStep2PaymentDetailsBinding.bonusesHowToLink get() = fourteenthLabel
private val LayoutStep2PaymentDetailsBinding.bonusesErrorLabel get() = fifteenthLabel
