/*
 * Registers list rendering for booking card items, pairing the type with its layout, view holder
 * and default action.
 */
package app.booking.ui

import android.view.View
import app.lists.ui.DefaultActions
import app.lists.ui.ItemDelegate
import app.resources5.LayoutIds

fun createBookingCardDelegate(): ItemDelegate<BookingCardTypes, BookingCardViewHolder, Any> {
    return ItemDelegate(
        BookingCardTypes::class.java,
        LayoutIds.bookingCardItem,
        { view: View, _ -> BookingCardViewHolder(view) },
        DefaultActions.defaultAction(),
    )
}
