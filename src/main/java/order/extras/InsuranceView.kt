/*
 * Shows an insurance offer. Init inflates the layout into this view. setParams then writes a
 * status label to the title, and setQuantityText writes a count-based price line to the subtitle,
 * so neither setter overwrites the other.
 */
package order.extras

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import booking.state3.BookingState
import booking.state3.BookingStatus
import resources.R
import ru.zenvinex.app.databinding.ViewInsuranceBinding
import rw.ViewBindingLazy

internal class InsuranceView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseOfferView(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> ViewInsuranceBinding.bind(view) }

    init {
        inflate(context, R.layout.view_insurance, this)
    }

    /**
     * SELECTED gives the selected label; any other status gives the default one.
     */
    private fun textResFor(params: BookingState): Int =
        when (params.status) {
            BookingStatus.SELECTED -> R.string.status_selected
            else -> R.string.status_default
        }

    /**
     * Count picks the plural form and is also the second format argument, after price; count 3
     * with price "900" formats the plural for 3 with both values.
     */
    fun setQuantityText(count: Int, price: String) {
        ui.subtitleText.text = resources.getQuantityString(R.plurals.price_for_count, count, price, count)
    }

    override fun setParams(params: BookingState) {
        ui.titleText.text = context.getString(textResFor(params))
    }

}
