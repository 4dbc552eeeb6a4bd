/*
 * Keeps one private boolean exposed as isRoundTrip, which reads and writes it directly, alongside
 * an initially empty subject of Step2Source values.
 */
package app.insurance3

import app.avia.state.FareStateHolder
import app.booking.checkout.Step2Source
import io.reactivex.subjects.BehaviorSubject

class ExpansionState : FareStateHolder {

    private var expanded: Boolean = false

    // @formatter:off
    override val stateFlow: BehaviorSubject<Step2Source> = BehaviorSubject.create()

    override var isRoundTrip: Boolean
        get() = expanded
        set(value) { expanded = value }
    // @formatter:on

}
