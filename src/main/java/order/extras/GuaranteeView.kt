/*
 * Shows a guarantee offer row. The title reflects whether the booking is selected, the subtitle is
 * a caller-supplied price text, and both are written through ui after init inflates the layout.
 */
package order.extras

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import rw.ViewBindingLazy
import app.resources.LayoutIds
import app.resources.StringResourceIds
import booking.state3.BookingState
import booking.state3.BookingStatus
import ru.zenvinex.app.databinding.ViewGuaranteeBinding

class GuaranteeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseOfferView(context, attrs, defStyleAttr) {

    private val ui: ViewGuaranteeBinding by ViewBindingLazy(GuaranteeBinder())

    init {
        inflate(context, LayoutIds.view_guarantee, this)
    }

    /**
     * SELECTED maps to the selected label, and any other status uses the default label.
     */
    private fun getStringRes(bookingState: BookingState) = when (bookingState.status) {
        BookingStatus.SELECTED -> StringResourceIds.offer_status_selected
        else -> StringResourceIds.offer_status_default
    }

    override fun setParams(params: BookingState) {
        ui.titleText.text = context.getString(getStringRes(params))
    }

    /**
     * The text is shown exactly as given; no formatting happens here.
     */
    fun setSubtitle(price: String) {
        ui.subtitleText.text = price
    }

    class GuaranteeBinder : (ViewGroup) -> ViewGuaranteeBinding {
        override fun invoke(viewGroup: ViewGroup) = ViewGuaranteeBinding.bind(viewGroup)
    }
}
