/*
 * Drives Google Play in-app updates for one activity. Update states arrive through
 * onAppUpdateState and are sorted into immediate or flexible handling. The matching
 * UpdateFlowStarter then asks AppUpdateManager to show the Play update screen through its own
 * ActivityResult launcher, so results reach the lambdas set up at construction. Those lambdas
 * report to analytics and, when an immediate update is left unfinished, close the app. A flexible
 * update that has finished downloading is installed with completeUpdate. Both launchers are
 * registered in the constructor, so the controller has to be created before the activity reaches
 * STARTED.
 */
package app.inappupdate

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.inappupdate.api.AppUpdateStateListener
import app.inappupdate.utils.AppUpdateUtils
import app.update.InstallInfo
import app.update.UpdateState
import appupdate.UpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.model.AppUpdateType

class InAppUpdateController(
    private val componentActivity: ComponentActivity,
    private val appUpdateManager: AppUpdateManager,
    private val analytics: DelayedSubmitTracker
) : AppUpdateStateListener {

    /**
     * Any result other than RESULT_OK, such as the user cancelling the Play screen, counts as not
     * completed.
     */
    private val immediateFlow = UpdateFlowStarter(AppUpdateType.IMMEDIATE) {
        val isUpdateComplete = it.resultCode == Activity.RESULT_OK
        analytics.handleUpdateConfirmed(isUpdateComplete, 5)
        if (!isUpdateComplete) {
            // The immediate update was not completed, so the app is closed
            componentActivity.finishAffinity()
        }
    }

    private val flexibleFlow = UpdateFlowStarter(AppUpdateType.FLEXIBLE) {
        analytics.handleUpdateConfirmed(
            it.resultCode == Activity.RESULT_OK,
            3
        )
    }

    /**
     * IdleState is ignored, and any other state type not checked here also falls through with no
     * action.
     */
    override fun onAppUpdateState(appUpdateState: UpdateState) {
        if (appUpdateState == UpdateState.IdleState) {
            return
        } else if (appUpdateState is UpdateState.UpdateAvailableState) {
            handleUpdateStatus(appUpdateState)
        } else if (appUpdateState is UpdateState.InstallStatusState) {
            handleInstallStatus(appUpdateState)
        }
    }

    /**
     * Throws IllegalStateException when info is not an UpdateInfo. If an immediate update is
     * allowed, the immediate flow is started again. Otherwise, when an update is available, a
     * flexible update that has already downloaded is installed.
     */
    private fun handleInstallStatus(state: UpdateState.InstallStatusState) {
        val updateInfo = state.info as? UpdateInfo ?: throw IllegalStateException("Неизвестный объект обновления: ${state.info}")
        if (state.info.isImmediateUpdateAllowed) {
            handleUpdateAvailable(updateInfo)
        } else if (state.info.isUpdateAvailable) {
            completeFlexibleUpdate(state.installInfo)
        }
    }

    /**
     * Immediate takes precedence: a flexible flow starts only when an update is available but
     * immediate is not allowed.
     */
    private fun handleUpdateStatus(state: UpdateState.UpdateAvailableState) {
        val updateInfo = state.info as? UpdateInfo ?: throw IllegalStateException("Неизвестный объект обновления: ${state.info}")
        if (updateInfo.isImmediateUpdateAllowed) {
            handleUpdateAvailable(updateInfo)
        } else if (updateInfo.isUpdateAvailable) {
            startFlexibleUpdate(updateInfo)
        }
    }

    private fun handleUpdateAvailable(info: UpdateInfo) {
        startImmediateUpdate(info)
    }

    private fun startFlexibleUpdate(info: UpdateInfo) {
        val isStarted = flexibleFlow.startUpdateFlow(info)
        if (isStarted) {
            analytics.handleUpdateInfo(info)
        }
    }

    private fun startImmediateUpdate(info: UpdateInfo) {
        val isStarted = immediateFlow.startUpdateFlow(info)
        // Analytics hear of the update only when Play started the flow and
        // AppUpdateUtils.isUpdateAllowed accepts the raw Play info.
        if (isStarted) {
            if (AppUpdateUtils.isUpdateAllowed(info.updateInfo)) {
                analytics.handleUpdateInfo(info)
            }
        }
    }

    private fun completeFlexibleUpdate(installInfo: InstallInfo) {
        // completeUpdate installs the downloaded package and restarts the app, so it is called
        // only once the download is done.
        if (installInfo.isDownloaded) {
            appUpdateManager.completeUpdate()
        }
    }

    private inner class UpdateFlowStarter(
        private @AppUpdateType val updateType: Int,
        onResult: (ActivityResult) -> Unit
    ) {

        /**
         * registerForActivityResult must run before the activity is STARTED, which is why it
         * happens while the controller is being constructed.
         */
        private val resultLauncher = componentActivity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { onResult(it) }

        fun startUpdateFlow(infoWrapper: UpdateInfo): Boolean {
            // Returns whether Play started the flow. The request code is 7090 plus the type
            // constant, which keeps the two flows distinct, although results come back through
            // resultLauncher rather than by code.
            return appUpdateManager.startUpdateFlowForResult(
                infoWrapper.updateInfo,
                updateType,
                createStarter(resultLauncher),
                UPDATE_REQUEST_CODE + updateType
            )
        }

        /**
         * Adapts Play's starter callback to the launcher and drops the request code, extra flags
         * and options bundle that Play passes.
         */
        private fun createStarter(
            resultLauncher: ActivityResultLauncher<IntentSenderRequest>
        ) =
            IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
                launchUpdateFlow(
                    resultLauncher,
                    intent,
                    fillInIntent,
                    flagsMask,
                    flagsValues
                )
            }

        private fun launchUpdateFlow(
            launcher: ActivityResultLauncher<IntentSenderRequest>,
            intent: IntentSender,
            fillInIntent: Intent?,
            flagsMask: Int,
            flagsValues: Int
        ) {
            with(IntentSenderRequest.Builder(intent)) {
                setFillInIntent(fillInIntent)
                // The builder takes values first and mask second, the reverse of the order in
                // which Play supplies them.
                setFlags(flagsValues, flagsMask)
                launcher.launch(build())
            }
        }
    }

    companion object {
        private const val UPDATE_REQUEST_CODE = 7090
    }
}
