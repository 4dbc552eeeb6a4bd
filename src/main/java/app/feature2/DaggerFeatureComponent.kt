/*
 * Injection sets three provider fields on SettingsFragment through ProviderFields. Each provider
 * builds a new view model on every get and reads its arguments from FeatureDependencies at that
 * moment. The component keeps only deps, so it can inject more than one fragment.
 */
package app.feature2

import app.accountlinks.AccountLinksViewModel
import app.accountlinks.LocaleSettingsViewModel
import app.accountlinks.NotificationSettingsViewModel
import app.injection.ProviderFields
import app.injection.SettingsFragment
import javax.inject.Provider

/**
 * FeatureComponent as Dagger would generate it (the build runs no annotation processing): the
 * settings screen gets a provider of each of its three view models over FeatureDependencies.
 */
internal object DaggerFeatureComponent {

    fun factory(): FeatureComponent.FeatureComponentFactory = object : FeatureComponent.FeatureComponentFactory {
        override fun create(deps: FeatureDependencies): FeatureComponent = Component(deps)
    }

    private class Component(private val deps: FeatureDependencies) : FeatureComponent {
        /**
         * Inside with(deps), the bare names resolve to FeatureDependencies members. account is
         * read as a property and the rest through their functions, and every call runs only when a
         * view model is built.
         */
        override fun inject(siftFragment: SettingsFragment) = with(deps) {
            // The locale view model goes in through setInjectorProvider, the notification one
            // through setRouterProvider, and the account links one through setHostProvider.
            ProviderFields.setInjectorProvider(siftFragment, Provider {
                LocaleSettingsViewModel(
                    account, storage(), clock3(), router7(), preferences(), sessionStore3(), countryCodes(),
                    cacheProvider(), networkConfig(), dispatchers(), userRepository2(), tracker2(), analytics7(),
                    repository4(), httpClient(), config2(), environment(), deviceInfo(),
                )
            })
            ProviderFields.setRouterProvider(siftFragment, Provider {
                NotificationSettingsViewModel(
                    account, pushRegistry(), router7(), logger(), featureFlags2(), environment(), appInfo(),
                    localeProvider(), storage(), resourceProvider3(), config2(),
                )
            })
            ProviderFields.setHostProvider(siftFragment, Provider { AccountLinksViewModel(account, logger(), storage(), database()) })
        }
    }
}
