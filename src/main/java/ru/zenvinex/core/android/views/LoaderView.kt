/*
 * Shows a centered Lottie loader animation whose size and tint come from XML attributes. The
 * animation view is inflated by a property initializer before init runs. Init then reads the
 * attributes and sets the view's layout params and color filter, and only after that adds it to
 * this FrameLayout.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.ext2.getDimensionPixelSize3
import app.ext2.inflateLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import text.ColorRes
import text.DimenRes
import text.LayoutIds
import text.ResourceIds

class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val animationView: LottieAnimationView = createAnimationView()

    init {
        val styledAttributes =
            context.obtainStyledAttributes(attrs, ResourceIds.LoaderView, defStyleAttr, 0)
        // Size 0 selects the secondary dimension and 1, also the default when unset, selects the
        // default one. Any other value makes setSize throw IllegalStateException through error.
        val size: Int = styledAttributes.getInt(ResourceIds.LoaderView_size, 1)
        val color = styledAttributes.getColor(ResourceIds.LoaderView_color, context.getColor(ColorRes.loader_color))
        setSize(size)
        setColor(color)
        styledAttributes.recycle()
        addView(animationView)
    }

    private fun createAnimationView(): LottieAnimationView {
        return context.inflateLayout(LayoutIds.loader_animation_view) as LottieAnimationView
    }

    private fun setColor(color: Int) {
        animationView.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER
        ) {
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun setSize(size: Int) {
        val sizeRes = when (size) {
            0 -> DimenRes.loader_size_secondary
            1 -> DimenRes.loader_size_default
            else -> error("Неизвестный size у LoaderView")
        }
        val sizeValue = context.getDimensionPixelSize3(sizeRes)
        animationView.layoutParams = LayoutParams(
            sizeValue,
            sizeValue,
            Gravity.CENTER
        )
    }

}
