package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ExpiredToggleObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Runs on every assignment, even an unchanged one. Unlike its siblings, this observer
        // rewrites the toggle without an equality check.
        refreshDocumentFields(view)
        // The toggle shows the inverse of the value.
        runWithoutListenerFrom(view, ApplyCheckedAction(view, !newValue))
    }
}
