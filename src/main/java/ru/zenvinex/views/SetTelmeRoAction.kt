/*
 * A no-argument action that, each time it is invoked, sets the view's telmeRo selector to the
 * given card, which may be null.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import app.traveller.MileageCard as TelmeRo

internal class SetTelmeRoAction(
    private val view: FillPassengerStep1View,
    private val card: TelmeRo?,
) : () -> Unit by {
    view.ui.telmeRoSelector.telmeRo = card
}
