/*
 * Represents update flow states: idle, an available update, or that update with its
 * DownloadStatus.
 */
package app.update

sealed interface UpdateState {

  object IdleState : UpdateState

  class UpdateAvailableState(
    val info: AppUpdateInfo2,
  ) : UpdateState

  class InstallStatusState(
    val info: AppUpdateInfo2,
    val installInfo: DownloadStatus,
  ) : UpdateState
}
