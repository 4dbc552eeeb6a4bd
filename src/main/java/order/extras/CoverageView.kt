/*
 * Shows a coverage offer row. The title follows the booking status and the subtitle carries a
 * pluralized price, and both are written through ui after init inflates the layout.
 */
package order.extras

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import rw.ViewBindingLazy
import app.resources.LayoutIds
import app.resources.PluralResourceIds
import app.resources.StringResourceIds
import booking.state3.BookingState
import booking.state3.BookingStatus
import ru.zenvinex.app.databinding.ViewCoverageBinding

class CoverageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseOfferView(context, attrs, defStyleAttr) {

    private val ui: ViewCoverageBinding by ViewBindingLazy(CoverageBinder())

    init {
        inflate(context, LayoutIds.view_coverage, this)
    }

    /**
     * Only SELECTED gets its own label. Every other status falls back to the default one.
     */
    private fun getStringRes(bookingState: BookingState) = when (bookingState.status) {
        BookingStatus.SELECTED -> StringResourceIds.offer_status_selected
        else -> StringResourceIds.offer_status_default
    }

    fun setQuantityPrice(amount: Int, price: String) {
        // amount picks the plural form and is reused as the second format argument, so 3 and p
        // render the plural-for-3 text with p and 3.
        ui.subtitleText.text = resources.getQuantityString(
            PluralResourceIds.price_for_count,
            amount,
            price,
            amount
        )
    }

    override fun setParams(params: BookingState) {
        ui.titleText.text = context.getString(getStringRes(params))
    }

    class CoverageBinder : (ViewGroup) -> ViewCoverageBinding {
        override fun invoke(viewGroup: ViewGroup) = ViewCoverageBinding.bind(viewGroup)
    }
}
