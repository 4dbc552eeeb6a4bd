package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import app.traveller.MileageCard as TelmeRo

/**
 * Sets the model mile card onto the selector view, invoked through [runWithoutListenerFrom]
 * by [TelmeRoObserver].
 */
internal class ApplyTelmeRoAction(
    private val view: FillPassengerStep1ExperimentView,
    private val card: TelmeRo?,
) : () -> Unit {
    override fun invoke() {
        // A null card is assigned as is. The caller has already skipped values equal to the
        // current one.
        view.ui.telmeRoSelector.telmeRo = card
    }
}
