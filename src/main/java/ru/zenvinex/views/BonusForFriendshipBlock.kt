/*
 * Card block showing a friendship bonus line, inflated in the constructor and rebuilt every time
 * bonusAmount is assigned.
 */
package ru.zenvinex.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import rw.ViewBindingLazy
import app.resources.LayoutIds
import app.resources.StringResourceIds
import ru.zenvinex.app.databinding.BlockBonusForFriendshipBinding

class BonusForFriendshipBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> BlockBonusForFriendshipBinding.bind(view) }

    /**
     * Assigning null shows the empty-bonus string; a value is passed as the format argument of the
     * amount string, so setting 500 renders that string with 500 in it.
     */
    var bonusAmount: Long? = null
        set(value) {
            field = value
            with(ui) {
                firstText.text = value?.let { context.getString(StringResourceIds.bonus_for_friendship_amount, it) }
                    ?: context.getString(StringResourceIds.bonus_for_friendship_empty)
            }
        }

    init {
        inflate(context, LayoutIds.block_bonus_for_friendship, this)
    }
}
