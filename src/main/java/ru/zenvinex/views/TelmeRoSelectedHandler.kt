package ru.zenvinex.views

import passengerform.TelmeRoSelected
import ru.zenvinex.api.booking.model.milarex.TelmeRo

// Helper class for mile card selected handler
internal class TelmeRoSelectedHandler(
    private val view: FillPassengerStep1ExperimentView
) : (TelmeRo?) -> Unit {
    /**
     * A null card is forwarded as is, and nothing is sent when the view has no listener.
     */
    fun onTelmeRoSelected(card: TelmeRo?) {
        view.listener?.invoke(TelmeRoSelected(view.passengerId, card))
    }

    override fun invoke(card: TelmeRo?) = onTelmeRoSelected(card)
}
