/*
 * Registers the how-to row with lists: items of the holder's class get the how-to layout and a
 * view holder that ignores the action callback.
 */
package app.bonus.factory

import android.view.View
import app.lists.ui.ActionViewHolder
import app.lists.ui.DefaultActions
import app.lists.ui.ItemDelegate
import app.resources5.LayoutIds

fun createBonusHowToDelegate(): ItemDelegate<BonusHowToHolder, BonusHowToViewHolder, Any> = ItemDelegate(
    BonusHowToHolder::class.java,
    LayoutIds.bonusHowToItem,
    { view: View, _: (Any) -> Unit -> BonusHowToViewHolder(view) },
    DefaultActions.defaultAction()
)
