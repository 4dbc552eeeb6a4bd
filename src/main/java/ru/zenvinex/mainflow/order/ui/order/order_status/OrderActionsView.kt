/*
 * Shows up to four order action buttons (show changes, exchange, refund, other request) and routes
 * their clicks to a RefundPresenter. The button binding is inflated lazily on first access to ui,
 * by reflection, into this layout. Callers pick bind or bindWithoutChanges, which set the
 * show-changes button and exchange style and then wire clicks and, where asked, observe presenter
 * state. Each observed RefundOptions toggles button visibility, restyles the refund button, and
 * hides the whole view when no button is left visible.
 */
package ru.zenvinex.mainflow.order.ui.order.order_status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import app.oblavo.RefundPresenter
import app.resources.ColorRes
import flight.change.ChangeAction
import java.lang.reflect.Method
import ru.zenvinex.app.databinding.ViewOrderActionsBinding
import refund.state.RefundOptions

class OrderActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ResourceHelper by ResourceHelper.createResourceHelper(context) {

    // Looks up the binding's inflate method, preferring the variant that attaches to the parent
    private val ui: ViewOrderActionsBinding by lazy {
        val attachMethod: Method? = try {
            ViewOrderActionsBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType,
            )
        } catch (e: NoSuchMethodException) {
            null
        }
        // Falls back to the two-argument inflate when the three-argument one is absent; if neither
        // exists, the first read of ui throws.
        val inflateBinding: (ViewGroup) -> ViewOrderActionsBinding = attachMethod?.let { InflateWithAttach(it) }
            ?: run {
                val method: Method? = try {
                    ViewOrderActionsBinding::class.java.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                    )
                } catch (e: NoSuchMethodException) {
                    null
                }
                method?.let { InflateWithoutAttach(it) }
                    ?: throw Exception("No appropriate inflate method found for ${ViewOrderActionsBinding::class.java}")
            }
        // Passing this as parent makes the binding's root a child of this view, so no separate
        // addView is done.
        inflateBinding(this)
    }

    private fun applyPrimaryStyle(btn: Button) {
        btn.setTextColor(getColorStateList(ColorRes.primaryText))
        btn.backgroundTintList = getColorStateList(ColorRes.primaryTint)
    }

    private fun applySecondaryStyle(btn: Button) {
        btn.setTextColor(getColorStateList(ColorRes.secondaryText))
        btn.backgroundTintList = getColorStateList(ColorRes.secondaryTint)
    }

    /**
     * Styling runs after the visibilities are set, and the final line hides this whole view when
     * all three buttons are hidden, e.g. all three flags false.
     */
    private fun updateContentVisible(refundOptions: RefundOptions) {
        ui.requestExchange.isVisible = refundOptions.isExchangeAvailable
        ui.requestRefund.isVisible = refundOptions.isRefundAvailable
        ui.sendRequest.isVisible = refundOptions.otherOptionsAvailable
        styleRefundButton(refundOptions)
        isVisible = ui.requestRefund.isVisible || ui.requestExchange.isVisible || ui.sendRequest.isVisible
    }

    /**
     * In the layout editor no bind call happens, so reading ui here forces inflation for the
     * preview; at runtime inflation waits until the first bind.
     */
    init {
        if (isInEditMode) {
            ui
        }
    }

    private fun isRefundOnly(refundOptions: RefundOptions) = refundOptions.isRefundAvailable && !refundOptions.isExchangeAvailable

    private fun styleRefundButton(refundOptions: RefundOptions) {
        // With the show-changes button visible the refund style is left alone; otherwise
        // refund-only (refund true, exchange false) gets primary, any other combination secondary.
        if (ui.showChanges.isVisible) return
        if (isRefundOnly(refundOptions)
        ) {
            applyPrimaryStyle(ui.requestRefund)
        } else {
            applySecondaryStyle(ui.requestRefund)
        }
    }

    private fun bindActions(
        viewModel: RefundPresenter,
        isAcknowledge: Boolean,
    ) {
        // Posting defers the lookup until the view is attached, when a tree lifecycle owner can
        // exist; if none is found or isAcknowledge is false, state is never observed and button
        // visibility stays as inflated.
        post {
            findViewTreeLifecycleOwner()?.let {
                if (isAcknowledge) {
                    viewModel.state.observe(it, ::updateContentVisible)
                }
            }
        }

        // Click listeners are set on every bind call, replacing earlier ones.
        with(ui) {
            requestRefund.setOnClickListener {
                viewModel.startRefundOrVoid()
            }

            requestExchange.setOnClickListener {
                viewModel.startExchange()
            }

            sendRequest.setOnClickListener {
                viewModel.onContinue()
            }
        }
    }

    fun bind(
        viewModel: RefundPresenter,
        operation: ChangeAction,
        showChangesClick: () -> Unit,
    ) {
        ui.showChanges.isVisible = true
        ui.showChanges.setOnClickListener { showChangesClick.invoke() }
        applySecondaryStyle(ui.requestExchange)
        // Only the ACKNOWLEDGE operation observes refund options on this path.
        bindActions(viewModel, operation == ChangeAction.ACKNOWLEDGE)
    }

    /**
     * Without changes the exchange button is primary and state is always observed, so
     * styleRefundButton can restyle the refund button.
     */
    fun bindWithoutChanges(viewModel: RefundPresenter) {
        ui.showChanges.isVisible = false
        applyPrimaryStyle(ui.requestExchange)
        bindActions(viewModel, true)
    }
}

// The binding names its four buttons by position: show changes, exchange, refund, other request.
private val ViewOrderActionsBinding.showChanges get() = firstButton
private val ViewOrderActionsBinding.requestExchange get() = secondButton
private val ViewOrderActionsBinding.requestRefund get() = thirdButton
private val ViewOrderActionsBinding.sendRequest get() = fourthButton
