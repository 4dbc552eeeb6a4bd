/*
 * Exposes rate-app wiring as static calls: buildRateAppComponent forwards its eight dependencies
 * unchanged to RateAppComponentFactory.createComponent, and the three getters pull single services
 * out of a component. Nothing is stored here, so callers must keep the returned RateAppComponent
 * and pass it to each getter. Each getter simply delegates to one component method.
 */
package app.di11

import android.app.Application
import api.contract.AppConfiguration2
import app.callbacks.FilterListener
import net.selberex.HostConfig
import app.localization2.LocalizationSettingProvider
import app.review.RateAppConfig
import network.client.ApiClientFactory
import app.rateapp.RateAppComponent
import app.rateapp.RateAppComponentFactory
import app.rateapp.data.RateAppRepository
import reviews.RateAppSettings
import appinfo.AppInfo
import ru.zenvinex.rateapp.domain.InAppReviewService

interface RateAppProvider {
    companion object {
        @JvmStatic
        fun buildRateAppComponent(
            application: Application,
            appConfigurationRepo: AppConfiguration2,
            inAppReviewAnalytics: FilterListener,
            baseUrlProvider: HostConfig,
            rateAppAccountProvider: RateAppConfig,
            environment: AppInfo,
            retrofit: ApiClientFactory,
            getLocalizationStateUseCase: LocalizationSettingProvider,
        ): RateAppComponent {
            // Arguments are passed by name, so their order here need not match the factory's
            // parameter order, and rateAppAccountProvider sits in a different position without
            // effect.
            return RateAppComponentFactory.createComponent(
                application = application,
                appConfigurationRepo = appConfigurationRepo,
                inAppReviewAnalytics = inAppReviewAnalytics,
                baseUrlProvider = baseUrlProvider,
                environment = environment,
                rateAppAccountProvider = rateAppAccountProvider,
                retrofit = retrofit,
                getLocalizationStateUseCase = getLocalizationStateUseCase,
            )
        }

        @JvmStatic
        fun getRateAppSettings(rateAppComponent: RateAppComponent): RateAppSettings {
            return rateAppComponent.getReviewSettings()
        }

        @JvmStatic
        fun getInAppReviewService(rateAppComponent: RateAppComponent): InAppReviewService {
            return rateAppComponent.getInAppReviewService()
        }

        @JvmStatic
        fun getRateAppRepository(rateAppComponent: RateAppComponent): RateAppRepository {
            // The repository comes from the component's getReviewFeatures method, and no separate
            // instance is created here.
            return rateAppComponent.getReviewFeatures()
        }
    }
}
