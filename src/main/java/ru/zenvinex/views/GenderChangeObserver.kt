/*
 * Mirrors a gender property onto the gender selector of two passenger views. Each afterChange asks
 * the view for its currently selected gender and sends a setter action through the view only when
 * the two differ, so a value that came from the selector is not applied again. The constructor
 * value is never pushed.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View
import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.traveller.Gender

class GenderChangeObserver(
    initialValue: Gender,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Gender>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Gender, newValue: Gender) {
        val selector = view.ui.genderSection.passengerGenderSelector
        // Skips values the selector already reports, so a gender read back from view.ui.genderSection.passengerGenderSelector is not
        // applied again.
        if (newValue != view.getSelectedGender()) {
            view.runWithoutListener(ApplyGenderAction(view, newValue))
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
            view.ui.genderSelection.passengerGenderSelector

        // Gender is nullable here, so assigning null while the view reports a gender sends null to
        // GenderSetterAction.
        if (newValue != view.selectedGender) {
            view.withoutListener(GenderSetterAction(view, newValue))
        }
    }
}
