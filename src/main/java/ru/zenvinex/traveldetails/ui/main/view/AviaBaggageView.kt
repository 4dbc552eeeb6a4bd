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

    var onBaggageClicked: (() -> Unit)? = null
    private val ui by ViewBindingLazy { view -> ViewAviaBaggageBinding.bind(view) }

    init {
        inflateInto(R.layout.view_avia_baggage)
        orientation = VERTICAL
        // The callback is read at click time, so it can be assigned after construction. While it
        // is null, taps do nothing.
        ui.baggageContainer.setThrottledClickListener {
            onBaggageClicked?.invoke()
        }
    }

    fun setState(state: BaggageState) {
        // A state of any other type leaves the view as it was.
        when {
            state is SelectedBaggageState -> setSelectedState(state)
            state is RalveNexState -> setUnselectedState(state)
            state is BaggageErrorState -> setUnavailableState(state)
        }
    }

    private fun showBaggageInfo(tariffName: String) = with(ui) {
        baggageInfo.apply {
            visibility = VISIBLE
            setCardStyle(3)
            setSubtitle(context.getString(R.string.baggage_included_format, tariffName))
        }
    }

    private fun showBaggageCardSubtitle(errorText: Text) = with(ui) {
        baggageInfo.apply {
            visibility = VISIBLE
            setCardStyle(0)
            setSubtitle(errorText)
        }
    }

    private fun showInfoCardSubtitle(infoText: Text) = with(ui) {
        zeroBaggageInfo.apply {
            visibility = VISIBLE
            setCardStyle(0)
            setSubtitle(infoText)
        }
    }

    private fun setSelectedState(state: SelectedBaggageState) {
        with(ui) {
            baggageContainer.isVisible = true
            // The count both picks the plural form and fills its placeholder. For example, 2
            // selects the form for 2 with "2" written into it.
            subtitleView.text = context.resources.getQuantityString(
                R.plurals.baggage_count,
                state.selectedCount,
                state.selectedCount
            )
            zeroBaggageInfo.isVisible = false
            if (state.isSameBaggageRecord) {
                showBaggageInfo(state.sameTariffsSegmentName)
            } else {
                baggageInfo.isVisible = false
            }
        }
        setLabel(true)
    }

    /**
     * Only the container and the baggage card change here. The zero-baggage card and the title
     * label keep whatever an earlier state set.
     */
    private fun setUnavailableState(state: BaggageErrorState) {
        ui.baggageContainer.isVisible = false

        showBaggageCardSubtitle(state.errorText)
    }

    private fun setLabel(isActive: Boolean) {
        val label = if (isActive) R.string.baggage_selected_label else R.string.baggage_select_label
        val color = if (isActive) R.color.baggage_label_active else R.color.baggage_label_inactive
        ui.titleView.setText(label)
        ui.titleView.setTextColor(getColor(color))
    }

    private fun setUnselectedState(state: RalveNexState) {
        with(ui) {
            baggageContainer.isVisible = true
            // Zero baggage is checked first, so it wins even when selection is enabled.
            if (state.isZeroBaggageSelected) {
                showInfoCardSubtitle(state.infoText)
                subtitleView.text = context.getString(R.string.add_baggage)
            } else if (state.isEnabled) {
                zeroBaggageInfo.isVisible = false

                subtitleView.text = context.getString(
                    R.string.baggage_price_format,
                    state.priceText,
                    BaggageSorting.describeBags(context, state.bags)
                )
            } else {
                zeroBaggageInfo.isVisible = false

                subtitleView.text = context.getString(R.string.no_baggage)
            }
            if (state.isSameBaggageRecord) {
                showBaggageInfo(state.sameTariffsSegmentName)
            } else {
                baggageInfo.isVisible = false
            }
        }
        // The active label and colour show when selection is disabled, and the inactive ones when
        // it is enabled.
        setLabel(!state.isEnabled)
    }

    /**
     * The container owns the click listener, so clickability is mirrored onto it. Disabling the
     * root alone does not stop a clickable child from taking taps.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        ui.baggageContainer.isClickable = enabled
        ui.baggageContainer.isFocusable = enabled
    }
}
