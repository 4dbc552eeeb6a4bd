package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ExpiredToggleObserver(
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
