/*
 * Builds one how-to row: a LinearLayout that inflates its layout into itself on construction and
 * is configured through an inner Builder whose setters write straight into the bound child views.
 * Callers get a builder from the companion, chain setters and take the finished row through view.
 * Each setter returns the same builder, and a later call overwrites an earlier one on the same
 * child; setAmount and setPercent, for instance, both write titleView.
 */
package app.bonus.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.bonus.res.LayoutIds
import app.bonus.res.StringRes
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import java.text.DecimalFormat
import ru.zenvinex.bonus.databinding.BonusViewHowtoBinding

class BonusViewHowto private constructor(context: Context) : LinearLayout(context) {

    /**
     * At runtime the binding resolves lazily, so it is first read only after init has inflated the
     * children.
     */
    private val ui: BonusViewHowtoBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, BonusViewHowtoBinding>(BonusViewHowtoBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, BonusViewHowtoBinding>(emptyVbCallback()) { viewGroup: ViewGroup -> BonusViewHowtoBinding.bind(viewGroup) }
    }

    init {
        inflate(context, LayoutIds.bonusHowToView, this)
    }

    companion object {
        fun builder(context: Context) = BonusViewHowto(context).Builder()
    }

    inner class Builder {

        @SuppressLint("SetTextI18n")
        fun setAmount(amount: Long): Builder {
            // Writes the number followed by the currency string, such as 50 and then the currency
            // text.
            ui.titleView.text = "$amount ${resources.getString(StringRes.currency)}"
            return this
        }

        /**
         * True shows the check icon and hides the arrow while keeping its space; false hides both.
         */
        fun setChecked(isVisible: Boolean): Builder {
            if (isVisible) {
                ui.iconView.isVisible = true
                ui.arrowView.isInvisible = true
                return this
            }
            return hideIcons()
        }

        fun showInfinity(): Builder {
            ui.arrowView.isVisible = true
            ui.iconView.isInvisible = true
            return this
        }

        fun hideIcons(): Builder {
            ui.arrowView.isInvisible = true
            ui.iconView.isInvisible = true
            return this
        }

        @SuppressLint("SetTextI18n")
        fun setPercent(amount: Double): Builder {
            // Formats with up to two decimals and no trailing zeros, so 0.125 becomes 12.5%.
            val format = DecimalFormat("#.##")
            ui.titleView.text = "${format.format(amount * 100)}%"
            return this
        }

        fun setTitle(titleResId: Int): Builder {
            ui.descriptionView.setText(titleResId)
            return this
        }

        fun setTitleText(title: Spanned): Builder {
            ui.descriptionView.text = title
            return this
        }

        val view: BonusViewHowto
            get() = this@BonusViewHowto

    }

}
