/*
 * Holds the round-trip flag and an Rx subject carrying Step2Source values.
 */
package app.avia.state

import app.booking.checkout.Step2Source
import io.reactivex.subjects.Subject

interface FareStateHolder {
    var isRoundTrip: Boolean
    val stateFlow: Subject<Step2Source>
}
