package ru.zenvinex.views

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TelmeRoSelectorVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Runs on every assignment, even an unchanged one. The initial value is never applied
        // here.
        view.ui.j.isVisible = newValue
    }
}
