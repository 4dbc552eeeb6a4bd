/*
 * Stores the account last passed to route and returns it from current; before the first route
 * call, current returns a default account.
 */
package app.galvenor.di

import app.notification.MessageRouter
import booking.model.GalvenorAccount

class GalvenorAccountHolder : MessageRouter {

    private var account = GalvenorAccount("", "")

    override fun route(account: GalvenorAccount) {
        this.account = account
    }

    override fun current(): GalvenorAccount {
        return account
    }
}
