/*
 * A collapsible contact section. Each tap on the header flips the expanded flag, and
 * setExpandedState animates the layout change, swaps the header's trailing arrow, and shows or
 * hides the description, phone, email and bottom spacer together. The phone and email inputs are
 * exposed to callers, and enabling or disabling this view is passed on to both of them.
 */
package ru.zenvinex.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import bindings.ViewBindingDelegate
import colors.ColorProvider
import colors.ColorProviderImpl
import drawables.DrawableProvider
import drawables.DrawableProviderImpl
import extensions.inflateLayout
import extensions.tinted
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.PassengerContactBinding
import ru.zenvinex.core.android.views.TextInputView
import transitions.TransitionStateListener

class ContactPassengerStep1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), DrawableProvider by DrawableProviderImpl(context),
    ColorProvider by ColorProviderImpl(context) {

    /**
     * setExpandedState is not called at construction, so until the first header tap the children
     * keep whatever visibility the layout declares.
     */
    private var expanded = false

    private val ui by ViewBindingDelegate(PassengerContactBinding::bind)

    private val transitionListener: TransitionStateListener = TransitionStateListener()

    init {
        // The ui binding reads child views, so the layout must be inflated before the header
        // listener below is attached through it.
        inflateLayout(R.layout.passenger_contact)

        ui.passengerContactHeader.setOnClickListener {
            // Each tap toggles the state: false becomes true and expands, and the next tap
            // collapses.
            expanded = !expanded
            setExpandedState(expanded)
        }
    }

    private fun setExpandedState(expanded: Boolean) {
        // A new transition is only started when none is running
        if (!transitionListener.isTransitionRunning()) {
            val changeBounds = androidx.transition.c_2()
            // Each new transition gets the shared listener, which is what the running check above
            // queries. A tap during an animation still applies the visibility changes below, just
            // without a fresh transition.
            changeBounds.addListener(transitionListener)
            // This must run before the visibility changes below so that TransitionManager captures
            // the start state and animates toward the new one.
            TransitionManager.beginDelayedTransition(this, changeBounds)
        }

        // If the drawable lookup returns null, the arrow is null and the header shows no end icon.
        val arrowRight: Drawable? =
            getDrawable(if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
                ?.tinted(getColor(R.color.icon_tint))

        // The arrow goes in the relative end slot, so it sits on the trailing side in
        // right-to-left layouts too.
        ui.passengerContactHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowRight, null)

        ui.passengerContactDescription.visibility = if (expanded) VISIBLE else GONE
        ui.passengerInfoPhone.visibility = if (expanded) VISIBLE else GONE
        ui.passengerInfoEmail.visibility = if (expanded) VISIBLE else GONE
        ui.bottomSpace.visibility = if (expanded) VISIBLE else GONE
    }

    val email: TextInputView get() = ui.passengerInfoEmail
    val phoneNumber: TextInputView get() = ui.passengerInfoPhone

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only the two inputs are toggled, so the header stays tappable while the view is
        // disabled.
        ui.passengerInfoPhone.isEnabled = enabled
        ui.passengerInfoEmail.isEnabled = enabled
    }
}
