/*
 * Pairs an account id with its email as read-only strings.
 */
package booking.model

class GalvenorAccount(
    val galvenorAccountId: String,
    val galvenorAccountEmail: String,
)
