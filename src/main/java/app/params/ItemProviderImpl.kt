package app.params

import isocodes.CountryCode
import booking.Limits
import localizationconfig.CurrencyConfig
import settings.SettingRepository

/**
 * Достаёт [Limits] для активной страны из [CurrencyConfig].
 *
 * @property config Конфигурация по странам.
 * @property settingRepository Текущие настройки пользователя.
 * @see ItemProvider
 */
class ItemProviderImpl(
    private val config: CurrencyConfig,
    private val settingRepository: SettingRepository,
) : ItemProvider {
    /**
     * @return [Limits] активной страны.
     * @throws NullPointerException если для страны нет записи
     *   в [CurrencyConfig].
     */
    override fun invoke(): Limits = config.countries[settingRepository.getLocalization().countryCode]!!.limits
}
