/*
 * Content of the fare action area in four forms. Each form fixes isEnabled: price text and the
 * change button are enabled, while the passenger count and the select button are not.
 */
package app.travel.state

import app.core.text.Text

sealed interface FareActionState {

    val isEnabled: Boolean

    class PriceTextState(
        val priceText: Text
    ) : FareActionState {

        override val isEnabled: Boolean = true
    }

    class PassengerCountState(val passengerCount: Int) : FareActionState {

        override val isEnabled: Boolean = false
    }

    class SelectButtonState(
        val passengerCount: Int,
        val selectClickListener: () -> Unit
    ) : FareActionState {

        override val isEnabled: Boolean = false
    }

    /**
     * Holds a click callback, so two instances are compared by reference only.
     */
    class ChangeButtonState(
        val priceText: Text,
        val passengerCount: Int,
        val changeClickListener: () -> Unit
    ) : FareActionState {

        override val isEnabled: Boolean = true
    }
}
