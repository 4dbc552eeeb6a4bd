/*
 * A single-line MaterialTextView styled as a selector, with a fixed background, padding,
 * end-ellipsized text and an icon in the right compound slot that is tinted for the enabled or
 * disabled state. Drawable and color lookups go to two context-based provider delegates. hasError
 * adds StateRes.errorState to the view's drawable state through onCreateDrawableState.
 * setLeftDrawable sets an optional leading icon and keeps the selector icon on the right.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import app.drawable.ContextDrawableProvider
import app.drawable.DrawableProvider
import app.ui.colors.ColorProvider
import app.ui.colors.ContextColorProvider
import app.ext2.tintDrawable
import com.google.android.material.textview.MaterialTextView
import text.ColorRes
import text.ColorResources
import text.DimenRes
import text.StateRes

class TextViewSelector @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr), DrawableProvider, ColorProvider {

    /**
     * themeDelegate serves drawables and drawableDelegate serves colors.
     */
    private val themeDelegate: ContextDrawableProvider = ContextDrawableProvider(context)
    private val drawableDelegate: ContextColorProvider = ContextColorProvider(context)
    private val drawableSize: Int = resources.getDimensionPixelSize(DimenRes.iconSize)
    /**
     * Created once in init and always passed as the right-hand compound drawable in
     * setLeftDrawable.
     */
    private val startDrawable: Drawable?

    var hasError: Boolean = false
        set(value) {
            field = value
            // Makes the framework call onCreateDrawableState again, so the error state is added or
            // removed.
            refreshDrawableState()
        }

    override fun getDrawable(resId: Int, theme: Resources.Theme?): Drawable? {
        return themeDelegate.getDrawable(resId, theme)
    }

    override fun getColorStateList(resId: Int, theme: Resources.Theme?): ColorStateList? {
        return drawableDelegate.getColorStateList(resId, theme)
    }

    override fun getColor(resId: Int, theme: Resources.Theme?): Int {
        return drawableDelegate.getColor(resId, theme)
    }

    private fun extraDrawableStates(): IntArray {
        val extraStates = mutableListOf<Int>()

        if (hasError) {
            extraStates.add(StateRes.errorState)
        }

        return extraStates.toIntArray()
    }

    /**
     * Asks the superclass for extra slots sized to the extra states: with hasError true, one more
     * slot is reserved and filled with the error state.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val otherStates = extraDrawableStates()
        val drawableState = super.onCreateDrawableState(extraSpace + otherStates.size)
        if (otherStates.isNotEmpty()) {
            View.mergeDrawableStates(drawableState, otherStates)
        }

        return drawableState
    }

    /**
     * Retints the selector icon: iconColor when enabled, disabledColor when disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (isEnabled) {
            startDrawable?.tintDrawable(getColor(ColorResources.iconColor))
        } else {
            startDrawable?.tintDrawable(getColor(ColorResources.disabledColor))
        }
    }

    /**
     * setCompoundDrawables does not size drawables itself, so the leading icon is given square
     * drawableSize bounds first; null leaves only the right icon.
     */
    fun setLeftDrawable(drawable: Drawable?) {
        drawable?.setBounds(0, 0, drawableSize, drawableSize)
        setCompoundDrawables(drawable, null, startDrawable, null)
    }

    init {
        // Sized and tinted here once; setEnabled only changes its tint later.
        val drawableStart = getDrawable(ColorRes.selectorIcon)

        drawableStart?.setBounds(0, 0, drawableSize, drawableSize)
        drawableStart?.tintDrawable(getColor(ColorResources.iconColor))
        startDrawable = drawableStart

        setBackgroundResource(ColorRes.selectorBackground)

        compoundDrawablePadding = resources.getDimensionPixelSize(DimenRes.horizontalSpacing)
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL or Gravity.START
        includeFontPadding = false
        maxLines = 1
        isSingleLine = true

        setPadding(
                resources.getDimension(DimenRes.startPadding).toInt(),
                resources.getDimension(DimenRes.verticalPadding).toInt(),
                resources.getDimension(DimenRes.horizontalSpacing).toInt(),
                resources.getDimension(DimenRes.verticalPadding).toInt()
        )
        // Places the selector icon in the right slot with no leading icon.
        setLeftDrawable(null)
    }
}
