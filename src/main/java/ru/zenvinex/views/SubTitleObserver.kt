/*
 * A property delegate that, when the text changes, writes it into the passenger subtitle and hides
 * the subtitle for null or empty strings.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SubTitleObserver(
    initialValue: String?,
    private val view: FillPassengerStep1View
) : ObservableProperty<String?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        when {
            oldValue != newValue -> {
                // apply returns the subtitle view itself, so the trailing .text assignment targets
                // that same view. For example, "" leaves the subtitle GONE with empty text, while
                // "Child" makes it VISIBLE showing Child.
                view.ui.passengerSubtitle.apply {
                    visibility =
                        if (newValue.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }.text = newValue
            }
        }
    }
}
