/*
 * Seat screen display state: two texts and a choose-or-clear button mode.
 */
package app.calrenia

import app.core.text.Text

class SeatScreenState(
    val placeInformation: Text,
    val passengerInformation: Text,
    val buttonState: ButtonState,
) {

    enum class ButtonState {
        CHOOSE,
        CLEAR
    }
}
