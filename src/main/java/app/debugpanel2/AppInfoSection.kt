package app.debugpanel2

import appinfo.AppInfo

class AppInfoSection(
    private val appEnvironmentRepository: AppInfo,
) {

    fun buildAppInfo(): List<bd.a_2<*>> {
        // The action text reads, for example, "v1.2.3 (45)", with the device id on a second line.
        return listOf(
            dd.g_2(
                key = "DemoApp",
                value = appEnvironmentRepository.getInstallId(),
                action = "v${appEnvironmentRepository.getAppVersion()} (${appEnvironmentRepository.getVersionCode()})\n${appEnvironmentRepository.getDeviceId()}",
            )
        )
    }
}
