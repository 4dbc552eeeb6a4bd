/*
 * Shows an order card in a processing state, with the same background, elevation and radius as
 * OrderStatusCardView. showMessage sets a fixed status text, and the flight-info child is exposed
 * through FlightInfoProvider. The loader's visibility follows the window: it is shown on attach
 * and hidden on detach.
 */
package app.ticketview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import rw.ViewBindingLazy
import app.ui.colors.getColorCompat
import ru.zenvinex.app.databinding.ViewOrderStatusProcessingBinding
import ru.zenvinex.mainflow.order.ui.order.order_status.OrderFlightInfo

class ProcessingStatusCardView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), FlightInfoProvider {

    private val ui by ViewBindingLazy { view: ViewGroup -> ViewOrderStatusProcessingBinding.bind(view) }

    init {
        inflate(context, LayoutIds.view_order_status_processing, this)
        setCardBackgroundColor(context.getColorCompat(ColorRes.cardBackground))
        cardElevation = resources.getDimensionPixelSize(DimenRes.cardElevation).toFloat()
        radius = resources.getDimensionPixelSize(DimenRes.cardRadius).toFloat()
    }

    /**
     * The text is not set at inflation, so callers must invoke this for the status text to appear.
     */
    fun showMessage() {
        ui.statusText.setText(StringResourceIds.processingStatusText)
    }

    override fun getFlightInfo(): OrderFlightInfo = ui.flightInfo

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The loader becomes visible again each time the view is reattached after a detach.
        ui.loader.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ui.loader.visibility = View.GONE
    }
}
