package appupdate

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.Completable

/**
 * Asks the store for an update and, when one is available, starts its flow of the configured type
 * over the activity. Completes once the store has answered.
 */
class LaunchAppUpdateUseCase(
    private val manager: AppUpdateManager,
    private val activity: Activity,
    private val updateType: Int,
) {

    operator fun invoke(): Completable = Completable.create { emitter ->
        manager.appUpdateInfo.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                startFlow(task.result)
            }
            emitter.onComplete()
        }
    }

    /** Starts (or restarts) the update flow for the given store answer. */
    fun startFlow(info: AppUpdateInfo) {
        val starter = IntentSenderForResultStarter { sender, requestCode, fillIn, mask, values, extra, options ->
            activity.startIntentSenderForResult(sender, requestCode, fillIn, mask, values, extra, options)
        }
        manager.startUpdateFlowForResult(info, updateType, starter, REQUEST_CODE + updateType)
    }

    private companion object {
        const val REQUEST_CODE = 700
    }
}
