/*
 * A vertical form field showing a title, a selector row and a subtitle used for error text. init
 * inflates the layout, then applies XML attributes through the property setters. setError posts
 * showError, which may start a bounds transition before it updates errorText and hasError, whose
 * setters write into the subtitle and selector. Subtitle color depends on both isEnabled and
 * hasError, so changes to either one end in updateColorsForEnabled.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import androidx.transition.ChangeBounds
import rw.ViewBindingLazy
import app.ui.colors.ColorProvider
import app.ui.colors.ContextColorProvider
import app.drawable.ContextDrawableProvider
import app.drawable.DrawableProvider
import app.ext2.ResourceUtils
import app.ext2.inflateInto
import app.ui.helpers.TransitionStateTracker
import ru.zenvinex.core.android.databinding.CoreViewSelectorBinding
import text.ColorResources
import text.LayoutIds
import text.ResourceIds

class SelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    DrawableProvider by ContextDrawableProvider(context),
    ColorProvider by ContextColorProvider(context) {

    private val ui by ViewBindingLazy {
        CoreViewSelectorBinding.bind(it)
    }

    /**
     * Serves as the transition listener, so showError can tell whether an earlier bounds animation
     * is still running.
     */
    private val hintAnimation = TransitionStateTracker()
    private var hintAnimationEnabled = true
    var errorText: String? = null
        private set(value) {
            field = value
            ui.subtitle.text = value
            ui.subtitle.isVisible = !value.isNullOrEmpty()
        }
    var hasError: Boolean = false
        private set(value) {
            field = value
            ui.selector.hasError = value
            updateColorsForEnabled()
        }

    var title: String
        get() = ui.title.text.toString()
        set(value) {
            ui.title.text = value
            ui.title.isVisible = !value.isEmpty()
        }

    var selectorText: String
        get() = ui.selector.text.toString()
        set(value) {
            ui.selector.text = value
        }

    init {
        // Must run before any ui access, since the binding is made from the children that this
        // inflates.
        inflateInto(LayoutIds.viewSelector)
        orientation = VERTICAL
        val array =
            context.obtainStyledAttributes(attrs, ResourceIds.ViewSelector, 0, 0)
        title = ResourceUtils.getStringFromTypedArray(context, array, ResourceIds.selectorViewTitle)

        selectorText = ResourceUtils.getStringFromTypedArray(context, array, ResourceIds.selectorText)
        errorText = ResourceUtils.getStringFromTypedArray(context, array, ResourceIds.selectorErrorText)

        array.recycle()

        updateColorsForEnabled()

    }


    override fun setEnabled(enabled: Boolean) {
        // super runs first so that updateColorsForEnabled reads the new isEnabled.
        super.setEnabled(enabled)

        ui.selector.isEnabled = enabled
        updateColorsForEnabled()
    }

    fun setError(error: String?) {
        // Deferred with post, so the error is shown on a later pass of the view's message queue,
        // not during this call.
        post { showError(error) }
    }

    fun setHintAnimationEnabled(enabled: Boolean) {
        hintAnimationEnabled = enabled
    }

    fun setLeftDrawable(drawable: Drawable) {
        ui.selector.setLeftDrawable(drawable)
    }

    private fun showError(error: String?) {
        // A new transition starts only when none is running, so rapid error changes do not stack
        // transitions on this layout.
        if (hintAnimationEnabled && !hintAnimation.isTransitionRunning) {
            val transition = ChangeBounds()
            transition.addListener(hintAnimation)

            TransitionManager.beginDelayedTransition(this, transition)
        }

        // Null and empty both clear the error; errorText becomes an empty string, which hides the
        // subtitle.
        if (error.isNullOrEmpty()) {
            errorText = ""
            hasError = false
        } else {
            errorText = error
            hasError = true
        }
    }

    private fun updateHelperColor() {
        val colorText = getColor(if (hasError) ColorResources.textColorError else ColorResources.textColorDefault)
        ui.subtitle.setTextColor(colorText)
    }

    /**
     * Disabled wins over error: a disabled field that has an error still shows the disabled color.
     */
    private fun updateColorsForEnabled() {
        if (isEnabled) {
            updateHelperColor()
        } else {
            val colorText = getColor(ColorResources.textColorDisabled)
            ui.subtitle.setTextColor(colorText)
        }
    }
}
