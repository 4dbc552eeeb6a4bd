/*
 * Turns a RadioGroup into a segmented control by restyling each child as a button. Each child gets
 * a text-color selector and a state-list background whose checked and unchecked drawables get
 * their corner radii from RadiusHelper. The init block reads the corner radius, tint color and
 * checked text color from XML and only then builds RadiusHelper, so the helper sees the
 * attribute-derived radius. Styling runs once after inflation and again whenever setTintColor
 * changes the tint, while setEnabled passes the enabled state down to every child.
 */
package ru.zenvinex.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import text.ColorRes
import text.DimenRes
import text.ResourceIds

/**
 * The constructor takes a non-null AttributeSet, so the control is created by layout inflation,
 * after which onFinishInflate styles the children.
 */
class SegmentedControl(context: Context, attrs: AttributeSet) : RadioGroup(context, attrs) {
    /**
     * Text color for a checked, enabled child. The -1 start value is opaque white as an ARGB int,
     * and readAttributes replaces it before any child is styled.
     */
    @ColorInt
    private var checkedTextColor: Int = -1

    /**
     * Built in init after readAttributes, so styleChild must not run before init finishes.
     */
    private lateinit var radiusHelper: RadiusHelper
    private var tintColor: Int = 0

    private var cornerRadius: Float = resources.getDimension(DimenRes.segmented_corner_radius)

    init {
        tintColor = ContextCompat.getColor(context, android.R.color.white)
        cornerRadius = resources.getDimension(DimenRes.segmented_corner_radius)
        readAttributes(attrs)
        radiusHelper = RadiusHelper(cornerRadius)
    }

    /**
     * Supplies the drawable resources and eight-float corner radii, which are x,y pairs for the
     * top-left, top-right, bottom-right and bottom-left corners as GradientDrawable expects.
     */
    private inner class RadiusHelper(radius: Float) {

        @DrawableRes
        val checkedDrawableRes = ColorRes.segmented_checked_background

        @DrawableRes
        val uncheckedDrawableRes = ColorRes.segmented_unchecked_background

        // Near-zero radius used for the corners that are not rounded
        private val gapPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0.1f,
            resources.displayMetrics
        )
        private lateinit var currentRadii: FloatArray
        private val leftRadii = floatArrayOf(
            radius, radius,
            gapPx, gapPx,
            gapPx, gapPx,
            radius, radius
        )
        private val rightRadii = floatArrayOf(
            gapPx, gapPx,
            radius, radius,
            radius, radius,
            gapPx, gapPx
        )
        private val noRadii = floatArrayOf(
            gapPx, gapPx,
            gapPx, gapPx,
            gapPx, gapPx,
            gapPx, gapPx
        )
        private val allRadii = floatArrayOf(
            radius, radius,
            radius, radius,
            radius, radius,
            radius, radius
        )

        private val topLeftRadii = floatArrayOf(
            radius, radius,
            radius, radius,
            gapPx, gapPx,
            gapPx, gapPx
        )

        private val bottomRightRadii = floatArrayOf(
            gapPx, gapPx,
            gapPx, gapPx,
            radius, radius,
            radius, radius
        )

        /**
         * Both start at -1, so the first getCornerRadii call always fills currentRadii before it
         * is returned.
         */
        private var lastChildIndex: Int = -1
        private var lastChildCount: Int = -1

        /**
         * Recomputes only when the group's child count or the view's index differs from the last
         * call. For example, the first call with 3 children and index 0 stores 3/0 and picks
         * allRadii, and a repeat call for the same view returns the stored array. The chosen array
         * is allRadii, so every corner gets the full radius.
         */
        fun getCornerRadii(view: View): FloatArray {
            val childCount = this@SegmentedControl.childCount
            val childIndex = this@SegmentedControl.indexOfChild(view)
            if (lastChildCount != childCount ||
                lastChildIndex != childIndex
            ) {
                lastChildCount = childCount
                lastChildIndex = childIndex
                currentRadii = allRadii
            }

            return currentRadii
        }
    }


    /**
     * Falls back to the dimension resource for the radius and to white for both colors when the
     * XML omits an attribute. The TypedArray must not be read after recycle.
     */
    private fun readAttributes(attributes: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributes, ResourceIds.SegmentedGroup, 0, 0)
        cornerRadius = typedArray.getDimension(ResourceIds.SegmentedGroup_cornerRadius, typedArray.resources.getDimension(DimenRes.segmented_corner_radius))
        tintColor = typedArray.getColor(ResourceIds.SegmentedGroup_tintColor, ContextCompat.getColor(context, android.R.color.white))
        checkedTextColor = typedArray.getColor(ResourceIds.SegmentedGroup_checkedTextColor, ContextCompat.getColor(context, android.R.color.white))
        typedArray.recycle()
    }

    private fun updateChildren() {
        forEach { styleChild(it) }
    }

    /**
     * The child is cast to Button, so any other child type throws ClassCastException.
     */
    private fun styleChild(view: View) {
        val checkedDrawableRes = radiusHelper.checkedDrawableRes
        val uncheckedDrawableRes = radiusHelper.uncheckedDrawableRes
        // The first matching state set wins. An unchecked enabled child gets the tint, a checked
        // enabled child gets checkedTextColor, and a disabled child gets the tint.
        val colorSelector =
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked, android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                ),
                intArrayOf(tintColor, checkedTextColor, tintColor)
            )
        (view as Button).setTextColor(colorSelector)

        val back = StateListDrawable()
        // mutate gives this child its own drawable state, so changing its corners leaves other
        // users of the resource unchanged. A non-GradientDrawable resource makes the cast throw.
        ContextCompat.getDrawable(context, checkedDrawableRes)?.let { cd ->
            val drawable = cd.mutate() as GradientDrawable?
            drawable?.apply {
                cornerRadii = radiusHelper.getCornerRadii(view)
                back.addState(intArrayOf(android.R.attr.state_checked), drawable)
            }
        }


        // The unchecked entry matches whenever state_checked is absent, so every child has a
        // background in either state.
        ContextCompat.getDrawable(context, uncheckedDrawableRes)?.let { cd ->
            val drawable2 = cd.mutate() as GradientDrawable?
            drawable2?.apply {
                cornerRadii = radiusHelper.getCornerRadii(view)
                back.addState(intArrayOf(-android.R.attr.state_checked), drawable2)
            }
        }
        view.background = back
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateChildren()
    }

    /**
     * Passing the state to each child lets their disabled text color from the selector apply.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (i in 0 until childCount) {
            val childAt = this.getChildAt(i)
            childAt.isEnabled = enabled
        }
    }

    /**
     * Rebuilds every child's selector at once, so the new tint shows on unchecked and disabled
     * text.
     */
    fun setTintColor(@ColorInt color: Int) {
        this.tintColor = color
        updateChildren()
    }
}
