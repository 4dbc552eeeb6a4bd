package app.inappupdate.ui

import app.update.AppUpdateState
import we.j_2

interface UpdateStateStream {
    /**
     * Being an operator lets callers invoke the stream as a function.
     */
    operator fun invoke(): j_2<AppUpdateState.UpdateAvailableState>
}
