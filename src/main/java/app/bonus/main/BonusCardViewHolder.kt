/*
 * Renders one bonus card. bind tints the background by pager state, colours the texts by whether
 * the card is active, and fills in the balance, number, status and waiting amount. It then sets a
 * focus listener that scales the container. Active cards request focus at the end of bind, which
 * fires that listener and grows them to full size.
 */
package app.bonus.main

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.drawable.getContextDrawable
import app.ext2.applyTint
import app.ui.helpers.PriceFormatter
import bonus.state.BonusCard
import bonus.state.BonusCardsPagerEnum
import ru.zenvinex.bonus.databinding.BonusCardBinding
import res.ColorRes
import res.DrawableRes
import res.PluralRes
import res.StringRes

class BonusCardViewHolder(
    private val ui: BonusCardBinding
) : RecyclerView.ViewHolder(ui.root) {

    /**
     * Taken from the root view and used for drawables, strings, plurals and colours.
     */
    private val context = ui.root.context
    val cardContainer = ui.containerLayout

    fun bind(bonusCardsPagerEnum: BonusCardsPagerEnum, card: BonusCard) {
        // Init styles
        ui.bodyLayout.background = context.getContextDrawable(DrawableRes.bonusCard)
            ?.apply { applyTint(context, bonusCardsPagerEnum.cardColor) }

        if (!card.isActive) {
            ui.titleView.setInactiveTextColor()
            ui.valueView.setInactiveTextColor()
            ui.statusView.setInactiveTextColor()
            ui.dateView.setInactiveTextColor()
            ui.labelView.setInactiveTextColor()
        } else {
            ui.titleView.setActiveTextColor()
            ui.valueView.setActiveTextColor()
            ui.statusView.setActiveTextColor()
            ui.dateView.setActiveTextColor()
            ui.labelView.setActiveTextColor()
        }

        // Init card data
        ui.valueView.text =
            context.getString(StringRes.bonusBalance,
                PriceFormatter.formatAmount(card.amount))

        // A null number passes this check and becomes an empty title through formatPureCardNumber,
        // while a zero leaves the title as it was.
        if (card.number != 0L) {
            ui.titleView.text = formatPureCardNumber(card.number?.toString())
        }

        ui.statusView.setText(bonusCardsPagerEnum.status)
        card.amountWaiting?.let { amountWaiting ->
            ui.dateView.text = context.resources.getQuantityString(
                PluralRes.waitingAmount,
                amountWaiting.mod(Int.MAX_VALUE),
                amountWaiting
            )
        }

        // Init ui listeners
        ui.containerLayout.setOnFocusChangeListener { view, hasFocus ->
            onCardFocusChanged(ui, view, hasFocus)
        }

        // INVISIBLE keeps the label's space, unlike GONE, so the card's layout is the same in both
        // states.
        ui.labelView.visibility = if (card.isActive) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // Comes after the focus listener is set, so the focus change starts the scale-up.
        if (card.isActive) {
            ui.containerLayout.requestFocus()
        }
    }

    private fun onCardFocusChanged(binding: BonusCardBinding, view: View, hasFocus: Boolean) {
        // A focused card animates to full size and an unfocused one shrinks to 95%.
        val scale = if (hasFocus) 1f else 0.95f
        binding.containerLayout.animateScale().scaleX(scale)
        binding.containerLayout.animateScale().scaleY(scale)
    }

    /**
     * Returns the view's animator with a 100 ms duration, so both scale calls share that timing.
     */
    private fun View.animateScale() = animate().setDuration(100L)

    // Groups the digits by four, with at most three separators; stops at the first '\u0000'
    private fun formatCardNumber(cardNumber: CharArray): String? {
        val formattedCardNumber = StringBuilder()
        var separatorOffset = 3

        for (i in cardNumber.indices) {
            if (cardNumber[i] == 0.toChar()) break
            formattedCardNumber.append(cardNumber[i])
            // Example: sixteen digits get a space after indexes 3, 7 and 11 but not after 15, the
            // last one, giving "1234 5678 1234 5678". With twenty digits the counter runs out at
            // index 15, so the tail stays joined as "56781234".
            if (i > 0 && i < cardNumber.size - 1 && (i + 1) % 4 == 0 && separatorOffset-- > 0) {
                formattedCardNumber.append(' ')
            }
        }
        return formattedCardNumber.toString()
    }

    /**
     * A null input gives an empty string.
     */
    private fun formatPureCardNumber(cardNumber: String?): String = (cardNumber?.toCharArray()
        ?.let { formatCardNumber(it) }
        ?: "")

    private fun TextView.setActiveTextColor() =
        run { setTextColor(ContextCompat.getColor(this@BonusCardViewHolder.context, ColorRes.active)) }

    private fun TextView.setInactiveTextColor() =
        run { setTextColor(ContextCompat.getColor(this@BonusCardViewHolder.context, ColorRes.inactive)) }
}
