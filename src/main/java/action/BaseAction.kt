/*
 * Actions whose run() delegates to perform(); result holds an optional Booking.
 */
package action

import booking5.Booking

abstract class BaseAction {

    protected abstract fun perform()

    fun run() = perform()

    abstract val result: Booking?
}
