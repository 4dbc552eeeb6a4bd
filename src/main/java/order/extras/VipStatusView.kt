/*
 * Shows a VIP status offer. Init inflates its layout, and setParams writes a label chosen from the
 * booking status into its single text.
 */
package order.extras

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import booking.state3.BookingState
import booking.state3.BookingStatus
import resources.R
import ru.zenvinex.app.databinding.ViewVipStatusBinding
import rw.ViewBindingLazy

internal class VipStatusView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseOfferView(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> ViewVipStatusBinding.bind(view) }

    init {
        inflate(context, R.layout.view_vip_status, this)
    }

    /**
     * SELECTED gives the selected label; every other status gives the default one.
     */
    private fun textResFor(params: BookingState): Int =
        when (params.status) {
            BookingStatus.SELECTED -> R.string.status_selected
            else -> R.string.status_default
        }

    /**
     * The label is looked up again on each call, so it follows the latest status passed in.
     */
    override fun setParams(params: BookingState) {
        ui.textLabel.text = context.getString(textResFor(params))
    }

}
