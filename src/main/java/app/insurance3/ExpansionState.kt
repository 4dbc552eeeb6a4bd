package app.insurance3

import app.avia.state.FareStateHolder
import app.booking.checkout.Step2Source
import vf.a_2

class ExpansionState : FareStateHolder {

    private var expanded: Boolean = false

    // @formatter:off
    override val stateFlow: a_2<Step2Source> = a_2.create()

    /**
     * isRoundTrip only reads and writes expanded; nothing else here touches it.
     */
    override var isRoundTrip: Boolean
        get() = expanded
        set(value) { expanded = value }
    // @formatter:on

}
