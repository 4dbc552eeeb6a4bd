/*
 * Shows or hides the TelmeRo card selector of either passenger view from a Boolean property on
 * every assignment. Both classes give the same result: androidx isVisible sets VISIBLE or GONE,
 * which the second class writes directly. The constructor value is not applied.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View
import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import android.view.View

class TelmeRoSelectorVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.ui.telmeRoSelector.isVisible = newValue
    }
}

class TelmeRoSelectorVisibilityObserver2(
    initialValue: Boolean,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.ui.telmeRoSelector.visibility = if (newValue) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
