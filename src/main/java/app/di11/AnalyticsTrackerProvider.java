/*
 * Static factory with no state that returns whatever
 * AccountLinksModuleProvider.provideAccountLinksComponent builds from the Context, network, host,
 * app-info, configuration and localization inputs. Dagger's checkNotNullFromProvides turns a null
 * result into a NullPointerException instead of returning it.
 */
package app.di11;

import android.content.Context;

import app.accountlinks2.AccountLinksComponent;
import appinfo.AppInfo;
import api.contract.AppConfiguration2;
import net.selberex.HostConfig;
import app.localization2.LocalizationSettingProvider;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

/**
 * Supplies the AccountLinksComponent. All six inputs are forwarded unchanged, in declaration
 * order, to provideAccountLinksComponent through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class AnalyticsTrackerProvider {
  /**
   * app is the Android Context; like the other five values, it is passed on without being read or
   * stored here.
   */
  public static AccountLinksComponent provide(Context app, ApiClientFactory apiClientFactory,
      HostConfig hostConfig, AppInfo appInfo, AppConfiguration2 appConfig,
      LocalizationSettingProvider localizationSettingProvider) {
    return Preconditions.checkNotNullFromProvides(AccountLinksModuleProvider.provideAccountLinksComponent(app, apiClientFactory, hostConfig, appInfo, appConfig, localizationSettingProvider));
  }
}
