/*
 * Shows a hotel aggregator offer with a logo and an HTML link text chosen by bindState, and
 * forwards taps on the row and its title to one listener. setParams ignores the booking state, so
 * content comes only from bindState and setOnViewsClickListener.
 */
package order.extras

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ext2.SelectableBackgroundUtils
import app.ext2.setHtmlTextRes
import app.resources.DrawableRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import booking.state3.BookingState
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import ru.zenvinex.app.databinding.ViewHotelAggregatorBinding

class HotelAggregatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseOfferView(context, attrs, defStyleAttr) {

    // Layout preview binds eagerly, runtime binds lazily
    private val ui: ViewHotelAggregatorBinding by if (isInEditMode)
        EagerViewBindingProperty<ViewGroup, ViewHotelAggregatorBinding>(ViewHotelAggregatorBinding.bind(this))
    else LazyViewBindingProperty<ViewGroup, ViewHotelAggregatorBinding>(emptyVbCallback(), HotelAggregatorBinder())

    init {
        inflate(context, LayoutIds.view_hotel_aggregator, this)
        // The background is set once here and never cleared, so the row shows touch feedback in
        // every state.
        setBackgroundResource(SelectableBackgroundUtils.getSelectableItemBackgroundResId(this))
    }

    private fun setIconAndLink(
        iconRes: Int,
        linkRes: Int
    ) {
        ui.imageView.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
        val textHotelLink = ui.subtitleText
        // The link text comes from a string resource that setHtmlTextRes interprets as HTML.
        textHotelLink.setHtmlTextRes(linkRes)
    }

    fun bindState(state: AggregatorType) {
        // Each aggregator type maps to a fixed logo and link pair. A new AggregatorType value
        // needs its own branch here to get either.
        when (state) {
            AggregatorType.BOOKING -> setIconAndLink(DrawableRes.logo_booking, StringResourceIds.hotel_link_booking)
            AggregatorType.OSTROVOK -> setIconAndLink(DrawableRes.logo_ostrovok, StringResourceIds.hotel_link_ostrovok)
        }
    }

    fun setOnViewsClickListener(listener: () -> Unit) {
        // The title gets the same listener, so both the row and the title call listener; the
        // subtitle is not given one.
        setOnClickListener { listener.invoke() }
        ui.titleText.setOnClickListener { listener.invoke() }
    }

    override fun setParams(params: BookingState) = Unit

    enum class AggregatorType {
        BOOKING, OSTROVOK
    }

    class HotelAggregatorBinder : (ViewGroup) -> ViewHotelAggregatorBinding {
        override fun invoke(viewGroup: ViewGroup) = ViewHotelAggregatorBinding.bind(viewGroup)
    }
}
