/*
 * Contract for a state stream gated by a caller-supplied restart confirmation that returns a Maybe
 * of Boolean.
 */
package app.inappupdate.ui

import app.update.UpdateState
import io.reactivex.Maybe
import io.reactivex.Observable

interface RestartConfirmationFlow {
    fun observeRestartConfirmation(restartConfirmation: (UpdateState.InstallStatusState) -> Maybe<Boolean>): Observable<UpdateState>
}
