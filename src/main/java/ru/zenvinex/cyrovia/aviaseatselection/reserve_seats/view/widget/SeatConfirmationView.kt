/*
 * Compound vertical widget that shows one passenger's seat choice and passes the user's decision
 * to a single listener callback. bindPassenger fills in the name, the optional infant line, the
 * seat label and the button states from a PickChoice. After that, the skip, confirm and
 * per-segment seat buttons report ErrorResult, EmptyResult or NumberResult to
 * selectionActionsListener. currencyTool must be set before a Picked choice is bound. The listener
 * can be attached at any time, because each click reads it when it fires.
 */
package ru.zenvinex.cyrovia.aviaseatselection.reserve_seats.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.booking.seatmap.Passenger2 as Passenger
import app.booking.seatmap.Passenger2.Adult
import app.booking.seatmap.PickChoice
import app.booking.seatmap.PickChoice.Cancelled
import app.booking.seatmap.PickChoice.Dismissed
import app.booking.seatmap.PickChoice.Picked
import app.booking.seatmap.SeatProduct
import app.format.PriceFormatter
import app.seats2.formatSeatLabel
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import ru.zenvinex.cyrovia.seatselection.databinding.CyroviaSeatConfirmationViewBinding
import kq.internal.model.EmptyResult
import kq.internal.model.ErrorResult
import kq.internal.model.NumberResult
import kq.internal.model.SearchResult
import seatmap.SeatNumber
import app.res2.ColorResIds
import app.res2.SeatColors
import app.res2.SeatStrings
import t20.layoutInflater
import app.ext2.setClickAction

internal class SeatConfirmationView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0,
   defStyleRes: Int = ColorResIds.primaryColor
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), ResourceHelper by ResourceHelper.createResourceHelper(context) {

   /**
    * Must be non-null before bindPassenger receives a Picked choice, because the seat label
    * formatting dereferences it with !!.
    */
   var currencyTool: PriceFormatter? = null

   private val binding = CyroviaSeatConfirmationViewBinding.inflate(context.layoutInflater, this)
   var selectionActionsListener: SelectActionsListener? = null

   init {
      orientation = VERTICAL
      clipToPadding = false
      // Layout previews skip click wiring, so the editor renders the view without attaching app
      // callbacks.
      if (!isInEditMode) {
         binding.selectionSkip.setClickAction(::onSkipAction)
         binding.selectionConfirm.setClickAction(::onConfirmAction)
      }
   }

   private fun onConfirmAction() {
      selectionActionsListener?.invoke(EmptyResult)
   }

   private fun emitSeatSelected(seat: SeatNumber) {
      selectionActionsListener?.invoke(NumberResult(seat))
   }

   private fun onSkipAction() {
      selectionActionsListener?.invoke(ErrorResult)
   }

   private fun bindAction(product: SeatProduct) {
      // The binding exposes this button as nullable, so the inflated layout must contain it
      // whenever a Picked product is bound.
      binding.perSegmentSeatAction!!.run {
         val seatAction: (() -> Unit)? = if (product.hasRestrictions) {
            { emitSeatSelected(product.pricing) }
         } else null
         setClickAction(seatAction)
         // INVISIBLE rather than GONE keeps the button's space reserved, so the row does not shift
         // when the action toggles.
         visibility = if (product.hasRestrictions) View.VISIBLE else View.INVISIBLE
      }
   }

   fun bindPassenger(passenger: Passenger, pickedState: PickChoice, hideSkip: Boolean) {
      with(binding) {
         passengerName.text = passenger.fullName
         selectionSkip.isVisible = !hideSkip

         // Only Adult passengers can carry an infant; any other subtype hides the infant line.
         val carriedInfant = when (passenger) {
            is Adult -> passenger.carriedInfant
            else -> null
         }

         passengerWithInfant.apply {
            isVisible = carriedInfant != null
            if (carriedInfant != null) {
               text = carriedInfant.fullName
            }
         }

         selectedSeat.apply {
            when (pickedState) {
               Dismissed -> {
                  text = context.getString(SeatStrings.SEAT_NOT_SELECTED)
                  setTextColor(getColor(SeatColors.UNSELECTED))
               }
               Cancelled -> {
                  text = context.getString(SeatStrings.SEAT_NO_CHOICE)
                  setTextColor(getColor(SeatColors.SELECTED))
               }
               is Picked -> {
                  val product = pickedState.product
                  text = context.formatSeatLabel(currencyTool!!, product.pricing, product.price, hideSkip)
                  setTextColor(getColor(SeatColors.SELECTED))
                  bindAction(product)
               }
            }
         }
         // Confirm is enabled only for Picked. Dismissed and Cancelled also clear the seat action
         // below, so a view rebound after a Picked state drops the earlier click handler.
         selectionConfirm.isEnabled = pickedState is Picked
         if (pickedState !is Picked) {
            perSegmentSeatAction?.run {
               setClickAction(null)
               visibility = View.INVISIBLE
            }
         }
      }
   }
}

internal typealias SelectActionsListener = (result: SearchResult) -> Unit
