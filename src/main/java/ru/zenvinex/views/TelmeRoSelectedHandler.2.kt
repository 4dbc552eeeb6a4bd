package ru.zenvinex.views

import passenger.FillPassengerAction
import ru.zenvinex.api.booking.model.milarex.TelmeRo

internal class TelmeRoSelectedHandler(
    private val view: FillPassengerStep1View,
) : (TelmeRo) -> Unit {

    override operator fun invoke(card: TelmeRo) {
        // With no actionListener the selection is silently dropped. The whole card goes out as
        // telmeRoNumber.
        view.actionListener?.invoke(
            FillPassengerAction.SetTelmeRoNumber(
                passengerId = view.passengerId,
                telmeRoNumber = card,
            )
        )
    }
}
