/*
 * Text view that shows one FareOption as a single line: a tinted left icon picked by its state,
 * the option name, an optional colored count suffix, and its visibility. Resource lookups go
 * through the delegated ResourceHelper. setState is the only public entry, and its order matters:
 * the name text must be set before the count is appended to it.
 */
package widget.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import app.ext2.appendColoredText
import app.ext2.tintDrawableRes
import app.travel.state.FareOption
import app.travel.state.FareOption.FareOptionState
import com.google.android.material.textview.MaterialTextView
import text.ColorRes
import text.ColorResources
import text.DefaultValues
import text.DimenRes
import text.asText

class TicketStatusView2(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr), ResourceHelper by ResourceHelper.createResourceHelper(context) {

    // кэшируем размер один раз
    private val iconSize: Int = resources.getDimensionPixelSize(DimenRes.iconSize)

    init {
        setTextAppearance(DefaultValues.textAppearance)
        compoundDrawablePadding = resources.getDimensionPixelSize(DimenRes.iconPadding)
        // Set after setTextAppearance so this primary color overrides any color the appearance
        // applies.
        setTextColor(ContextCompat.getColor(context, ColorResources.primary))
    }

    /* ---------- Внутренние хелперы ----------------------------------------- */

    private fun iconFor(state: FareOptionState): Drawable? = when (state) {
        // FREE gets its own tint; PAID and UNAVAILABLE share primary. A null drawable leaves no
        // left icon.
        FareOptionState.FREE        -> getDrawable(ColorRes.iconFree)?.tintDrawableRes(context, ColorResources.freeTint)
        FareOptionState.PAID        -> getDrawable(ColorRes.iconPaid)?.tintDrawableRes(context, ColorResources.primary)
        FareOptionState.UNAVAILABLE -> getDrawable(ColorRes.iconUnavailable)?.tintDrawableRes(context, ColorResources.primary)
    }

    /**
     * Appends " × N" only for a positive count, e.g. 2 gives " × 2"; null, zero or negative adds
     * nothing.
     */
    private fun setCount(count: Int?) {
        count
            ?.takeIf { it > 0 }
            ?.let { appendColoredText(" × $count", getColor(ColorResources.countText)) }
    }

    private fun setLeftIcon(state: FareOptionState) {
        val drawable = iconFor(state)
        // setCompoundDrawables needs bounds set beforehand; every icon is forced to an iconSize
        // square.
        drawable?.setBounds(0, 0, iconSize, iconSize)
        // ставим только левую иконку, остальные три — null
        setCompoundDrawables(drawable, null, null, null)
    }

    /* ---------- Публичное API ---------------------------------------------- */

    fun setState(state: FareOption) {
        setLeftIcon(state.optionState)
        // Replaces the whole text, dropping the count suffix from any earlier call, so suffixes
        // never pile up.
        text = asText(state.optionName, context)
        setCount(state.count)
        visibility = if (state.isVisible) VISIBLE else GONE
    }
}
