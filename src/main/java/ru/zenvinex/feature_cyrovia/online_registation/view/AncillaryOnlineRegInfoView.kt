package ru.zenvinex.feature_cyrovia.online_registation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ancillary.ZendaRioAncillary
import app.cyrovia.CyroviaDependencies
import app.labels.formatTitle
import ancillary5.BookingErrorType
import by.kirich1409.viewbindingdelegate.viewBinding
import presentation.ViewState
import ru.zenvinex.feature_cyrovia.R
import ru.zenvinex.feature_cyrovia.databinding.CyroviaOnlineRegInfoViewBinding
import ui.lifecycle.LifecycleCardView

internal class AncillaryOnlineRegInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LifecycleCardView(context, attrs, defStyleAttr, R.layout.cyrovia_online_reg_info_view) {

    private val ui by viewBinding(CyroviaOnlineRegInfoViewBinding::bind)

    private fun showLoading() {
        isClickable = false
        ui.error.isVisible = false
        ui.actionView.isVisible = false
        ui.additionalInfo.isVisible = false
        ui.progressView.isVisible = true
        setExpanded(true)
    }

    private fun hideLoading() {
        isClickable = true
        ui.error.isVisible = false
        ui.additionalInfo.isVisible = false
        ui.actionView.isVisible = false
        ui.progressView.isVisible = false
        setExpanded(false)
    }

    private fun renderState(state: ViewState) {
        // Reset to the collapsed, clickable baseline first so nothing from the previous state
        // stays visible; each branch then turns on only its own views.
        hideLoading()

        when (state) {
            is ViewState.Loading -> {
                showLoading()
            }
            is ViewState.Buy -> {
                setBuyState(state)
            }
            is ViewState.Error -> {
                showActionWithInfo(state, R.string.retryAction)
                // The booking error text is shown on top of the retry action and position title.
                state.bookingError?.let { setPurchaseErrorState(it) }
            }
        }
    }

    private fun showPrice(ancillary: ZendaRioAncillary) {
        ui.additionalInfo.apply {
            isVisible = true
            text = CyroviaDependencies.deps.paymentsRepository.formatPrice(ancillary.price)
        }
    }

    private fun updateBooster(state: ViewState) {
        // Only a Buy state with booster exactly true shows it; a null booster hides it.
        ui.errorBooster.isVisible = state is ViewState.Buy && state.booster == true
        if (state !is ViewState.Buy) return
        // Exactly one passenger takes the singular string; any other count, zero included, takes
        // the plural. Names are joined with ", ".
        ui.errorBooster.subtitle = if (state.passengers.size == 1) {
            context.getString(R.string.boosterSingleSubtitle, state.passengers.joinToString())
        } else {
            context.getString(R.string.boosterMultipleSubtitle, state.passengers.joinToString())
        }
    }

    /**
     * Expanded pins the container to both parent edges, centring it vertically; collapsed pins
     * only the top edge.
     */
    private fun setExpanded(expand: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(ui.container)

        // Удаляем изначальные констрейнты
        constraintSet.apply {
            clear(R.id.containerId, TOP)
            clear(R.id.containerId, BOTTOM)
        }

        // Добавляем новые
        // Если расширяются по вертикали то отцентрируются
        if (expand) {
            constraintSet.apply {
                connect(R.id.containerId, TOP, PARENT_ID, TOP, 0)
                connect(R.id.containerId, BOTTOM, PARENT_ID, BOTTOM, 0)
            }
        } else {
            constraintSet.apply {
                connect(R.id.containerId, TOP, PARENT_ID, TOP, 0)
            }
        }
        constraintSet.applyTo(ui.container)
    }

    private fun showActionWithInfo(
        state: ViewState.Error,
        @StringRes actionTextRes: Int,
    ): TextView {
        // Error state turns clicks off, unlike the clickable baseline set by hideLoading.
        isClickable = false
        ui.apply {
            actionView.apply {
                text = context.getString(actionTextRes)
                setTextColor(getColor(R.color.actionTextColor))
                isVisible = true
            }

            additionalInfo.apply {
                isVisible = true
                text = state.ancillary.position.formatTitle(context)
                setTextColor(ContextCompat.getColor(context, R.color.infoTextColor))
            }
            return additionalInfo
        }
    }

    private fun setBuyState(
        state: ViewState.Buy,
    ) {
        // Price is shown first in additionalInfo; a booking error adds its message without
        // replacing the buy action.
        showPrice(state.ancillary)

        state.bookingError?.let { setPurchaseErrorState(it) }
        ui.apply {
            actionView.apply {
                text = context.getString(R.string.buyActionText)
                setTextColor(getColor(R.color.buyActionTextColor))
                isVisible = true
            }
        }
    }

    private fun setPurchaseErrorState(bookingError: BookingErrorType) {
        val message = when (bookingError) {
            BookingErrorType.PAYMENT_ERROR -> R.string.paymentErrorMessage
            else -> R.string.purchaseErrorMessage
        }
        ui.error.apply {
            isVisible = true
            setText(message)
        }
    }

    /**
     * A null state hides the whole card and leaves the previous content as it was.
     */
    fun setInfo(info: ViewState?) {
        if (info != null) {
            renderState(info)
            updateBooster(info)
        }

        isVisible = info != null
    }
}
