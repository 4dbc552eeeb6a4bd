/*
 * Provides the localization stream by forwarding each invoke call to the setting repository's
 * observeLocalization, with no transformation of its own.
 */
package app.localization2

import localization.LocalizationState
import settings.SettingRepository
import io.reactivex.Observable

internal class LocalizationFlowProviderImpl(
    private val localizationApplicationSettingRepository: SettingRepository,
) : LocalizationFlowProvider {

    override fun invoke(): Observable<LocalizationState> {
        return localizationApplicationSettingRepository.observeLocalization()
    }

}
