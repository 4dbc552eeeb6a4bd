/*
 * Makes a ViewPager whose height wraps its children: before the normal measure pass it measures
 * every child and fixes the pager's height to the largest result.
 */
package ru.zenvinex.search.ui.search_filters.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

internal class WrapContentViewPager(
    context: Context,
    attrs: AttributeSet?,
) : ViewPager(context, attrs) {

    // Sizes the pager to the height of its tallest child.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureSpec = heightMeasureSpec

        try {
            var height = 0
            val childCount = this.childCount

            for (i in 0 until childCount) {
                val child = this.getChildAt(i)

                if (child != null) {
                    // Each child is measured with an unspecified height mode, so it reports the
                    // height it wants, not one limited by the parent.
                    child.measure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(
                            MeasureSpec.UNSPECIFIED,
                            MeasureSpec.UNSPECIFIED,
                        ),
                    )
                    if (height < child.measuredHeight) {
                        height = child.measuredHeight
                    }
                }
            }
            // Children of 120 and 300 px give an EXACTLY spec of 300; with no children the height
            // becomes EXACTLY 0.
            measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        } catch (e: Exception) {
            // If measuring a child throws, the trace is printed and the pager is measured with the
            // height spec it was given.
            e.printStackTrace()
        }
        return super.onMeasure(widthMeasureSpec, measureSpec)
    }
}
