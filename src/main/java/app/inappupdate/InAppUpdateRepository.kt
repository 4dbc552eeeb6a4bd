/*
 * Reads the current app-update status once from the Play update manager and turns it into an
 * UpdateState stream. An available update, or one already in progress, is wrapped with a priority
 * that the inherited policy derives from the available version code. If that state reports an
 * available update, install-state changes from a registered listener follow the first state until
 * the install finishes. Other states emit only themselves. The listener is removed when the stream
 * is cancelled or ends.
 */
package app.inappupdate

import app.update.AppUpdateInfo2
import app.update.AppVersionCode
import app.update.UpdateState
import app.update.UpdateState.InstallStatusState
import app.update.UpdateState.UpdateAvailableState
import api.contract.AppConfiguration2
import appupdate.DownloadedUpdateInfo
import appupdate.UpdateInfo
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import applog.AppLog
import updateutils.isDownloaded
import updateutils.isInstallFinished
import updateutils.isUpdateAvailable
import updateutils.isUpdateInProgress
import updateutils.isUpdateNotAvailable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

class InAppUpdateRepository(
    private val appUpdateManager: AppUpdateManager,
    configRepo: AppConfiguration2,
    currentVersionCode: AppVersionCode,
    appLog: AppLog
) : UpdatePriorityPolicy(configRepo, currentVersionCode, appLog) {

    private fun toUpdateWrapper(appUpdateInfo: AppUpdateInfo): UpdateInfo {
        // The priority depends only on the version code offered by the store, not on the installed
        // one.
        val priority = getUpdatePriority(appUpdateInfo.availableVersionCode())
        return UpdateInfo(appUpdateInfo, priority)
    }

    private fun fetchAppUpdateInfo(emitter: SingleEmitter<UpdateState>) {
        // The lookup is asynchronous: the Single gets its value or error later, from the task's
        // success or failure listener.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { updateInfo ->
            when {
                updateInfo.isUpdateNotAvailable() -> emitter.onSuccess(UpdateState.IdleState)
                updateInfo.isUpdateAvailable() -> {
                    val updateInfoWrapper = toUpdateWrapper(updateInfo)
                    emitter.onSuccess(UpdateAvailableState(updateInfoWrapper))
                }
                updateInfo.isUpdateInProgress() -> {
                    val updateInfoWrapper = toUpdateWrapper(updateInfo)
                    // For an update in progress, the downloaded flag comes from the fetched info,
                    // so the first state already shows whether the download is done.
                    emitter.onSuccess(InstallStatusState(updateInfoWrapper, DownloadedUpdateInfo(updateInfo.isDownloaded())))
                }
            }
        }.addOnFailureListener { emitter.onError(it) }
    }

    private fun observeInstallState(info: AppUpdateInfo2): Observable<UpdateState> = Observable
        .N { emitter ->
            registerInstallListener(info, emitter)
        }

    private fun registerInstallListener(info: AppUpdateInfo2, emitter: ObservableEmitter<UpdateState>) {
        // Every install-state change is forwarded, with its downloaded status as the downloaded value.
        // The stream completes once the install is finished.
        val listener = InstallStateUpdatedListener { installState ->
            val isInstallFinished = installState.isInstallFinished()
            // Only the DOWNLOADED status counts as downloaded; a later status such as installing
            // reports false.
            val isDownloaded = installState.installStatus() == InstallStatus.DOWNLOADED
            emitter.onNext(InstallStatusState(info, DownloadedUpdateInfo(isDownloaded)))
            if (isInstallFinished) emitter.onComplete()
        }
        appUpdateManager.registerListener(listener)
        // RxJava calls this on dispose and after onComplete or onError, so the listener is removed
        // however the stream ends.
        emitter.setCancellable {
            unregisterInstallListener(listener)
        }
    }

    private fun unregisterInstallListener(listener: InstallStateUpdatedListener) {
        appUpdateManager.unregisterListener(listener)
    }

    override fun observeUpdateState(): Observable<UpdateState> = Single
        .h<UpdateState> { emitter ->
            fetchAppUpdateInfo(emitter)
        }
        .w { appUpdateState ->
            when {
                // An available state follows with install updates only when its wrapped info still
                // reports the update as available.
                appUpdateState is UpdateAvailableState && appUpdateState.info.isUpdateAvailable -> observeInstallState(appUpdateState.info)
                // An in-progress state is followed by install updates only if its info reports an
                // available update; otherwise it stands alone.
                appUpdateState is InstallStatusState -> if (appUpdateState.info.isUpdateAvailable) observeInstallState(appUpdateState.info) else Observable.empty()
                else -> Observable.empty()
            }.startWith(appUpdateState)
        }
}
