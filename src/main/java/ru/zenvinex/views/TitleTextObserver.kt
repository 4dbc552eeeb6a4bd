/*
 * A property delegate that writes the new string, null included, to the view's passenger title.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TitleTextObserver(
    initialValue: String?,
    private val view: FillPassengerStep1View
) : ObservableProperty<String?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        when {
            // Strings are compared by content, so assigning an equal string skips the write.
            oldValue != newValue -> view.ui.passengerTitle.text = newValue
        }
    }
}
