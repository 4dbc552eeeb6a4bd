/*
 * Wraps a Play Core AppUpdateInfo and a given priority as an AppUpdateInfo2; each property reads
 * the wrapped object again on every access.
 */
package appupdate

import app.update.AppUpdateInfo2
import app.update.AppVersionCode
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class UpdateInfo(
    val updateInfo: AppUpdateInfo,
    private val priority: Int,
) : AppUpdateInfo2 {

    override val versionCode get() = AppVersionCode(updateInfo.availableVersionCode())

    override val updatePriority get() = priority

    /**
     * True only for UPDATE_AVAILABLE; any other state, such as an update already in progress,
     * reads as false.
     */
    override val isUpdateAvailable get() = updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE

    override val isImmediateUpdateAllowed get() = updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
}
