/*
 * Delegate that writes the title into passengerTitle only when it changes. Unlike the subtitle,
 * visibility is never touched, so null just clears the text.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TextObserver(
    initial: String?,
    private val view: FillPassengerStep1View
) : ObservableProperty<String?>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        if (oldValue != newValue)
            view.ui.passengerTitle.text = newValue
    }
}
