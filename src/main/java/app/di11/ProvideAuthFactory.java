/*
 * Builds a RateAppComponent by passing all eight dependencies unchanged and in the same order to
 * RateAppProvider.buildRateAppComponent, then rejects a null result with a NullPointerException.
 * ProvideInAppReviewService, ProvideMessagingFactory and ProvideNotificationFactory each take a
 * RateAppComponent as their only input.
 */
package app.di11;

import android.app.Application;
import app.rateapp.RateAppComponent;
import api.contract.AppConfiguration2;
import app.callbacks.FilterListener;
import app.review.RateAppConfig;
import appinfo.AppInfo;
import app.localization2.LocalizationSettingProvider;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class ProvideAuthFactory {
    public static RateAppComponent provide(Application application, AppConfiguration2 appConfiguration, FilterListener filterListener, HostConfig hostConfig, RateAppConfig rateAppConfig, AppInfo appInfo, ApiClientFactory apiClientFactory, LocalizationSettingProvider localizationSettingProvider) {
        return Preconditions.checkNotNullFromProvides(RateAppProvider.buildRateAppComponent(application, appConfiguration, filterListener, hostConfig, rateAppConfig, appInfo, apiClientFactory, localizationSettingProvider));
    }
}
