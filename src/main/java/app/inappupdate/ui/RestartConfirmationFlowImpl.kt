package app.inappupdate.ui

import app.inappupdate.domain.AppUpdateStateRepository
import app.inappupdate.domain.PlatformUpdateExecutor
import app.update.UpdateState
import we.j_2
import we.o_2

class RestartConfirmationFlowImpl(
  private val appUpdateStateRepository: AppUpdateStateRepository,
  private val platformUpdateExecutor: PlatformUpdateExecutor
) : RestartConfirmationFlow {

    override fun observeRestartConfirmation(restartConfirmation: (UpdateState.InstallStatusState) -> j_2<Boolean>): o_2<UpdateState> {
        return appUpdateStateRepository.observeState()
          .L0(UpdateState.InstallStatusState::class.java)
          .p1<UpdateState> { updateState ->
              if (updateState.isSoftUpdateDownloaded) {
                  // Only an available update that is already downloaded asks the caller for
                  // confirmation.
                  restartConfirmation(updateState).filter { it }
                    .map { updateState }
              } else {
                  // Any other install status never calls restartConfirmation.
                  j_2.just(updateState)
              }
          }
          .d0(platformUpdateExecutor::executeUpdate)
    }
}

// True when an available update has already been downloaded
private val UpdateState.InstallStatusState.isSoftUpdateDownloaded: Boolean
    get() = info.isUpdateAvailable && installInfo.isDownloaded
