package order.extras

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import booking.state3.BookingState

/**
 * One additional offer on the order screen (meal, refund, coverage, ...): its layout's views
 * stacked top to bottom; each offer shows the booking state in its own way.
 */
abstract class BaseOfferView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    abstract fun setParams(params: BookingState)
}
