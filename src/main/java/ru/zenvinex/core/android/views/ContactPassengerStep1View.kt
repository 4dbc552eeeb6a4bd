/*
 * Builds a collapsible passenger-contact block that shows a phone input and an email input. The
 * layout is inflated in init, and the children are reached through a lazily bound view binding.
 * Tapping the subtitle flips the expanded flag and then calls setExpandedState. That method
 * animates the bounds change, swaps the tinted chevron and shows or hides the expandable children.
 * The drawable and color lookups are delegated to context-backed providers, and setEnabled also
 * applies the enabled flag to both inputs.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import androidx.transition.ChangeBounds
import app.ui.colors.ColorProvider
import app.ui.colors.ContextColorProvider
import app.drawable.ContextDrawableProvider
import app.drawable.DrawableProvider
import app.ext2.inflateInto
import app.ext2.tintDrawable
import res.Colors
import res.Drawables
import res.Layouts
import ru.zenvinex.core.android.databinding.PassengerContactBinding
import app.ui.helpers.TransitionStateTracker
import rw.ViewBindingLazy

class ContactPassengerStep1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DrawableProvider, ColorProvider {
    private val drawableProvider = ContextDrawableProvider(context)
    private val colorProvider = ContextColorProvider(context)
    private val ui by ViewBindingLazy { view: ViewGroup -> PassengerContactBinding.bind(view) }
    private val transitionListener = TransitionStateTracker()
    /**
     * Starts false, but init never applies it, so the first visibility comes from the layout XML
     * until the first tap.
     */
    private var expanded: Boolean = false

    val phoneNumber: TextInputView
        get() = ui.phoneInput
    val email: TextInputView
        get() = ui.emailInput

    override fun getDrawable(id: Int, theme: Resources.Theme?): Drawable? =
        drawableProvider.getDrawable(id, theme)

    override fun getColor(id: Int, theme: Resources.Theme?): Int = colorProvider.getColor(id, theme)

    override fun getColorStateList(id: Int, theme: Resources.Theme?): ColorStateList? =
        colorProvider.getColorStateList(id, theme)

    init {
        // The layout must be inflated before ui is first touched, because the binding looks up its
        // children in this view.
        inflateInto(Layouts.passengerContact)

        ui.subtitleText.setOnClickListener { onExpandClick(it) }
    }

    /**
     * The clicked view is ignored, so the subtitle only toggles the state; the first tap moves
     * false to true and expands.
     */
    private fun onExpandClick(@Suppress("UNUSED_PARAMETER") view: View) {
        expanded = !expanded
        setExpandedState(expanded)
    }

    private fun setExpandedState(isExpanded: Boolean) {
        // Do not start a new transition while the previous one is still running
        if (!transitionListener.isTransitionRunning) {
            // beginDelayedTransition must run before the visibility changes below, because it
            // records the current bounds and animates to the next layout pass.
            TransitionManager.beginDelayedTransition(this, ChangeBounds().addListener(transitionListener))
        }

        // The one-argument getDrawable here resolves through this class's DrawableProvider
        // implementation, and the chevron is re-tinted on every toggle.
        val chevron = getDrawable(if (isExpanded) Drawables.expandedIndicator else Drawables.collapsedIndicator)
        val chevronTinted = chevron?.tintDrawable(getColor(Colors.expandIndicatorTint))
        ui.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, chevronTinted, null)

        // These three views share one visibility rule; the subtitle stays visible as the toggle.
        // Any new expandable child must be added here too.
        ui.subtitleText.visibility = VISIBLE
        ui.emailInput.visibility = if (isExpanded) VISIBLE else GONE
        ui.phoneInput.visibility = if (isExpanded) VISIBLE else GONE
        ui.spacer.visibility = if (isExpanded) VISIBLE else GONE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only the two inputs follow the enabled flag, so the subtitle toggle still responds when
        // the view is disabled.
        ui.emailInput.isEnabled = enabled
        ui.phoneInput.isEnabled = enabled
    }
}
