/*
 * Models the cancel-seats check as a function returning a stream of flags.
 */
package booking.management

import io.reactivex.Observable

interface CancelSeatsAvailability : () -> Observable<Boolean>
