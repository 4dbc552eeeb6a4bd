/*
 * Contract for a callable that yields at most one available-update state.
 */
package app.inappupdate.ui

import app.update.UpdateState
import io.reactivex.Maybe

interface UpdateStateStream {
    operator fun invoke(): Maybe<UpdateState.UpdateAvailableState>
}
