package ru.zenvinex.views

import android.view.View
import ds.MessageKeys
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import messages.Message
import passengerform.UkraineWarningShown
import analytics.Event
import androidx.core.view.isVisible
import passenger.FillPassengerAction
import tracking.EventType

// Helper class for Ukraine warning visibility with listener logic
class UkraineWarningVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<Boolean>(initialValue) {

    /**
     * afterChange runs on every assignment, even true to true, so UkraineWarningShown is sent each
     * time true is set, not only when the warning first appears.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        val isVisible = newValue
        view.uiBinding.ukraineWarningInfo.visibility = if (isVisible) View.VISIBLE else View.GONE

        // Notify listener when warning becomes visible
        if (isVisible) {
            view.listener?.invoke(UkraineWarningShown(view.passengerId, Message.of(MessageKeys.ukraineWarning)))
        }
    }
}

/** The same, for FillPassengerStep1View. */
/**
 * Reacts to every assignment, not only to changes. The warning's visibility always follows the new
 * value.
 */
class Step1UkraineWarningVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        view.uiBinding.ukraineWarningInfo.apply {
            isVisible = newValue
        }
        // This also runs when true is assigned over true, so the open event is reported again each
        // time.
        if (newValue) {
            view.actionListener?.invoke(
                FillPassengerAction.ReportEvent(view.passengerId, Event.of(EventType.OpenUkraineCheckInfo))
            )
        }
    }
}
