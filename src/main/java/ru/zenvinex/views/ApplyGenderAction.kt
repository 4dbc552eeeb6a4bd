package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import app.traveller.Gender

/**
 * Applies the model gender to the gender selector, invoked through [runWithoutListenerFrom]
 * by [GenderChangeObserver].
 */
internal class ApplyGenderAction(
    private val view: FillPassengerStep1ExperimentView,
    private val gender: Gender,
) : () -> Unit {
    /**
     * Only delegates to setSelectedGenderFrom. The caller routes it through
     * runWithoutListenerFrom.
     */
    override fun invoke() = view.setSelectedGender(gender)
}
