/*
 * Shows one passenger as a single name line. Init inflates the layout and gives the view the
 * shared passenger padding on top and bottom, keeping its side padding.
 */
package order.extras

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import t20.LayoutInflaterProvider.inflateInto
import resources.R
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest
import ru.zenvinex.app.databinding.ViewSinglePassengerWithTicketsBinding
import rw.ViewBindingLazy

internal class SinglePassengerWithTicketsView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PassengerView(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> ViewSinglePassengerWithTicketsBinding.bind(view) }

    init {
        inflateInto(this, R.layout.view_single_passenger_with_tickets)
        // Both vertical edges read the same dimension, so top and bottom spacing always match.
        setPadding(
            paddingLeft,
            resources.getDimension(R.dimen.passenger_vertical_padding).toInt(),
            paddingRight,
            resources.getDimension(R.dimen.passenger_vertical_padding).toInt(),
        )
    }

    /**
     * Only the name is written here; first and last name are joined by one space, so "A" and "B"
     * give "A B".
     */
    override fun setPassenger(passenger: PassengerStepTwoRequest) {
        ui.text.text = buildString {
            append(passenger.firstName).append(" ").append(passenger.lastName)
        }
    }

}
