package ru.zenvinex.views

import ru.zenvinex.core.main.model.Gender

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
    override fun invoke() = setSelectedGenderFrom(view, gender)
}
