/*
 * Shows a meal offer. After init inflates its layout, setParams puts a status label in the first
 * text, and setSubtitle puts the given price string, unchanged, in the second.
 */
package order.extras

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import booking.state3.BookingState
import booking.state3.BookingStatus
import resources.R
import ru.zenvinex.app.databinding.ViewMealBinding
import rw.ViewBindingLazy

internal class MealView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseOfferView(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> ViewMealBinding.bind(view) }

    init {
        inflate(context, R.layout.view_meal, this)
    }

    /**
     * SELECTED maps to the selected label, and every other status maps to the default one.
     */
    private fun textResFor(params: BookingState): Int =
        when (params.status) {
            BookingStatus.SELECTED -> R.string.status_selected
            else -> R.string.status_default
        }

    override fun setParams(params: BookingState) {
        ui.firstText.text = context.getString(textResFor(params))
    }

    /**
     * The price is shown as passed, with no formatting or plural handling here.
     */
    fun setSubtitle(price: String) {
        ui.secondText.text = price
    }

}
