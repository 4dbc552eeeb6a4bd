/*
 * Draws a horizontal divider between passenger rows of a RecyclerView and reserves room for it.
 * Space below a row, and the divider drawn there, are skipped after the last adapter item and
 * before a passenger whose isChildWithoutPlace is set. Every row but the first also gets top space
 * equal to the divider height plus the bottom margin. Both passes read the passengers list by
 * adapter position, so the list must match the adapter's items in order and size. The drawable and
 * margins are resolved once, in the constructor.
 */
package app.delegates

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import payment.details.state.PaymentDetailsRailwayPassengerState
import ru.zenvinex.paymentdetails.ui.common.R
import ui.dimen.Dimen
import ui.dimen.resolve

class RailwayDividerDecoration(
    private val context: Context,
    private val passengers: List<PaymentDetailsRailwayPassengerState>,
    drawableRes: Int = R.drawable.divider_passenger,
    dividerMarginHorizontal: Dimen = Dimen.ofDp(0f),
    dividerMarginTop: Dimen = Dimen.ofDp(0f),
    dividerMarginBottom: Dimen = Dimen.ofDp(0f),
) : RecyclerView.ItemDecoration(), ResourceHelper by ResourceHelper.createResourceHelper(context) {
    /**
     * The !! makes construction throw if the resource helper returns no drawable; its
     * intrinsicHeight sets both the drawn height and the reserved top space.
     */
    private val divider: Drawable = getDrawable(drawableRes)!!
    /**
     * The margins are resolved against the context's resources once and reused as integer offsets
     * in every layout and draw pass.
     */
    private val dividerMarginHorizontal: Int = dividerMarginHorizontal.resolve(context.resources)
    private val dividerMarginTop: Int = dividerMarginTop.resolve(context.resources)
    private val dividerMarginBottom: Int = dividerMarginBottom.resolve(context.resources)
    /**
     * Maps NO_POSITION, which a child has while it lacks a valid adapter position, to null so that
     * callers skip that child through ?.
     */
    private fun getChildPosition(parent: RecyclerView, child: View): Int? = parent.getChildAdapterPosition(child).takeIf { it != RecyclerView.NO_POSITION }
    /**
     * Reads passengers at position + 1, so positions must index the list and the last position is
     * out of range; getItemOffsets avoids it by its branch order and onDraw by catching the
     * exception.
     */
    private fun isNextPassengerSameGroup(currentPassengerIndex: Int): Boolean = passengers[currentPassengerIndex + 1].isChildWithoutPlace

    // Runs [action] for a child that is neither the last item nor followed by a child without a place.
    private fun RecyclerView.Adapter<*>.runIfNotLastItem(
        parent: RecyclerView,
        child: View,
        nextIsChildWithoutPlace: Boolean,
        action: () -> Unit,
    ) {
        getChildPosition(parent, child)?.also {
            when {
                it != itemCount - 1 && !nextIsChildWithoutPlace -> action()
            }
        }
    }

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        getChildPosition(parent, view)?.also { position ->
            val itemCount: Int = parent.adapter?.itemCount ?: 0
            val isFirst = position == 0
            val isLast = position == itemCount - 1
            when {
                // A single item gets only the bottom space; no divider is drawn for it because it
                // is also the last item.
                isFirst && isLast -> rect.bottom = dividerMarginTop
                isFirst -> {
                    when {
                        isNextPassengerSameGroup(position) -> Unit
                        else -> rect.bottom = dividerMarginTop
                    }
                }

                isLast -> rect.top = divider.intrinsicHeight + dividerMarginBottom
                else -> {
                    rect.top = divider.intrinsicHeight + dividerMarginBottom
                    when {
                        isNextPassengerSameGroup(position) -> Unit
                        else -> rect.bottom = dividerMarginTop
                    }
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // index counts attached children from the first one laid out; the passenger index is the
        // child's adapter position.
        parent.children.forEachIndexed { index, child ->
            (parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).runIfNotLastItem(
                parent,
                child,
                // The last child has no next passenger to look at.
                try {
                    getChildPosition(parent, child)?.let { isNextPassengerSameGroup(it) } ?: false
                } catch (e: Exception) {
                    false
                }
            ) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                val dividerLeft = dividerMarginHorizontal
                // Example: child.bottom 200, bottomMargin 0, marginTop 8 and a 2 px drawable give
                // bounds from 208 to 210, just past this row's 8 px bottom offset and inside the
                // next row's top offset of 2 plus marginBottom.
                val dividerTop = child.bottom + params.bottomMargin
                val dividerRight = parent.width - dividerMarginHorizontal
                val dividerBottom = dividerTop + divider.intrinsicHeight

                // The drawable is shifted down by marginTop and keeps its intrinsic height.
                divider.setBounds(
                    dividerLeft,
                    dividerTop + dividerMarginTop,
                    dividerRight,
                    dividerBottom + dividerMarginTop
                )
                divider.draw(c)
            }
        }
    }
}
