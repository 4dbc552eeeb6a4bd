package app.params

import isocodes.CountryCode
import localizationconfig.CurrencyConfig
import settings.SettingRepository

/**
 * Берёт список стран из [CurrencyConfig] для активной страны.
 *
 * Возвращает пустой список, если для страны нет записи в [CurrencyConfig].
 *
 * @property config Конфигурация по странам.
 * @property settingRepository Текущие настройки пользователя.
 * @see ListProvider
 */
class ListProviderImpl(
    private val config: CurrencyConfig,
    private val settingRepository: SettingRepository,
) : ListProvider {
    /**
     * @return список стран, либо пустой список.
     */
    override fun invoke(): List<CountryCode> =
        config.countries[settingRepository.getLocalization().countryCode]?.countryCodes
            ?: emptyList()
}
