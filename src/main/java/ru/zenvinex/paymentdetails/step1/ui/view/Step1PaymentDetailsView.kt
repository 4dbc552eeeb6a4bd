/*
 * A card view that shows a payment summary: the total price with an optional description, a list
 * of items, bonus rows, a friend referral code and a pay button that can show loading. setState is
 * the only public entry point. It writes each part into an observable property whose callback
 * rebinds that part only when the new value differs from the old one, so an identical repeated
 * state skips that work. Click listeners set up in init forward actions to the dispatcher from the
 * latest state, and do nothing before the first setState.
 */
package ru.zenvinex.paymentdetails.step1.ui.view

import app.delegates.InfoPriceAdapter as AirSegmentAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import colors.getThemeColor
import com.google.android.material.card.MaterialCardView
import app.lists.ui.SpacingItemDecoration
import ui.dimen.Dimen
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import kotlin.properties.Delegates
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import app.core.text.Text
import ru.zenvinex.paymentdetails.step1.ui.view.model.Step1PaymentDetailsAction
import ru.zenvinex.paymentdetails.step1.ui.view.model.Step1PaymentDetailsBonusState
import ru.zenvinex.paymentdetails.step1.ui.view.model.Step1PaymentDetailsState
import ru.zenvinex.paymentdetails.step1.ui.view.model.TotalPriceTextWrapper
import ru.zenvinex.paymentdetails.ui.step1.R
import ru.zenvinex.paymentdetails.ui.step1.databinding.LayoutStep1PaymentDetailsBinding
import text.asText
import app.ext2.getDimensionPixelSize2
import t20.LayoutInflaterProvider.inflateInto

