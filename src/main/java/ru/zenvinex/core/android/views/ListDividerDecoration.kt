package ru.zenvinex.core.android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.colors.getColorCompat
import app.ext2.ResourceUtils
import text.ColorResources
import text.DimenRes

/**
 * Разделители для списков: рисуются над каждым элементом, начиная с [startItemIndex],
 * и, при необходимости, под последним видимым элементом.
 */
class ListDividerDecoration @JvmOverloads constructor(
    context: Context,
    padding: Int = -1,
    dividerHeight: Int = 1,
    private val startItemIndex: Int = 1,
    // Рисовать ли разделитель для последнего элемента списка (true - да, false - нет, по умолчанию - нет)
    private val withLastDivider: Boolean = false,
) : RecyclerView.ItemDecoration() {

    private val dividerPaint: Paint = Paint().apply {
        color = context.getColorCompat(ColorResources.dividerColor)
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * A negative padding (the default of -1) selects the padding from the dimension resource.
     */
    private val padding =
        padding.takeIf { it >= 0 } ?: ResourceUtils.getDimensionPixelSize3(context, DimenRes.listDividerPadding)

    // Половина высоты разделителя, используется для расчета промежуточных его положений
    private val hHeight = dividerHeight / 2.0f

    // Используется для многократного переиспользования экземпляра класс под контент прямоугольника,
    // в который в конкретный момент рисуется разделитель (во избежании создании кучи экземпляров из onDraw)
    private val dividerBounds = RectF()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val idx = parent.getChildAdapterPosition(view)

        // This is the last adapter position, not the last visible child.
        val lastVisibleItemIndex = state.itemCount - 1

        // Отступ добавляем только для последнего элемента, чтоб правильно положить последний разделитель
        val bottomPadding =
            if (withLastDivider && idx == lastVisibleItemIndex) hHeight.toInt() else 0


        // Only the bottom offset is set. For a height of 1, hHeight.toInt() is 0, so no space is
        // added.
        outRect.bottom = bottomPadding
    }

    private fun drawDivider(c: Canvas, parent: RecyclerView, prevIndex: Int, fromBottom: Boolean) {
        val prevView = parent.getChildAt(prevIndex)
        // The padding insets both the start and the end of the divider.
        val startX = prevView.left + padding
        val endX = prevView.right - padding
        val dividerPosition = if (fromBottom) prevView.bottom.toFloat() else prevView.top.toFloat()

        dividerBounds.set(
            startX.toFloat(),
            dividerPosition - hHeight,
            endX.toFloat(),
            dividerPosition + hHeight
        )

        c.drawRect(dividerBounds, dividerPaint)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // These are child indices of the attached views, not adapter positions. With the default
        // of 1, the first visible child gets no divider above it.
        for (i in startItemIndex until childCount) {
            drawDivider(c, parent, i, fromBottom = false)
        }
        if (withLastDivider && childCount > 0) {
            // Drawn below the last attached child, whichever adapter item that is.
            drawDivider(c, parent, childCount - 1, fromBottom = true)
        }
    }
}
