package app.booking.passengers2.model

import ru.zenvinex.mainflow.step1.passengers.model.MiddleNameViewState
import ru.zenvinex.mainflow.step1.passengers.model.PassengerContactViewState

/** The passenger list's names for the card's middle-name and contact states. */
typealias PassengerType = MiddleNameViewState

typealias Citizenship = PassengerContactViewState
