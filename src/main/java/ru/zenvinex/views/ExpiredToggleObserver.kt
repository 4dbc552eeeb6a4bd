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

/** The same, for FillPassengerStep1View. */
class Step1ExpiredToggleObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Boolean>(initialValue) {

    /**
     * Fires on every assignment, and the document fields are refreshed each time.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.refreshDocumentFields()
        // The checked state is the inverse of the value: true unchecks i.
        view.runSilentlyFor(ToggleCheckedAction(view, !newValue))
    }
}
