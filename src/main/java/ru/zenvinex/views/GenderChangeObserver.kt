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

/** The same, for FillPassengerStep1View. */
class Step1GenderChangeObserver(
    initialValue: Gender?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Gender?>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Gender?,
        newValue: Gender?,
    ) {
        val genderSelector: SegmentedControl =
            view.uiBinding.passengerGenderContainer.passengerGenderSelector

        // Compares with the selector's current state rather than oldValue, so the view is written
        // only when it is out of sync.
        if (newValue != view.selectedGenderOf(genderSelector)) {
            view.runSilentlyFor(GenderSetterAction(view, newValue))
        }
    }
}
