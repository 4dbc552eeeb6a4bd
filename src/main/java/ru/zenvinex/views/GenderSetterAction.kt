/*
 * Deferred action that, when invoked, assigns a possibly null gender to the view's selectedGender
 * property.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import app.traveller.Gender

internal class GenderSetterAction(
    private val view: FillPassengerStep1View,
    private val gender: Gender?
) : () -> Unit {

    override fun invoke() {
        view.selectedGender = gender
    }
}
