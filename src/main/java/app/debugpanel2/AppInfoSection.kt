/*
 * Builds a single Beagle header module that describes the running build: the install id as the
 * subtitle, and the version name, version code and device id on two text lines.
 */
package app.debugpanel2

import appinfo.AppInfo
import com.pandulapeter.beagle.common.contracts.module.Module
import com.pandulapeter.beagle.modules.HeaderModule

class AppInfoSection(
    private val appEnvironmentRepository: AppInfo,
) {

    fun buildAppInfo(): List<Module<*>> {
        return listOf(
            HeaderModule(
                title = "DemoApp",
                subtitle = appEnvironmentRepository.installId,
                text = "v${appEnvironmentRepository.appVersion} (${appEnvironmentRepository.versionCode})\n${appEnvironmentRepository.deviceId}",
            )
        )
    }
}
