/*
 * Contract for finding, configuring and editing passenger mile cards. Edits are delivered to the
 * caller through the onUpdate callback.
 */
package app.booking.passenger

import account.session.AccountView
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import app.booking.passengers2.model.TelmeRoParams

interface TelmeRoProvider {

    fun findTelmeRo(account: AccountView, passengerId: String): TelmeRo?

    fun applyParams(telmeRoParams: TelmeRoParams)

    fun editTelmeRo(telmeRo: TelmeRo?, onUpdate: (TelmeRo?) -> Unit)

    fun isEnabled(): Boolean
}
