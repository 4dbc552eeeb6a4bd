/*
 * Fills one air-passenger row of a payment details list: passenger name, ticket or tariff price,
 * fee lines, trip extras and a discount line. bindItem sets the shared fields, then bindSegment
 * picks one of three trip layouts, and bindDiscount decides the discount row last, reading
 * markupEnabled again. Because RecyclerView reuses holders, the paths set visibility, text colour
 * and click listeners explicitly and clear meal containers before refilling them. The four
 * set...Visible helpers keep each title/value pair shown or hidden together.
 */
package app.delegates

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ext2.getActivityOfView
import app.ids.AdditionTitles
import app.ids.ColorIds
import app.ids.LayoutIds
import app.lists.ui.ViewModelStoreViewHolder
import app.meal.MealView
import app.viewbinding.LazyViewBinding
import payment.details.state.PaymentDetailsAirPassengerState
import payment.details.state.PaymentDetailsPassengerTrip
import ru.zenvinex.core.main.utils.isNotNull
import ru.zenvinex.fares_table.view.AirlineFaresTableActivity
import ru.zenvinex.paymentdetails.ui.common.databinding.ItemPaymentDetailsAirSegmentBinding
import text.asText

class AirSegmentViewHolder(parent: ViewGroup) :
    ViewModelStoreViewHolder<PaymentDetailsAirPassengerState>(parent, LayoutIds.item_payment_details_air_segment) {

    /**
     * The delegate builds the view binding from this holder's itemView, and all view access below
     * goes through ui.
     */
    private val ui by LazyViewBinding { viewHolder: RecyclerView.ViewHolder ->
        ItemPaymentDetailsAirSegmentBinding.bind(viewHolder.itemView)
    }

    /**
     * With markup on, the price value is hidden and the title carries the tariff name instead of a
     * price. With markup off, the value shows ticketPriceText and the title is forced visible and
     * not clickable.
     */
    override fun bindItem(item: PaymentDetailsAirPassengerState) {
        super.bindItem(item)

        ui.passengerName.text = item.passengerFullName

        if (item.markupEnabled) {
            ui.ticketPriceValue.isVisible = false
            // A blank tariff name hides the title entirely, so an empty label does not take up a
            // row.
            ui.ticketPriceTitle.isVisible = item.tariffName.isNotBlank()
            ui.ticketPriceTitle.text = item.tariffName

            // Both the clickable and the non-clickable branch set colour and listener, so a reused
            // holder never keeps the link style or listener of an earlier item.
            if (item.isTariffClickable) {
                ui.ticketPriceTitle.setTextColor(getColor(ColorIds.clickable_text))
                ui.ticketPriceTitle.setOnClickListener {
                    // Opening the fares table needs an Activity; if none is found from the view,
                    // the tap does nothing.
                    ui.ticketPriceTitle.getActivityOfView()?.let {
                        AirlineFaresTableActivity.start(it, item.airlineCode)
                    }
                }
            } else {
                ui.ticketPriceTitle.setTextColor(getColor(ColorIds.default_text))
                ui.ticketPriceTitle.setOnClickListener(null)
            }
        } else {
            ui.ticketPriceValue.isVisible = true
            ui.ticketPriceTitle.isVisible = true
            ui.ticketPriceValue.text = item.ticketPriceText
            // Resets the colour and listener that a previous markup item may have left on this
            // reused view.
            ui.ticketPriceTitle.setTextColor(getColor(ColorIds.default_text))
            ui.ticketPriceTitle.setOnClickListener(null)
        }

        ui.tariffPriceValue.text = item.tariffPriceText
        ui.taxesPriceValue.text = item.taxesPriceText
        ui.serviceTaxesPriceValue.text = item.serviceTaxesPriceText
        // The brand name is formatted into the service-fee title string.
        ui.serviceTaxesPriceTitle.text =
            ui.root.context.getString(AdditionTitles.service_taxes_title, item.brandName)
        bindSegment(item.paymentDetailsPassengerTrip)
        bindDiscount(
            discount = item.discountText,
            titleLocation = item.brandName,
            markupEnabled = item.markupEnabled
        )
    }

    /**
     * NoTrip hides both subtitles and every extra row in both directions, so nothing from a
     * previously bound trip stays on screen.
     */
    private fun bindSegment(trip: PaymentDetailsPassengerTrip) {
        when (trip) {
            is PaymentDetailsPassengerTrip.OneWayTrip -> {
                bindOneWaySegment(trip)
            }
            is PaymentDetailsPassengerTrip.RoundTrip -> {
                bindSegmentWithReturn(trip)
            }
            PaymentDetailsPassengerTrip.NoTrip -> {
                ui.subtitle.isVisible = false
                ui.backwardSubtitle.isVisible = false
                setAdditionalBaggageVisible(visible = false)
                setSeatVisible(visible = false)
                ui.containerMeals.isVisible = false
                setSecondAdditionalBaggageVisible(visible = false)
                setSecondSeatVisible(visible = false)
                ui.containerSecondMeals.isVisible = false
            }
        }
    }

    /**
     * One-way trips use only the first column of extras, and the return column and both direction
     * subtitles are hidden. Baggage and seat rows show only when present; a null entry sets null
     * text on a row that is already hidden.
     */
    private fun bindOneWaySegment(trip: PaymentDetailsPassengerTrip.OneWayTrip) {
        ui.subtitle.isVisible = false
        ui.backwardSubtitle.isVisible = false
        setAdditionalBaggageVisible(visible = trip.additionalTripData.baggage.isNotNull())
        setSeatVisible(visible = trip.additionalTripData.seat.isNotNull())
        setSecondAdditionalBaggageVisible(visible = false)
        setSecondSeatVisible(visible = false)
        ui.containerSecondMeals.isVisible = false
        val context = ui.root.context
        ui.additionalBaggageTitle.text = trip.additionalTripData.baggage?.title?.asText(context)
        ui.additionalBaggageValue.text =
            trip.additionalTripData.baggage?.priceText?.asText(context)
        ui.seatTitle.text = trip.additionalTripData.seat?.title?.asText(context)
        ui.seatValue.text =
            trip.additionalTripData.seat?.priceText?.asText(context)
        // Old MealView children are removed first because the holder is reused, and without this
        // step meals would pile up across binds. For example, two meals add two MealView rows,
        // while an empty list leaves the container empty and hidden.
        ui.containerMeals.removeAllViews()
        if (trip.additionalTripData.meals.isNotEmpty()) {
            ui.containerMeals.isVisible = true
            trip.additionalTripData.meals.forEach { meal ->
                ui.containerMeals.addView(
                    MealView(context).apply {
                        setMeal(mealData = meal)
                    },
                )
            }
        } else {
            ui.containerMeals.isVisible = false
        }
    }

    /**
     * Round trips fill two columns: additionalTripData for the outward leg and
     * backwardAdditionalTripData for the return, each with its own baggage, seat and meal rows.
     * Subtitle visibility comes straight from the trip's label flags.
     */
    private fun bindSegmentWithReturn(trip: PaymentDetailsPassengerTrip.RoundTrip) {
        ui.subtitle.isVisible = trip.labelVisibility
        ui.backwardSubtitle.isVisible = trip.backwardLabelVisibility
        setAdditionalBaggageVisible(visible = trip.additionalTripData.baggage.isNotNull())
        setSeatVisible(visible = trip.additionalTripData.seat.isNotNull())
        setSecondAdditionalBaggageVisible(visible = trip.backwardAdditionalTripData.baggage.isNotNull())
        setSecondSeatVisible(visible = trip.backwardAdditionalTripData.seat.isNotNull())
        val context = ui.root.context
        ui.additionalBaggageTitle.text = trip.additionalTripData.baggage?.title?.asText(context)
        ui.additionalBaggageValue.text =
            trip.additionalTripData.baggage?.priceText?.asText(context)
        ui.seatTitle.text = trip.additionalTripData.seat?.title?.asText(context)
        ui.seatValue.text =
            trip.additionalTripData.seat?.priceText?.asText(context)

        ui.containerMeals.removeAllViews()
        if (trip.additionalTripData.meals.isNotEmpty()) {
            ui.containerMeals.isVisible = true
            trip.additionalTripData.meals.forEach { meal ->
                ui.containerMeals.addView(
                    MealView(context).apply {
                        setMeal(mealData = meal)
                    },
                )
            }
        } else {
            ui.containerMeals.isVisible = false
        }

        ui.secondAdditionalBaggageTitle.text = trip.backwardAdditionalTripData.baggage?.title?.asText(context)
        ui.secondAdditionalBaggageValue.text = trip.backwardAdditionalTripData.baggage?.priceText?.asText(context)
        ui.secondSeatTitle.text = trip.backwardAdditionalTripData.seat?.title?.asText(context)
        ui.secondSeatValue.text = trip.backwardAdditionalTripData.seat?.priceText?.asText(context)
        // This container is cleared separately from the first one, for the same reuse reason.
        ui.containerSecondMeals.removeAllViews()
        if (trip.backwardAdditionalTripData.meals.isNotEmpty()) {
            ui.containerSecondMeals.isVisible = true
            trip.backwardAdditionalTripData.meals.forEach { meal ->
                ui.containerSecondMeals.addView(
                    MealView(context).apply {
                        setMeal(mealData = meal)
                    },
                )
            }
        } else {
            ui.containerSecondMeals.isVisible = false
        }
    }

    /**
     * Toggles title and value together so a label is never shown without its price.
     */
    private fun setAdditionalBaggageVisible(visible: Boolean) {
        ui.additionalBaggageTitle.isVisible = visible
        ui.additionalBaggageValue.isVisible = visible
    }

    private fun setSeatVisible(visible: Boolean) {
        ui.seatTitle.isVisible = visible
        ui.seatValue.isVisible = visible
    }

    private fun setSecondAdditionalBaggageVisible(visible: Boolean) {
        ui.secondAdditionalBaggageTitle.isVisible = visible
        ui.secondAdditionalBaggageValue.isVisible = visible
    }

    private fun setSecondSeatVisible(visible: Boolean) {
        ui.secondSeatTitle.isVisible = visible
        ui.secondSeatValue.isVisible = visible
    }

    /**
     * The discount row shows only when the text is non-blank and markup is off; for example,
     * "-500" with markupEnabled true stays hidden. The title is formatted with titleLocation even
     * when the row is hidden, and titleLocation may be null.
     */
    private fun bindDiscount(discount: String, titleLocation: String?, markupEnabled: Boolean) {
        val visible = discount.isNotBlank() && !markupEnabled
        ui.zenvinexDiscountTitle.text =
            ui.root.context.getString(AdditionTitles.discount_title, titleLocation)
        ui.zenvinexDiscountTitle.isVisible = visible
        ui.zenvinexDiscountValue.isVisible = visible
        ui.zenvinexDiscountValue.text = discount
    }
}
