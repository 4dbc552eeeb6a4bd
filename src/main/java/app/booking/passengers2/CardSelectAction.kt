/*
 * Carries the selected mileage card, which may be null, and a callback that takes a card.
 */
package app.booking.passengers2

import app.traveller.MileageCard

class CardSelectAction(val selectedCard: MileageCard?, val onUpdate: (MileageCard) -> Unit) :
    IndexedField
