/*
 * Delegate for a Boolean that shows or hides telmeRoSelector on every assignment, without
 * comparing it to the previous value.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TelmeRoVisibilityBinding(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.ui.telmeRoSelector.isVisible = newValue
    }
}
