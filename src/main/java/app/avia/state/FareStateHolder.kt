package app.avia.state

import app.booking.checkout.Step2Source
import vf.h_2

/**
 * Exposes the mutable round-trip flag together with stateFlow of Step2Source.
 */
interface FareStateHolder {
    var isRoundTrip: Boolean
    val stateFlow: h_2<Step2Source>
}
