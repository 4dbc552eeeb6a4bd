/*
 * A ScrollView that adds top padding to its first child when that child is a ViewGroup, so that
 * the child's content shifts down inside the viewport. The id of the anchor view comes from an XML
 * attribute and the offset from a dimension resource, both read once when the view is created. The
 * padding is recalculated on every onMeasure.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.children
import app.ext2.getDimensionPixelSize3
import text.DimenRes
import text.ResourceIds

class AnchorScrollView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var anchorViewId = 0

    /**
     * A pixel value read once, so later resource changes do not affect this instance.
     */
    private val anchorOffset = context.getDimensionPixelSize3(DimenRes.anchorOffset)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.AnchorScrollView, defStyleAttr, 0)
        anchorViewId = typedArray.getResourceId(ResourceIds.AnchorScrollView_anchor, 0)
        typedArray.recycle()
    }

    // Pushes the content down so that the anchor view ends anchorOffset above the bottom of the viewport
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This is the height the parent offers in the measure spec, used here as the height of the
        // viewport.
        val usedHeight = MeasureSpec.getSize(heightMeasureSpec)

        (children.firstOrNull() as? ViewGroup)?.let {
            var bottomAnchoredHeight = usedHeight
            // Heights including margins are subtracted in order; for example a viewport of 1000,
            // children of 200 and 300 with the second as the anchor, and an offset of 50 give 1000
            // - 200 - 300 - 50 = 450.
            for (view in it.children) {
                val viewHeight = view.measuredHeight +
                        ((view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) +
                        ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)

                bottomAnchoredHeight -= viewHeight
                // If no child has the anchor id, every child is subtracted and the offset is never
                // applied.
                if (view.id == anchorViewId) {
                    bottomAnchoredHeight -= anchorOffset
                    break
                }
            }
            // Clamped at 0 so that content taller than the viewport gets no padding rather than
            // negative padding.
            it.setPadding(it.paddingLeft, bottomAnchoredHeight.coerceAtLeast(0), it.paddingRight, it.paddingBottom)
        }
    }
}
