/*
 * Displays one railway segment as a rounded card with a title, a list of passenger tariffs and a
 * seat action area. setState sets the title and hands the passengers to the adapter. It then picks
 * one of four layouts from the seatsState subtype: disabled select button, active select button,
 * change button, or reserved price with duration. Each layout handler sets the visibility of
 * actionButton, secondaryButton and durationView, plus the inner card's enabled flag and click
 * listener, so switching states leaves no stale buttons or handlers.
 */
package ru.zenvinex.traveldetails.ui.main.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import app.core.text.Text
import app.ext2.appendColoredText
import app.ext2.dimenPx
import app.ext2.inflateInto
import app.lists.ui.SpacingItemDecoration
import app.travel.state.DetailsItem.RailwayState
import app.travel.state.FareActionState.ChangeButtonState
import app.travel.state.FareActionState.PassengerCountState
import app.travel.state.FareActionState.PriceTextState
import app.travel.state.FareActionState.SelectButtonState
import app.ui.colors.getColor
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.card.MaterialCardView
import text.asText
import tariff.ui.createTariffDelegates
import ui.dimen.Dimen
import ru.zenvinex.step1traveldetails.ui.R
import ru.zenvinex.step1traveldetails.ui.databinding.ViewRailwaySegmentBinding

internal class RailwaySegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr),
    ResourceHelper by ResourceHelper.createResourceHelper(context) {

    private val ui by viewBinding(ViewRailwaySegmentBinding::bind)
    /**
     * Created on first access in init and reused by every setState. LazyThreadSafetyMode.NONE
     * skips locking.
     */
    private val passengersAdapter by lazy(LazyThreadSafetyMode.NONE) { createTariffDelegates() }

    init {
        inflateInto(R.layout.view_railway_segment)

        // The radius is read from a dimension resource and applied to all four corners through the
        // shape appearance model.
        val radius = dimenPx(R.dimen.corner_radius)
        setCardBackgroundColor(getColor(context, R.color.card_background))
        shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(radius).build()

        ui.stopsList.addItemDecoration(
            SpacingItemDecoration(context = context, size = Dimen.ofResource(R.dimen.passengers_spacing))
        )
        ui.stopsList.adapter = passengersAdapter

        // The outer card is never clickable itself. Taps go to the inner cardView and to the
        // buttons wired for each state.
        isClickable = false
        isFocusable = false
    }

    fun setState(state: RailwayState) {
        setTitleWithSubtitle(state.title, state.transportName)
        passengersAdapter.setItems(state.passengers)
        // Any other seatsState subtype leaves the previous buttons and listeners untouched.
        state.seatsState.let {
            when {
                it is PassengerCountState -> setNotAvailableState(it)
                it is SelectButtonState -> setReadyForChooseState(it)
                it is ChangeButtonState -> setChangeableState(it)
                it is PriceTextState -> setReservedState(it)
            }
        }
    }

    private fun setTitleWithSubtitle(title: String, subtitle: String) {
        ui.departureView.text = title

        // A non-blank subtitle is appended after a bullet in the secondary color. For example,
        // title A and subtitle B gives "A • B". A blank subtitle leaves only the title.
        if (subtitle.isNotBlank()) {
            val subtitleText = " • $subtitle"
            ui.departureView.appendColoredText(subtitleText, getColor(R.color.secondary_text))
        }
    }

    private fun setChangeableState(state: ChangeButtonState) {
        setSubTitle(state.priceText)

        ui.actionButton.isVisible = false

        ui.secondaryButton.apply {
            isVisible = true
            text = this@RailwaySegmentView.resources.getQuantityString(
                R.plurals.change_seat_count,
                state.passengerCount,
                state.passengerCount
            )
        }

        ui.durationView.isVisible = false

        ui.cardView.apply {
            isEnabled = true
            setOnClickListener { state.changeClickListener.invoke() }
        }

        // The card and the secondary button both call the same changeClickListener.
        ui.secondaryButton.setOnClickListener { state.changeClickListener.invoke() }
    }

    private fun setNotAvailableState(state: PassengerCountState) {
        setSubTitle(null)

        // The card is disabled and its listener removed. The select button stays visible but
        // disabled, so the count is shown without any action.
        ui.cardView.apply {
            isEnabled = false
            setOnClickListener(null)
        }

        ui.actionButton.apply {
            isEnabled = false
            isVisible = true
        }

        ui.secondaryButton.isVisible = false
        setSelectBtnText(state.passengerCount)
        ui.durationView.isVisible = false
    }

    private fun setReadyForChooseState(state: SelectButtonState) {
        setSubTitle(null)
        ui.cardView.apply {
            isEnabled = true
            setOnClickListener { state.selectClickListener.invoke() }
        }
        ui.actionButton.apply {
            isEnabled = true
            isVisible = true
            setOnClickListener { state.selectClickListener.invoke() }
        }
        ui.secondaryButton.isVisible = false
        setSelectBtnText(state.passengerCount)
        ui.durationView.isVisible = false
    }

    private fun setReservedState(state: PriceTextState) {
        setSubTitle(state.priceText)
        ui.cardView.apply {
            isEnabled = false
            setOnClickListener(null)
        }
        ui.actionButton.isVisible = false
        ui.secondaryButton.isVisible = false
        ui.durationView.isVisible = true
    }

    /**
     * For example, 3 seats picks the plural form for 3 and formats 3 into select_seat_count.
     */
    private fun setSelectBtnText(availableSeats: Int) {
        ui.actionButton.text = resources.getQuantityString(
            R.plurals.select_seat_count,
            availableSeats,
            availableSeats
        )
    }

    /**
     * null hides segmentPrice and clears its text. A non-null Text is resolved against this view's
     * context.
     */
    private fun setSubTitle(text: Text?) {
        ui.segmentPrice.text = text?.asText(context)
        ui.segmentPrice.isVisible = text != null
    }
}
