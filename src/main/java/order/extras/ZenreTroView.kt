/*
 * Inflates the priority-support layout. setParams then puts a status label in the first text, and
 * setSubtitle puts the caller's tariff-and-price string, as given, in the second.
 */
package order.extras

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import booking.state3.BookingState
import booking.state3.BookingStatus
import resources.R
import ru.zenvinex.app.databinding.ViewZenreTroBinding
import rw.ViewBindingLazy

internal class ZenreTroView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseOfferView(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> ViewZenreTroBinding.bind(view) }

    init {
        inflate(context, R.layout.view_priority_support, this)
    }

    /**
     * Only SELECTED maps to the selected label; other statuses use the default.
     */
    private fun textResFor(params: BookingState): Int =
        when (params.status) {
            BookingStatus.SELECTED -> R.string.status_selected
            else -> R.string.status_default
        }

    override fun setParams(params: BookingState) {
        ui.textView1.text = context.getString(textResFor(params))
    }

    /**
     * The text is shown exactly as passed; combining tariff and price is left to the caller.
     */
    fun setSubtitle(tariffWithPrice: String) {
        ui.textView2.text = tariffWithPrice
    }

}
