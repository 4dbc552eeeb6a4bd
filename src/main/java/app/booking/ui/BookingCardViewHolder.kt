/*
 * View holder for booking card items with no extra binding.
 */
package app.booking.ui

import android.view.View
import app.lists.ui.ActionViewHolder

class BookingCardViewHolder(root: View) : ActionViewHolder<BookingCardTypes, Any>(root)
