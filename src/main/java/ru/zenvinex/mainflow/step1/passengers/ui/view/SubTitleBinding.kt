/*
 * Delegate for the subtitle text that updates passengerSubtitle only when the value differs from
 * the previous one.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SubTitleBinding(
    initialValue: String?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<String?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        if (oldValue != newValue) {
            // Null or empty text hides the subtitle; for example, "" makes it invisible and still
            // writes the empty text.
            view.ui.passengerSubtitle.isVisible = !newValue.isNullOrEmpty()
            view.ui.passengerSubtitle.text = newValue
        }
    }
}
