/*
 * Supplies the Locale by querying the setting repository on every invocation, with no caching
 * here.
 */
package app.startup

import settings.SettingRepository
import java.util.Locale

internal class SettingsLocaleProvider(
    private val settingRepository: SettingRepository
): LocaleProvider {

    override fun invoke(): Locale {
        return settingRepository.getLocale()
    }
}
