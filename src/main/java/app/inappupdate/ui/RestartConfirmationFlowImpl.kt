/*
 * Maps install-status states from the state repository and asks the caller for restart
 * confirmation only when an available update is already downloaded. It hands
 * platformUpdateExecutor.executeUpdate on as a method reference.
 */
package app.inappupdate.ui

import app.inappupdate.domain.AppUpdateStateRepository
import app.inappupdate.domain.PlatformUpdateExecutor
import app.update.UpdateState
import io.reactivex.Maybe
import io.reactivex.Observable

class RestartConfirmationFlowImpl(
  private val appUpdateStateRepository: AppUpdateStateRepository,
  private val platformUpdateExecutor: PlatformUpdateExecutor
) : RestartConfirmationFlow {

    override fun observeRestartConfirmation(restartConfirmation: (UpdateState.InstallStatusState) -> Maybe<Boolean>): Observable<UpdateState> {
        return appUpdateStateRepository.observeState()
          .L0(UpdateState.InstallStatusState::class.java)
          .p1<UpdateState> { updateState ->
              if (updateState.isSoftUpdateDownloaded) {
                  // Only a true answer keeps the state; false or an empty Maybe leaves this Maybe
                  // empty.
                  restartConfirmation(updateState).filter { it }
                    .map { updateState }
              } else {
                  // Other install states pass through unchanged without asking.
                  Maybe.just(updateState)
              }
          }
          .d0(platformUpdateExecutor::executeUpdate)
    }
}

// True when an available update has already been downloaded
private val UpdateState.InstallStatusState.isSoftUpdateDownloaded: Boolean
    get() = info.isUpdateAvailable && installInfo.isDownloaded
