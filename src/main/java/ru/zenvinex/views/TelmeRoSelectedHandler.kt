package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView
import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View
import app.booking.passengers2.IndexedTelmeRo
import app.traveller.MileageCard as TelmeRo

// Helper class for mile card selected handler
internal class TelmeRoSelectedHandler(
    private val view: FillPassengerStep1ExperimentView
) : (TelmeRo?) -> Unit {
    /**
     * A null card is forwarded as is, and nothing is sent when the view has no listener.
     */
    fun onTelmeRoSelected(card: TelmeRo?) {
        view.eventListener?.invoke(IndexedTelmeRo(view.passengerIndex, card))
    }

    override fun invoke(card: TelmeRo?) = onTelmeRoSelected(card)
}

internal class TelmeRoSelectedHandler2(
    private val view: FillPassengerStep1View,
) : (TelmeRo) -> Unit {

    override operator fun invoke(card: TelmeRo) {
        // With no listener the selection is silently dropped. The whole card goes out.
        view.listener?.invoke(IndexedTelmeRo(view.passengerId, card))
    }
}
