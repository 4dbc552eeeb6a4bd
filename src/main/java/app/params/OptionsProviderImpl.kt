package app.params

import isocodes.CountryCode
import booking.Rules
import localizationconfig.CurrencyConfig
import settings.SettingRepository

/**
 * Берёт [Rules] для активной страны из [CurrencyConfig].
 *
 * @property config Конфигурация по странам.
 * @property settingRepository Текущие настройки пользователя.
 * @see OptionsProvider
 */
class OptionsProviderImpl(
    private val config: CurrencyConfig,
    private val settingRepository: SettingRepository,
) : OptionsProvider {
    /**
     * @return [Rules] активной страны.
     * @throws NullPointerException если для страны нет записи
     *   в [CurrencyConfig].
     */
    override fun invoke(): Rules = config.countries[settingRepository.getLocalization().countryCode]!!.rules
}
