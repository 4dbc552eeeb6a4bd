package app.booking.events

import app.booking.passengers2.IndexedField
import app.booking.passengers2.TravellerItem
import app.core.text.Text
import ru.zenvinex.core.main.model.PassengerIndex

/**
 * Hears what happens on the passengers step: a field action, the items shown, and a passenger's
 * notification being shown (by passenger index) or clicked (by list index).
 */
interface PassengerEventListener {
    fun onAction(action: IndexedField)

    fun onItems(items: List<TravellerItem>)

    fun onPassengerEvent(passengerIndex: PassengerIndex?, title: Text)

    fun onPassengerEventByIndex(passengerIndex: Int, title: Text)
}
