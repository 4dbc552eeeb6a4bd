/*
 * Writes the captured date, possibly null, into the passport expiration selector when invoked.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import java.util.Date

internal class DateFieldUpdater(private val view: FillPassengerStep1ExperimentView, private val date: Date?) : () -> Unit {
    override fun invoke() {
        view.ui.passportExpirationSelector.date = date
    }
}
