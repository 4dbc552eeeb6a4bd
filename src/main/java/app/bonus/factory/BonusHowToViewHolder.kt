/*
 * View holder for the how-to row, adding nothing beyond its base class.
 */
package app.bonus.factory

import android.view.View
import app.lists.ui.ActionViewHolder

class BonusHowToViewHolder(root: View) : ActionViewHolder<BonusHowToHolder, Any>(root)
