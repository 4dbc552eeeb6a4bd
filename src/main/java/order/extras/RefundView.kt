/*
 * Shows a refund offer. Init inflates the layout, setParams writes a status label into the first
 * text, and setQuantityText writes a count-based price line into the second.
 */
package order.extras

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import booking.state3.BookingState
import booking.state3.BookingStatus
import resources.R
import ru.zenvinex.app.databinding.ViewRefundBinding
import rw.ViewBindingLazy

internal class RefundView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseOfferView(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> ViewRefundBinding.bind(view) }

    init {
        inflate(context, R.layout.view_refund, this)
    }

    /**
     * Only SELECTED yields the selected label; all other statuses share the default.
     */
    private fun textResFor(params: BookingState): Int =
        when (params.status) {
            BookingStatus.SELECTED -> R.string.status_selected
            else -> R.string.status_default
        }

    /**
     * Count chooses the plural form and also fills the second format slot after price, so count 1
     * and count 5 can read differently in the same language.
     */
    fun setQuantityText(count: Int, price: String) {
        ui.textView2.text = resources.getQuantityString(R.plurals.price_for_count, count, price, count)
    }

    override fun setParams(params: BookingState) {
        ui.textView1.text = context.getString(textResFor(params))
    }

}
