/*
 * Declares result-list events keyed by AccountSession; the exit-choice call also records which
 * ExitChoice was picked.
 */
package app.analytics.events3

import analytics.AccountSession

interface ResultListEvents {

    fun sendResultShownEvent(accountSession: AccountSession)

    fun sendResultSelectEvent(accountSession: AccountSession)

    fun sendResultScrollEvent(accountSession: AccountSession)

    fun sendExitChoiceEvent(accountSession: AccountSession, exitChoice: ExitChoice)
}
