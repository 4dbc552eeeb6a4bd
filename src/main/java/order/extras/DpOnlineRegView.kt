/*
 * Shows the online registration offer and switches its look and clickability by booking status.
 * setParams accepts only Detailed states and dispatches on status. The undefined state makes the
 * row and subtitle clickable and shows a price, while the purchased and selected states drop the
 * background and listeners. A null currencyTool renders prices as empty text.
 */
package order.extras

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import rw.ViewBindingLazy
import app.ext2.SelectableBackgroundUtils
import app.format.PriceFormatter
import app.labels.formatTitle
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.PluralResourceIds
import app.resources.StringResourceIds
import booking.state3.BookingState
import booking.state3.BookingStatus
import ru.zenvinex.app.databinding.ViewDpOnlineRegBinding

@SuppressLint("ViewConstructor")
class DpOnlineRegView @JvmOverloads constructor(
    private val currencyTool: PriceFormatter?,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseOfferView(context, attrs, defStyleAttr) {

    /**
     * Called on taps only while the view is in the undefined state. If it is left null, those taps
     * do nothing.
     */
    var buyDpOnlineRegListener: (() -> Unit)? = null

    private val ui: ViewDpOnlineRegBinding by ViewBindingLazy(DpOnlineRegBinder())

    init {
        inflate(context, LayoutIds.view_dp_online_reg, this)
    }

    private fun bindUndefinedState(bookingState: BookingState.Detailed) {
        setBackgroundResource(SelectableBackgroundUtils.getSelectableItemBackgroundResId(this))
        setOnClickListener { buyDpOnlineRegListener?.invoke() }
        ui.subtitleText.setOnClickListener { buyDpOnlineRegListener?.invoke() }
        ui.subtitleText.text = context.getString(StringResourceIds.dp_online_reg_offer)
        setPrice(bookingState)
    }

    private fun bindPurchasedState(bookingState: BookingState.Detailed) {
        background = null
        // The listeners are cleared because the view may have been bound to the undefined state
        // earlier; otherwise a purchased offer would still fire buyDpOnlineRegListener.
        setOnClickListener(null)
        ui.subtitleText.setOnClickListener(null)
        ui.subtitleText.text = context.getString(StringResourceIds.offer_status_default)
        val position = bookingState.position
        val amount = bookingState.price
        // A position takes priority for the title. With neither a position nor a price, the title
        // keeps its previous text.
        when {
            position != null -> {
                ui.titleText.text = position.formatTitle(context)
                ui.titleText.setTextColor(ContextCompat.getColor(context, ColorRes.purchased_title))
            }
            amount != null -> {
                ui.titleText.text = currencyTool?.formatPrice(amount) ?: ""
            }
        }
    }

    private fun bindSelectedState() {
        background = null
        setOnClickListener(null)
        ui.subtitleText.setOnClickListener(null)
        ui.subtitleText.text = context.getString(StringResourceIds.offer_status_selected)
    }

    @Suppress("MagicNumber")
    private fun setPrice(bookingState: BookingState.Detailed) {
        var price = ""
        val amountTmp = bookingState.passengerCount
        // With both passengerCount and price, the title is the pluralized per-count text. For
        // example, 2 passengers render the plural-for-2 form with the formatted price and 2.
        // Otherwise the title falls back to amount alone.
        if (amountTmp != null) {
            val amount = amountTmp.toInt()
            val priceTmp = bookingState.price
            if (priceTmp != null) {
                price = currencyTool?.formatPrice(priceTmp) ?: ""
                ui.titleText.text = resources.getQuantityString(
                    PluralResourceIds.price_for_count,
                    amount,
                    price,
                    amount
                )
                return
            }
        }
        // Reached when passengerCount or price is null. If amount is also null, the title is left
        // unchanged.
        val priceTmp = bookingState.amount
        if (priceTmp != null) {
            price = currencyTool?.formatPrice(priceTmp) ?: ""
            ui.titleText.text = price
        }
    }

    override fun setParams(params: BookingState) {
        (params as? BookingState.Detailed)?.run {
            when (this.status) {
                BookingStatus.PURCHASED -> bindPurchasedState(this)
                BookingStatus.UNDEFINED -> bindUndefinedState(this)
                BookingStatus.SELECTED -> bindSelectedState()
                else -> Unit
            }
        }
    }

    class DpOnlineRegBinder : (ViewGroup) -> ViewDpOnlineRegBinding {
        override fun invoke(viewGroup: ViewGroup) = ViewDpOnlineRegBinding.bind(viewGroup)
    }
}
