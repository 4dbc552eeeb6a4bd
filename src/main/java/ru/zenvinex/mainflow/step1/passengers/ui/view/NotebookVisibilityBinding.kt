/*
 * Delegate for a Boolean that shows or hides fillPassengerFromNotebook on every assignment, with
 * no check against the previous value or the view's state.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class NotebookVisibilityBinding(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.ui.fillPassengerFromNotebook.isVisible = newValue
    }
}
