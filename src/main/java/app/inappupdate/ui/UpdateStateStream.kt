package app.inappupdate.ui

import app.update.UpdateState
import we.j_2

interface UpdateStateStream {
    /**
     * Being an operator lets callers invoke the stream as a function.
     */
    operator fun invoke(): j_2<UpdateState.UpdateAvailableState>
}
