package app.localization2

import localization.LocalizationState
import localizationsettings.LocalizationSettingRepository

internal class LocalizationSettingProviderImpl(
    private val localizationApplicationSettingRepository: LocalizationSettingRepository
) : LocalizationSettingProvider {

    /**
     * Reads the saved localization from the repository on every call and keeps nothing here.
     */
    override fun invoke(): LocalizationState {
        return localizationApplicationSettingRepository.getLocalization()
    }

}