class Step1PaymentDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    // In the layout editor the binding is created eagerly, at runtime on first access.
    private val uiDelegate: ViewBindingProperty<ViewGroup, LayoutStep1PaymentDetailsBinding> = if (isInEditMode) {
        EagerViewBindingProperty(LayoutStep1PaymentDetailsBinding.bind(this))
    } else {
        // The lazy binding calls bind only on the first access to ui, which happens in init after
        // inflateInto has added the child views.
        LazyViewBindingProperty(emptyVbCallback(), { viewGroup: ViewGroup -> LayoutStep1PaymentDetailsBinding.bind(viewGroup) })
    }
    private val ui by uiDelegate

    private val adapter by lazy { AirSegmentAdapter(emptyList()) }

    private val defaultPriceText = TotalPriceTextWrapper(Text.of(""), true)
    /**
     * The observable callback runs only on assignment, so the default is never applied: if the
     * first state carries an equal value, the layout keeps its own text.
     */
    private var priceText: TotalPriceTextWrapper by Delegates.observable(defaultPriceText) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            applyPriceText(newValue)
        }
    }

    private val defaultFriendCodeText = ""
    /**
     * Starts empty, so a first state with a blank code leaves the code and clear button as the
     * layout defines them.
     */
    private var friendCodeText: String by Delegates.observable(defaultFriendCodeText) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            applyFriendCode(newValue)
        }
    }

    /**
     * Starts null, so a null description in the first state never hides the view; only a change
     * calls applyPriceDescription.
     */
    private var priceDescription: Text? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            applyPriceDescription(newValue)
        }
    }

    /**
     * All amounts zero and all flags false; a first state equal to this never calls applyBonuses.
     */
    private val defaultBonusesState = Step1PaymentDetailsBonusState(0L, false, 0L, false, 0L, 0L, false, false, false)
    private var bonusesState: Step1PaymentDetailsBonusState by Delegates.observable(defaultBonusesState) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            applyBonuses(newValue)
        }
    }

    /**
     * The stored value is only replaced when different, which ends up the same as a plain
     * assignment.
     */
    private var actionDispatcher: ((Step1PaymentDetailsAction) -> Unit)? = null
        set(value) {
            if (value != field) {
                field = value
            }
        }

    init {
        // Must come before with(ui), since binding looks up the inflated child views.
        inflateInto(this, R.layout.layout_step1_payment_details)

        with(ui) {
            itemsList.adapter = adapter
            val itemSpace = Dimen.ofResource(R.dimen.step1_payment_details_items_spacing)
            itemsList.addItemDecoration(SpacingItemDecoration(context, itemSpace))

            val cardRadius = this@Step1PaymentDetailsView.getDimensionPixelSize2(R.dimen.step1_payment_details_corner_radius)
            setCardBackgroundColor(getThemeColor(context, R.attr.step1PaymentDetailsBackground))
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(cardRadius.toFloat())
                .build()

            // Each lambda reads actionDispatcher at click time, so a later setState retargets the
            // clicks without registering the listeners again.
            bonusesHowToLink.setOnClickListener { actionDispatcher?.invoke(Step1PaymentDetailsAction.BonusesHowTo) }
            clearFriendReferralCode.setOnClickListener { actionDispatcher?.invoke(Step1PaymentDetailsAction.ClearFriendCode) }

            submitButton.setOnClickListener { actionDispatcher?.invoke(Step1PaymentDetailsAction.Pay) }
        }
    }

    /**
     * With hasLabel true the text goes to the value and the title gets the fixed string. With
     * false the text becomes the title and the value is cleared, so a single line of text is
     * shown.
     */
    private fun applyPriceText(text: TotalPriceTextWrapper) = with(ui) {
        if (text.hasLabel) {
            totalPriceValue.text = text.text.asText(context)
            totalPriceTitle.text = context.getString(R.string.step1_payment_details_total_price)
        } else {
            totalPriceValue.text = ""
            totalPriceTitle.text = text.text.asText(context)
        }
    }

    private fun applyPriceDescription(text: Text?) {
        if (text == null) {
            ui.totalPriceDescription.isGone = true
        } else {
            ui.totalPriceDescription.isVisible = true
            ui.totalPriceDescription.text = text.asText(context)
        }
    }

    private fun applyFriendCode(text: String) = with(ui) {
        friendReferralCode.isVisible = text.isNotBlank()
        // Reads the property, not the parameter; observable has already stored newValue when the
        // callback runs, so both hold the same string.
        friendReferralCode.text = friendCodeText
        clearFriendReferralCode.isVisible = text.isNotBlank()
    }

    /**
     * Each row sets its own visibility from its own flag; the rows do not depend on one another.
     */
    private fun applyBonuses(bonuses: Step1PaymentDetailsBonusState) {
        setWelcomeBonuses(bonuses)
        setTicketBonuses(bonuses)
        setUsedBonuses(bonuses)
        setAdditionalBonuses(bonuses)
        setBonusesInfo(bonuses)
    }

    private fun setWelcomeBonuses(bonuses: Step1PaymentDetailsBonusState) = with(ui) {
        welcomeBonusesTitle.isVisible = bonuses.hasWelcome
        welcomeBonusesValue.isVisible = bonuses.hasWelcome
        // The text is formatted even when the row is hidden, so it is ready if a later state shows
        // the row.
        welcomeBonusesValue.text = context.getString(R.string.step1_payment_details_bonuses_amount, bonuses.welcomeAmount)
    }

    private fun setTicketBonuses(bonuses: Step1PaymentDetailsBonusState) = with(ui) {
        ticketBonusesTitle.isVisible = bonuses.hasTicket
        ticketBonusesValue.isVisible = bonuses.hasTicket
        ticketBonusesValue.text = context.getString(R.string.step1_payment_details_bonuses_amount, bonuses.ticketAmount)
    }

    private fun setUsedBonuses(bonuses: Step1PaymentDetailsBonusState) = with(ui) {
        usedBonusesTitle.isVisible = bonuses.hasUsed
        usedBonusesValue.isVisible = bonuses.hasUsed
        // Built directly rather than from a resource: usedAmount 150 gives "- 150".
        usedBonusesValue.text = "- ${bonuses.usedAmount}"
    }

    private fun setAdditionalBonuses(bonuses: Step1PaymentDetailsBonusState) = with(ui) {
        additionalBonusesTitle.isVisible = bonuses.hasAdditional
        additionalBonusesValue.isVisible = bonuses.hasAdditional
        additionalBonusesValue.text = context.getString(R.string.step1_payment_details_bonuses_amount, bonuses.additionalAmount)
    }

    private fun setBonusesInfo(bonuses: Step1PaymentDetailsBonusState) = with(ui) {
        bonusesHowToLink.isVisible = bonuses.hasHowTo
    }

    /**
     * Price, description, bonuses and friend code pass through their observable properties and
     * change the UI only on a difference. The adapter items and the loading flag are pushed on
     * every call.
     */
    fun setState(state: Step1PaymentDetailsState) {
        priceText = state.priceText
        priceDescription = state.priceDescription
        adapter.setItems(state.items)
        bonusesState = state.bonuses
        // Converted to a String here, so the change check compares rendered text rather than Text
        // objects.
        friendCodeText = state.friendCode.asText(context)
        actionDispatcher = state.actionDispatcher
        ui.submitButton.loading = state.isLoading
    }
}
