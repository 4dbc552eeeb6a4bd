/*
 * A property delegate that shows the fill-from-notebook control of a FillPassengerStep1View when
 * the value is true, and sets it to GONE when the value is false.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class NotebookFillVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1View
) : ObservableProperty<Boolean>(initialValue) {

    /**
     * Runs on every assignment, even an unchanged one. The initial value is not applied until the
     * first set.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.ui.fillPassengerFromNotebook.visibility = if (newValue) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
