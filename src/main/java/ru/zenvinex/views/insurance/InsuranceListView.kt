/*
 * A RecyclerView that lists guarantee option items, picking its adapter and divider style once, at
 * construction, from the compactLayout XML attribute. The products property reads and replaces the
 * list through the adapter's differ.
 */
package ru.zenvinex.views.insurance

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.ext2.obtainAttributes
import app.ext2.toList
import seatlist.BaseItemAdapter
import app.meal.GuaranteeOptionItem
import insurance.ui.InsuranceDescriptionAdapter
import ui.insurance.InsuranceProductAdapter
import ru.zenvinex.core.android.views.ListDividerDecoration
import uikit.R

class InsuranceListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val useCompactLayout: Boolean

    /**
     * Both accessors cast the adapter to BaseItemAdapter. Setting any other adapter makes reads
     * and writes throw ClassCastException.
     */
    var products: List<GuaranteeOptionItem>
        get() = (adapter as BaseItemAdapter<*>).differ.toList()
        set(value) {
            (adapter as BaseItemAdapter<*>).differ.replaceAll(value)
        }

    init {
        val array = obtainAttributes(attrs, R.styleable.InsuranceListView)
        useCompactLayout = array.getBoolean(R.styleable.InsuranceListView_compactLayout, false)
        array.recycle()

        isNestedScrollingEnabled = false
        adapter = if (useCompactLayout) InsuranceDescriptionAdapter() else InsuranceProductAdapter()
        // In compact mode dividers run edge to edge, with none after the last row. In full mode
        // they are inset by the dimension and also drawn after the last row.
        val dividerLeftMargin = if (useCompactLayout) 0 else resources.getDimensionPixelSize(R.dimen.insurance_list_divider_margin)
        addItemDecoration(
            ListDividerDecoration(
                context,
                dividerLeftMargin,
                withLastDivider = !useCompactLayout
            )
        )
    }
}
