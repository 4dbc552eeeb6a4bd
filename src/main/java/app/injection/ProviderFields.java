/*
 * Static setters that store view model providers on a SettingsFragment instance, one field for
 * each setter. They only assign the reference and never call get, so no view model is created
 * here.
 */
package app.injection;

import app.accountlinks.AccountLinksViewModel;
import app.accountlinks.LocaleSettingsViewModel;
import app.accountlinks.NotificationSettingsViewModel;

import javax.inject.Provider;

public final class ProviderFields {
    public static void setInjectorProvider(SettingsFragment instance, Provider<LocaleSettingsViewModel> viewModelProvider) {
        instance.localizationSettingsViewModelProvider = viewModelProvider;
    }

    public static void setRouterProvider(SettingsFragment instance, Provider<NotificationSettingsViewModel> viewModelProvider) {
        instance.settingsViewModelProvider = viewModelProvider;
    }

    public static void setHostProvider(SettingsFragment instance, Provider<AccountLinksViewModel> viewModelProvider) {
        instance.socialNetworkSettingsViewModelProvider = viewModelProvider;
    }
}
