package app.inappupdate.ui

import app.update.UpdateState
import we.j_2
import we.o_2

interface RestartConfirmationFlow {
    /**
     * The callback receives the install status and returns a Boolean stream for it.
     */
    fun observeRestartConfirmation(restartConfirmation: (UpdateState.InstallStatusState) -> j_2<Boolean>): o_2<UpdateState>
}
