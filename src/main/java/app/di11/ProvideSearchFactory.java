/*
 * Builds a LinkFactory through ServiceModule.createSearchFormInteractor, passing six inputs in
 * declaration order: AccountView, CityCodeLookup, SearchFormStore, LocalizationSettingProvider,
 * CityAvailabilityChecker and AppInfo. If you reorder the parameters, the call must change to
 * match. A null result is rejected with a NullPointerException.
 */
package app.di11;

import app.hotel.link.CityAvailabilityChecker;
import app.hotel.link.LinkFactory;
import app.localization2.LocalizationSettingProvider;
import app.suggest.CityCodeLookup;
import account.session.AccountView;
import appinfo.AppInfo;
import dagger.internal.Preconditions;
import search.form.SearchFormStore;

public final class ProvideSearchFactory {
    public static LinkFactory provide(AccountView accountView, CityCodeLookup cityCodeLookup, SearchFormStore searchFormStore, LocalizationSettingProvider localizationSettingProvider, CityAvailabilityChecker cityAvailabilityChecker, AppInfo appInfo) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.createSearchFormInteractor(accountView, cityCodeLookup, searchFormStore, localizationSettingProvider, cityAvailabilityChecker, appInfo));
    }
}
