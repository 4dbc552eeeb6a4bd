/*
 * Base row holder. It inflates layoutResId using parent for layout params without adding the view
 * to it. It answers every ResourceHelper call through a helper built from parent. Its bind and
 * lifecycle hooks are empty by default. The adapters call bindItem or bindItemWithSelection when
 * binding a row. They call onAttach and onDetach as the view enters and leaves the window, and
 * onRecycle when the adapter is detached from the RecyclerView.
 */
package app.lists.ui

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import ui.dimen.Dimen

open class ItemViewHolder<Item>(parent: ViewGroup, layoutResId: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)), ResourceHelper {

    private val delegate = ResourceHelper.createResourceHelperForView(parent)

    override fun convert(dimen: Dimen): Int = delegate.convert(dimen)

    override fun convertDp(dp: Float) = delegate.convertDp(dp)

    override fun convertPx(px: Float) = delegate.convertPx(px)

    override fun getColor(resId: Int, theme: Resources.Theme?) = delegate.getColor(resId, theme)

    override fun getColorStateList(resId: Int, theme: Resources.Theme?): ColorStateList? = delegate.getColorStateList(resId, theme)

    override fun getDrawable(resId: Int, theme: Resources.Theme?): Drawable? = delegate.getDrawable(resId, theme)

    open fun bindItem(item: Item) {

    }

    open fun bindItemWithSelection(item: Item, isSelected: Boolean) {

    }

    open fun onAttach() {

    }

    open fun onRecycle() {

    }

    open fun onDetach() {

    }

}
