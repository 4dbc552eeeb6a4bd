package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.model.Gender

class GenderChangeObserver(
    initialValue: Gender,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Gender>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Gender, newValue: Gender) {
        val selector = view.ui.h.e
        // Skips values the selector already reports, so a gender read back from view.ui.h.e is not
        // applied again.
        if (newValue != getGenderFrom(view, selector)) {
            runWithoutListenerFrom(view, ApplyGenderAction(view, newValue))
        }
    }
}
