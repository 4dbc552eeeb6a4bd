/*
 * Makes this container take the height its most recently added child asks for.
 */
package ru.zenvinex.bottomsheetpopup.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class BottomSheetContainerLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        val layoutParams = layoutParams
        // Each addView overwrites this layout's own height with the child's requested height, or
        // WRAP_CONTENT without params; it does nothing before the container has layout params.
        layoutParams?.height = params?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        super.addView(child, index, params)
    }
}
