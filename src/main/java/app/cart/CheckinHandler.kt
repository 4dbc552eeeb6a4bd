/*
 * Accepts check-in parameters and records them, returning nothing.
 */
package app.cart

interface CheckinHandler {
    fun handle(params: CheckinParams)
}
