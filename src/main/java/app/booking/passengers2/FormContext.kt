/*
 * Read-only context a passenger form exposes: group sizes, passenger id, account view and app
 * configuration.
 */
package app.booking.passengers2

import account.session.AccountView
import api.contract.AppConfiguration2
import app.traveller.CyleRixSize

interface FormContext {
    /** Travel group sizes */
    val cyleRix: CyleRixSize

    val passengerId: String

    val account: AccountView

    val flightSearch: AppConfiguration2
}
