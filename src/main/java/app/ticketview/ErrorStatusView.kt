/*
 * Order status card. Each public show method sets a title string and, when a ticket response
 * carries an order number, shows that number. showRefreshStatus also reveals a button wired to the
 * given action. Every call goes through show, which hides the second text and the button, so a
 * card reused after a refresh status loses its button.
 */
package app.ticketview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.LayoutIds
import app.ui.colors.getColorCompat
import rw.ViewBindingLazy
import ru.zenvinex.R
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.app.databinding.ViewOrderErrorStatusBinding
import ru.zenvinex.mainflow.order.ui.order.order_status.OrderFlightInfo

/** The status card for an order in a final or failed state: its title, the order number, and a retry button when asked. */
class ErrorStatusView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), FlightInfoProvider {

    /**
     * Bound on first use; the init block inflates the layout before any method here reads the
     * binding.
     */
    private val ui by ViewBindingLazy { view: ViewGroup -> ViewOrderErrorStatusBinding.bind(view) }

    init {
        // Inflating with this card as root attaches the layout's views to it, so the binding can
        // find them.
        inflate(context, LayoutIds.view_order_error_status, this)
        setCardBackgroundColor(context.getColorCompat(ColorRes.cardBackground))
        cardElevation = resources.getDimensionPixelSize(DimenRes.cardElevation).toFloat()
        radius = resources.getDimensionPixelSize(DimenRes.cardRadius).toFloat()
    }

    override fun getFlightInfo(): OrderFlightInfo = ui.flightInfo

    fun showIssuedStatus(response: BaseTicketResponse) = show(R.string.orderStatusIssued, response)

    fun showOrderedStatus(response: BaseTicketResponse) = show(R.string.orderStatusOrdered, response)

    fun showRefundedStatus(response: BaseTicketResponse) = show(R.string.orderStatusRefunded, response)

    fun showCancelledStatus(response: BaseTicketResponse) = show(R.string.orderStatusCancelled, response)

    /**
     * There is no response here, so the order number line is hidden.
     */
    fun showRemovedStatus() = show(R.string.orderStatusRemoved, null)

    fun showClearedStatus() = show(R.string.orderStatusCleared, null)

    fun showRefreshStatus(action: () -> Unit) {
        // show runs first because it hides the button; in the reverse order the button would end
        // up hidden.
        show(R.string.orderStatusRefresh, null)
        ui.button.setText(R.string.orderStatusRefresh)
        ui.button.visibility = View.VISIBLE
        ui.button.setOnClickListener { action() }
    }

    private fun show(@StringRes title: Int, response: BaseTicketResponse?) {
        ui.titleText.setText(title)
        ui.firstText.text = response?.orderNumber.orEmpty()
        // A null response or a null order number leaves the number text empty and hides it.
        ui.firstText.visibility = if (response?.orderNumber == null) View.GONE else View.VISIBLE
        ui.secondText.visibility = View.GONE
        ui.button.visibility = View.GONE
    }
}
