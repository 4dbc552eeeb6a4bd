/*
 * Shows the baggage section of a trip. setState sends each BaggageState to one of three handlers,
 * which toggle the clickable baggageInfoBlock, titleCardView and infoCardView and fill in the
 * price text and label. Taps on the info block are forwarded to onBaggageClicked. Because the same
 * child views are reused across state changes, the handlers explicitly hide the cards they don't
 * use.
 */
package ru.zenvinex.traveldetails.ui.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import rw.ViewBindingLazy
import app.core.text.Text
import app.ext2.inflateInto
import app.ext2.setThrottledClickListener
import app.travel.state.BaggageState
import app.travel.state.BaggageState.BaggageErrorState
import app.travel.state.BaggageState.RalveNexState
import app.travel.state.BaggageState.SelectedBaggageState
import app.ui.colors.ColorProvider
import app.ui.colors.ContextColorProvider
import baggage5.BaggageSorting
import ru.zenvinex.step1traveldetails.ui.R
import ru.zenvinex.step1traveldetails.ui.databinding.ViewAviaBaggageBinding

internal class AviaBaggageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr),
    ColorProvider by ContextColorProvider(context) {

    /**
     * Called from the throttled click listener on baggageInfoBlock. While it is null, taps do
     * nothing.
     */
    var onBaggageClicked: (() -> Unit)? = null
    private val ui by ViewBindingLazy { view -> ViewAviaBaggageBinding.bind(view) }

    init {
        inflateInto(R.layout.view_avia_baggage)
        orientation = VERTICAL
        ui.baggageInfoBlock.setThrottledClickListener {
            onBaggageClicked?.invoke()
        }
    }

    /**
     * A BaggageState that matches none of the three branches leaves the view exactly as the
     * previous state left it.
     */
    fun setState(state: BaggageState) {
        when {
            state is SelectedBaggageState -> setSelectedState(state)
            state is RalveNexState -> setUnselectedState(state)
            state is BaggageErrorState -> setUnavailableState(state)
        }
    }

    /**
     * Shown only when the baggage record is the same across tariffs. The segment name is formatted
     * into baggage_included_format.
     */
    private fun showBaggageInfo(tariffName: String) = with(ui) {
        infoCardView.apply {
            visibility = VISIBLE
            setCardStyle(3)
            subtitle = context.getString(R.string.baggage_included_format, tariffName)
        }
    }

    private fun showBaggageCardSubtitle(errorText: Text) = with(ui) {
        infoCardView.apply {
            visibility = VISIBLE
            setCardStyle(0)
            setSubtitle(errorText)
        }
    }

    private fun showInfoCardSubtitle(infoText: Text) = with(ui) {
        titleCardView.apply {
            visibility = VISIBLE
            setCardStyle(0)
            setSubtitle(infoText)
        }
    }

    /**
     * The price shows a plural string built from selectedBaggageCount, which is passed as both the
     * quantity and the format argument. For example, a count of 2 picks the plural form for 2 and
     * inserts 2. titleCardView is always hidden here, and the label switches to its active text
     * and color.
     */
    private fun setSelectedState(state: SelectedBaggageState) {
        with(ui) {
            baggageInfoBlock.isVisible = true
            price.text = context.resources.getQuantityString(
                R.plurals.baggage_count,
                state.selectedBaggageCount,
                state.selectedBaggageCount
            )
            titleCardView.isVisible = false
            if (state.isSameBaggageRecord) {
                showBaggageInfo(state.sameTariffsSegmentName)
            } else {
                infoCardView.isVisible = false
            }
        }
        setLabel(true)
    }

    /**
     * This handler only hides the info block and shows the error in infoCardView. titleCardView
     * and the label keep whatever the previous state set.
     */
    private fun setUnavailableState(state: BaggageErrorState) {
        ui.baggageInfoBlock.isVisible = false

        showBaggageCardSubtitle(state.errorText)
    }

    /**
     * The label text and its color are chosen from the same flag, so they always match each other.
     */
    private fun setLabel(isActive: Boolean) {
        val label = if (isActive) R.string.baggage_selected_label else R.string.baggage_select_label
        val color = if (isActive) R.color.baggage_label_active else R.color.baggage_label_inactive
        ui.info.setText(label)
        ui.info.setTextColor(getColor(color))
    }

    /**
     * isZeroBaggageSelected is checked before isEnabled. With zero bags selected, the info card
     * and the "add baggage" text are shown. Otherwise, an enabled state shows the price plus a
     * description of the bags, and a disabled one shows "no baggage".
     */
    private fun setUnselectedState(state: RalveNexState) {
        with(ui) {
            baggageInfoBlock.isVisible = true
            if (state.isZeroBaggageSelected) {
                showInfoCardSubtitle(state.infoText)
                price.text = context.getString(R.string.add_baggage)
            } else if (state.isEnabled) {
                titleCardView.isVisible = false

                price.text = context.getString(
                    R.string.baggage_price_format,
                    state.priceText,
                    with(BaggageSorting) { context.describeBags(state.bags) }
                )
            } else {
                titleCardView.isVisible = false

                price.text = context.getString(R.string.no_baggage)
            }
            if (state.isSameBaggageRecord) {
                showBaggageInfo(state.sameTariffsSegmentName)
            } else {
                infoCardView.isVisible = false
            }
        }
        setLabel(!state.isEnabled)
    }

    /**
     * The enabled flag is also applied to baggageInfoBlock, since that child, not the container,
     * carries the click listener.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        ui.baggageInfoBlock.isClickable = enabled
        ui.baggageInfoBlock.isFocusable = enabled
    }
}
