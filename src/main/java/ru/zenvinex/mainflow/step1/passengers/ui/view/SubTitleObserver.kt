/*
 * Delegate for the subtitle text that acts only on a changed value. It sets the text of
 * passengerSubtitle and its visibility: null or empty hides the view, and any other text shows it.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SubTitleObserver(
    initial: String?,
    private val view: FillPassengerStep1View
) : ObservableProperty<String?>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        if (oldValue != newValue) {
            view.ui.passengerSubtitle.isVisible = !newValue.isNullOrEmpty()
            view.ui.passengerSubtitle.text = newValue
        }
    }
}
