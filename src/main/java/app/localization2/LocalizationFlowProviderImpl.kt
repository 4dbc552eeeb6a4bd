package app.localization2

import localization.LocalizationState
import settings.SettingRepository
import we.o_2

internal class LocalizationFlowProviderImpl(
    private val localizationApplicationSettingRepository: SettingRepository,
) : LocalizationFlowProvider {

    /**
     * Passes straight through to observeLocalization and adds no mapping or caching.
     */
    override fun invoke(): o_2<LocalizationState> {
        return localizationApplicationSettingRepository.observeLocalization()
    }

}
