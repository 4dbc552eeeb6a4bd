/*
 * Declares routing to a GalvenorAccount and reading the current one.
 */
package app.notification

import booking.model.GalvenorAccount

interface MessageRouter {
  fun route(account: GalvenorAccount)
  fun current(): GalvenorAccount
}
