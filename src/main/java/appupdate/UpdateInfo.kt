package appupdate

import app.update.AppUpdateInfo2
import app.update.AppVersionCode
import com.google.android.play.core.appupdate.AppUpdateInfo

class UpdateInfo(
    val updateInfo: AppUpdateInfo,
    private val priority: Int,
) : AppUpdateInfo2 {

    /**
     * Reports the version offered by Play, not the installed one; priority comes from the caller.
     */
    override fun getVersionCode(
    ) = AppVersionCode(updateInfo.availableVersionCode())

    override fun getUpdatePriority() = priority
}
