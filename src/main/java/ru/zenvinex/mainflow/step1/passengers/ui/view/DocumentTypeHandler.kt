/*
 * Passes a chosen MileageCard to the view's event listener, wrapped in an IndexedTelmeRo with the
 * view's passenger index.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.booking.passengers2.IndexedTelmeRo
import app.traveller.MileageCard

internal class DocumentTypeHandler(private val view: FillPassengerStep1ExperimentView) : (MileageCard) -> Unit {
    override fun invoke(card: MileageCard) {
        onDocumentSelected(card)
    }

    private fun onDocumentSelected(card: MileageCard) {
        // When the view has no listener, the safe call drops the card silently.
        view.eventListener?.invoke(IndexedTelmeRo(view.passengerIndex, card))
    }
}
