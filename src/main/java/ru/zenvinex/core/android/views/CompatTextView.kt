/*
 * A TextView that builds its compound drawables from resource IDs, tints each one with a single
 * color resource, and maps start and end to left and right by layout direction. The IDs are kept
 * in fields: applyCompoundDrawables reloads all four, and each setter replaces one slot through
 * setCompoundDrawable. loadDrawable goes through AppCompatDrawableManager and the tintDrawable
 * extension, so every loaded drawable carries the current tint.
 */
package ru.zenvinex.core.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import ru.zenvinex.core.android.R

class CompatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Read once at construction; the start and end setters rely on this value rather than the
     * current layout direction.
     */
    private val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

    /**
     * For every drawable ID field, 0 means no drawable and loads as null.
     */
    @DrawableRes private var startResId: Int = 0

    @DrawableRes private var topResId: Int = 0

    @DrawableRes private var endResId: Int = 0

    @DrawableRes private var bottomResId: Int = 0

    @ColorRes private var tintResId: Int = 0

    init {
        // Without attributes, no drawables are set until one of the setters is called.
        if (attrs != null) {
            val a =
                this.context.obtainStyledAttributes(
                    attrs,
                    R.styleable.CompatTextView,
                    0,
                    0
                )

            startResId = a.getResourceId(R.styleable.CompatTextView_compatDrawableStart, 0)
            topResId = a.getResourceId(R.styleable.CompatTextView_compatDrawableTop, 0)
            endResId = a.getResourceId(R.styleable.CompatTextView_compatDrawableEnd, 0)
            bottomResId = a.getResourceId(R.styleable.CompatTextView_compatDrawableBottom, 0)
            tintResId = a.getResourceId(R.styleable.CompatTextView_compatDrawableTint, 0)
            a.recycle()

            applyCompoundDrawables()
        }
    }

    /**
     * The RestrictedApi lint check is suppressed because AppCompatDrawableManager is marked as
     * restricted library API.
     */
    @SuppressLint("RestrictedApi")
    private fun loadDrawable(@DrawableRes resId: Int): Drawable? = if (resId != 0) {
            AppCompatDrawableManager
                .get()
                .getDrawable(context, resId)
                .tintDrawable(tintResId)
        } else {
            null
        }

    private fun applyCompoundDrawables() {
        // Start goes to the left slot and end to the right, swapped when isRtl is true.
        val leftDrawable = loadDrawable(startResId)
        val topDrawable = loadDrawable(topResId)
        val rightDrawable = loadDrawable(endResId)
        val bottomDrawable = loadDrawable(bottomResId)

        setCompoundDrawablesWithIntrinsicBounds(
            if (isRtl) rightDrawable else leftDrawable,
            topDrawable,
            if (isRtl) leftDrawable else rightDrawable,
            bottomDrawable
        )
    }

    // pos: 0 = left, 1 = top, 2 = right, 3 = bottom
    private fun setCompoundDrawable(pos: Int, @DrawableRes resId: Int): Int {
        // A resId of 0 loads null, which clears that slot.
        val drawable = loadDrawable(resId)
        // compoundDrawables is ordered left, top, right, bottom, so only the slot at pos changes
        // and the other three are passed back as they were.
        val drawables = compoundDrawables
        drawables[pos] = drawable
        setCompoundDrawablesWithIntrinsicBounds(
            drawables[0],
            drawables[1],
            drawables[2],
            drawables[3]
        )
        // Returning the ID lets each setter store it in a single assignment.
        return resId
    }

    /**
     * Tint 0 returns the drawable unchanged.
     */
    private fun Drawable.tintDrawable(@ColorRes tintColorRes: Int) = if (tintColorRes != 0) {
            val tintColor = ContextCompat.getColor(context, tintColorRes)
            if (isInEditMode) {
                this.apply { setTint(tintColor) }
            } else {
                // Wrapping and calling mutate keeps the tint off the drawable's shared constant
                // state, which other views loading the same resource may use.
                DrawableCompat
                    .wrap(this)
                    .also { tintedDrawable ->
                        DrawableCompat
                            .setTint(tintedDrawable.mutate(), tintColor)
                    }
            }
        } else {
            this
        }

    fun setCompatDrawableBottom(@DrawableRes resId: Int) {
        // Setting the same ID again does nothing, so the drawable is not reloaded.
        if (bottomResId != resId) {
            bottomResId = setCompoundDrawable(3, resId)
        }
    }

    fun setCompatDrawableEnd(@DrawableRes resId: Int) {
        if (endResId != resId) {
            // In RTL the end drawable goes to slot 0 (left); otherwise it goes to slot 2 (right).
            endResId =
                setCompoundDrawable(if (isRtl) 0 else 2, resId)
        }
    }

    fun setCompatDrawableStart(@DrawableRes resId: Int) {
        if (startResId != resId) {
            startResId =
                setCompoundDrawable(if (isRtl) 2 else 0, resId)
        }
    }

    /**
     * Each drawable is tinted when it is loaded, so a new tint needs all four slots rebuilt.
     */
    fun setCompatDrawableTint(@ColorRes resId: Int) {
        tintResId = resId
        applyCompoundDrawables()
    }

    fun setCompatDrawableTop(@DrawableRes resId: Int) {
        if (topResId != resId) {
            topResId = setCompoundDrawable(1, resId)
        }
    }
}
