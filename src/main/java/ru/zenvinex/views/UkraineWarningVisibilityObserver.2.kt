package ru.zenvinex.views

import analytics.Event
import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import passenger.FillPassengerAction
import tracking.EventType

/**
 * Reacts to every assignment, not only to changes. The warning's visibility always follows the new
 * value.
 */
class UkraineWarningVisibilityObserver(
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
