package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class NameTextObserver(
    initialValue: String?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<String?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        // Same-value assignments skip the write. A null value is passed to view.ui.o.text
        // unchanged.
        if (oldValue != newValue) {
            view.ui.o.text = newValue
        }
    }
}
