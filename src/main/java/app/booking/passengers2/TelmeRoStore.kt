/*
 * Declares operations over mileage card state: updating params, finding a card for an account and
 * passenger id, and a presence check.
 */
package app.booking.passengers2

import account.session.AccountView
import app.traveller.MileageCard
import app.booking.passengers2.model.TelmeRoParams

interface TelmeRoStore {
    fun update(params: TelmeRoParams)

    /** @return a mileage card for passengerId or null */
    fun findTelmeRo(account: AccountView, passengerId: String): MileageCard?

    fun hasTelmeRo(): Boolean

    fun updateTelmeRo(telmeRo: MileageCard?, block: (MileageCard?) -> Unit)
}
