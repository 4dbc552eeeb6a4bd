/*
 * Material chip for a filter that shows a tinted close icon while checked and hides it when
 * unchecked, then reports each check change to an optional listener.
 */
package ru.zenvinex.search.ui.search_results.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import ui.dimen.Dimen
import ui.dimen.resolve
import resources.AppColors
import resources.AppConfig

internal class FilterChipView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : Chip(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        includeFontPadding = false
        val textSize = Dimen.ofDp(14f)
        val resources = context.resources
        this.textSize = textSize.resolve(resources).toFloat()
    }

    /**
     * Called after the icon is updated, with the new checked state; when null, no callback runs.
     */
    var onSelectListener: ((Boolean) -> Unit)? = null

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)

        if (isChecked) {
            val closeDraw = ContextCompat.getDrawable(context, AppConfig.ic_close)

            // If the drawable can't be loaded, the close icon stays as it was.
            if (closeDraw != null) {
                closeDraw.setTint(ContextCompat.getColor(context, AppColors.close_icon_tint))
                closeIcon = closeDraw
                // The icon is shown at the drawable's intrinsic height.
                closeIconSize = closeDraw.intrinsicHeight.toFloat()
            }
        } else {
            closeIcon = null
        }

        onSelectListener?.invoke(isChecked)
    }
}
