/*
 * Startup step that, when invoked, delegates straight to the setting repository's initialize call.
 */
package app.startup

import settings.SettingRepository

internal class SettingsInitializer(
    private val applicationSettingRepository: SettingRepository
): Initializer {

    override fun invoke() {
        applicationSettingRepository.initialize()
    }
}
