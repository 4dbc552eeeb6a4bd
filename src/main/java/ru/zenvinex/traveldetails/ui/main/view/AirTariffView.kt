/*
 * Renders one air fare tariff as a vertical card. setState copies the title, price-difference text
 * and selection flag from an AviaTariffState, rebuilds one TicketStatusView2 row for each
 * FareOption, and last turns clicks and focus on or off according to isChangeAvailable.
 */
package ru.zenvinex.traveldetails.ui.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import rw.ViewBindingLazy
import app.ext2.inflateInto
import app.travel.state.AviaTariffState
import app.travel.state.FareOption
import ru.zenvinex.step1traveldetails.ui.R
import ru.zenvinex.step1traveldetails.ui.databinding.ViewAirTariffBinding
import widget.ui.TicketStatusView2

internal class AirTariffView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, R.style.default_style) {
    init {
        inflateInto(R.layout.view_air_tariff)
        orientation = VERTICAL
    }

    private val ui by ViewBindingLazy { view -> ViewAirTariffBinding.bind(view) }

    private fun createOptionView(option: FareOption) = TicketStatusView2(context).apply {
        setState(option)
    }

    /**
     * contentLayout is cleared before rows are added, so a repeated setState replaces the option
     * list instead of appending to it. An empty list leaves the layout empty.
     */
    private fun setOptions(options: List<FareOption>) = with(ui) {
        contentLayout.removeAllViews()
        options.forEach {
            contentLayout.addView(createOptionView(it))
        }
    }

    private fun setPriceDifferent(text: String) = ui.priceText.setText(text)

    private fun setSelectedState(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    private fun setTitle(title: String) = ui.titleText.setText(title)

    /**
     * Clickability and focusability follow the enabled flag, so a tariff that cannot be changed
     * ignores both taps and focus.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        isClickable = enabled
        isFocusable = enabled
    }

    fun setState(state: AviaTariffState) = with(state) {
        setTitle(titleName)
        setPriceDifferent(priceDifferenceText)
        setSelectedState(isSelected)
        setOptions(options)
        setEnabled(isChangeAvailable)
    }
}
