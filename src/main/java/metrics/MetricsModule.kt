package metrics

import app.localization2.LocalizationSettingProvider
import app.settings2.NonEmptyString
import appinfo.AppInfo
import brand.GetBrandUseCase
import network.client.ApiClientFactory

/** What the static-texts component takes from the app: the API client, its base URL and the settings requests depend on. */
class MetricsModule(
    val apiClientFactory: ApiClientFactory,
    val nonEmptyString: NonEmptyString,
    val staticTextStorage: LocalizationSettingProvider,
    val staticTextCache: AppInfo,
    val staticTextSettings: GetBrandUseCase,
)
