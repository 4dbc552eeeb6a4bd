package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** Shows the passenger subtitle only when there is something to display. */
class SubtitleObserver(
    initialValue: String?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<String?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        if (oldValue != newValue) {
            val subtitle = newValue
            // Both null and empty hide view.ui.passengerSubtitle. The text is still assigned, so the hidden view
            // keeps that empty or null value.
            view.ui.passengerSubtitle.isVisible = !subtitle.isNullOrEmpty()
            view.ui.passengerSubtitle.text = subtitle
        }
    }
}
