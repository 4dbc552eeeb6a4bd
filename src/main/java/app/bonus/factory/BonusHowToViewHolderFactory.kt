package app.bonus.factory

import android.view.View
import app.lists.ui.ActionViewHolder
import app.lists.ui.DefaultActions
import app.lists.ui.ItemDelegate
import app.resources5.LayoutIds

fun createBonusHowToDelegate(): ItemDelegate<BonusHowToHolder> = ItemDelegate(
    BonusHowToHolder::class.java,
    LayoutIds.bonusHowToItem,
    { view: View, _: (View) -> ActionViewHolder -> BonusHowToViewHolder(view) },
    DefaultActions.defaultAction()
)
