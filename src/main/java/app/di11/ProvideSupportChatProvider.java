/*
 * Builds the StateListener with SessionModule.createSessionManager from eight inputs forwarded
 * unchanged and in declaration order, throwing NullPointerException if the result is null.
 */
package app.di11;

import android.content.Context;

import account.session.AccountView;
import appinfo.AppInfo;
import app.AppConfig;
import brand.GetBrandUseCase;
import app.localization2.LocalizationFlowProvider;
import app.localization2.LocalizationSettingProvider;
import dagger.internal.Preconditions;
import app.res.layout.StateListener;
import auth.token.TokenRepository;

public final class ProvideSupportChatProvider {
  public static StateListener provideSupportChat(Context context, AccountView accountRepository,
      GetBrandUseCase brandController, LocalizationSettingProvider localizationSettingsController,
      LocalizationFlowProvider localeController, TokenRepository tokenManager,
      AppInfo appInfo, AppConfig appConfig) {
    // GetBrandUseCase, LocalizationFlowProvider and TokenRepository are the types returned by
    // ProvideHotelBookingProvider, ProvideHotelListProvider and ProvideDatabaseHelperProvider.
    return Preconditions.checkNotNullFromProvides(SessionModule.createSessionManager(context, accountRepository, brandController, localizationSettingsController, localeController, tokenManager, appInfo, appConfig));
  }
}
