/*
 * Returns the current LocalizationState on each invoke by reading it synchronously from the
 * setting repository's getLocalization.
 */
package app.localization2

import localization.LocalizationState
import settings.SettingRepository

internal class LocalizationSettingProviderImpl(
    private val localizationApplicationSettingRepository: SettingRepository
) : LocalizationSettingProvider {

    override fun invoke(): LocalizationState {
        return localizationApplicationSettingRepository.getLocalization()
    }

}
