package ru.zenvinex.views

import android.view.View
import ds.MessageKeys
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import messages.Message
import passengerform.UkraineWarningShown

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
