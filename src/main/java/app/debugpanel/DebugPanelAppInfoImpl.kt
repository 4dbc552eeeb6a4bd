/*
 * Builds the debug panel's app-info rows as label/value pairs read from the injected AppInfo.
 */
package app.debugpanel

import app.debugpanel.api.DebugPanelAppInfo
import app.debugpanel.model.AppInfoItem
import appinfo.AppInfo

class DebugPanelAppInfoImpl(
    private val appEnvironmentRepository: AppInfo,
) : DebugPanelAppInfo {

    /**
     * A new list is built on every read, so values always come from the repository's current
     * state.
     */
    override val appInfoItems: List<AppInfoItem>
        get() = listOf(
            AppInfoItem("uuid", appEnvironmentRepository.osVersion),
            AppInfoItem("visitId (сессия)", appEnvironmentRepository.deviceModel),
            AppInfoItem("fcmSenderId", appEnvironmentRepository.timeZone),
        )
}
