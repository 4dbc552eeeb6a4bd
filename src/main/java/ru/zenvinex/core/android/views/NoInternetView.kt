/*
 * Shows an inflated no-internet layout whose white stripe and bottom placement are driven by two
 * XML attributes. Both flags are read once at construction and applied only when the view attaches
 * to a window, so changing them in code afterwards takes effect only on the next attach.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import coreui.Dimens
import coreui.Ids
import coreui.Layouts
import coreui.Styleables

class NoInternetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var showWhiteStripe: Boolean = false
    var addInsets: Boolean = false

    init {
        LayoutInflater.from(context).inflate(Layouts.viewNoInternet, this, true)
        val a: TypedArray = context.obtainStyledAttributes(attrs, Styleables.NoInternetView)
        showWhiteStripe = a.getBoolean(Styleables.NoInternetView_showWhiteStripe, false)
        addInsets = a.getBoolean(Styleables.NoInternetView_addInsets, false)
        // Both values are copied into fields before the TypedArray is released.
        a.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requireViewById<View>(Ids.whiteStripe).visibility = if (showWhiteStripe) View.VISIBLE else View.GONE
        if (addInsets) {
            // Place the view relative to the bottom system inset, shifted by a fixed offset
            val bottomInset =
                ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
            val shift = resources.getDimensionPixelSize(Dimens.noInternetBottomOffset)
            // The cast throws ClassCastException if the parent's layout params carry no margins.
            // With a bottom inset of 48 px and an offset of 16 px, bottomMargin becomes 32; with
            // no insets available it becomes -16.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = bottomInset - shift
            layoutParams = params
        }
    }

}
