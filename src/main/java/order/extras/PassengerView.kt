package order.extras

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest

/** A row of the order's passenger list that shows one passenger. */
internal abstract class PassengerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : LinearLayout(context, attrs, defStyleAttr) {

    abstract fun setPassenger(passenger: PassengerStepTwoRequest)
}
