/*
 * Draws one dot per ViewPager2 page in a centered horizontal row and marks the current page's dot
 * as selected. setViewPager builds the dots from the page count and selects the first. It then
 * registers refreshSelection so later page changes move the selection.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.ext2.onPageSelected
import app.ext2.pageCount
import text.AttrRes
import text.DrawableRes

class PagerIndicatorView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    private var itemSize = 0

    init {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            AttrRes.indicatorItemSize,
            0, 0
        )
        // Index 0 reads the first requested attribute. When it is absent, the size is 0 and the
        // dots take no space.
        itemSize = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()

        // Set up the container view
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    private fun refreshSelection(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i)?.isSelected = i == index
        }
    }

    private fun populateIndicators(count: Int) {
        removeAllViews()

        for (i in 0 until count) {
            // Half the item size goes on every side. For example, itemSize 8 px gives 4 px
            // margins, so each dot spans 16 px including spacing.
            val margin = itemSize / 2
            val params = LayoutParams(itemSize, itemSize).apply {
                setMargins(margin, margin, margin, margin)
            }

            addView(
                View(context).apply {
                    setBackgroundResource(DrawableRes.pager_indicator_item)
                },
                params,
            )
        }
    }

    fun setViewPager(viewPager: ViewPager2) {
        populateIndicators(viewPager.pageCount)
        refreshSelection(0)
        viewPager.onPageSelected(::refreshSelection)
    }
}
