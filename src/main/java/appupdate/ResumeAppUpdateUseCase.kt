package appupdate

import appupdateui.UpdateNotification
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.Completable

/**
 * Run when the activity resumes: an update already downloaded is offered through the callback
 * (which installs it on confirmation), and a flow left in progress is started again.
 */
class ResumeAppUpdateUseCase(
    private val manager: AppUpdateManager,
    private val launch: LaunchAppUpdateUseCase,
) {

    fun resume(callback: UpdateNotification.Callback): Completable = Completable.create { emitter ->
        manager.appUpdateInfo.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                emitter.onComplete()
                return@addOnCompleteListener
            }
            val info = task.result
            if (task.isSuccessful && info.installStatus() == InstallStatus.DOWNLOADED) {
                callback.onUpdateDownloaded { manager.completeUpdate() }
            } else if (task.isSuccessful &&
                info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                launch.startFlow(info)
            }
            emitter.onComplete()
        }
    }
}
