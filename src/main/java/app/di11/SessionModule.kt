/*
 * Creates the object returned as StateListener, an IntercomSupportChatImpl, from context, account,
 * brand, localization, token and environment dependencies. The object keeps no state, and
 * @JvmStatic lets Java call the factory directly on SessionModule.
 */
package app.di11

import android.content.Context
import account.session.AccountView
import app.brand.GetBrandUseCase
import app.AppConfig
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.push.intercom.IntercomSupportChatImpl
import app.res.layout.StateListener
import auth.token.TokenRepository
import appinfo.AppInfo

object SessionModule {

    @JvmStatic
    fun createSessionManager(
        context: Context,
        account: AccountView,
        getBrandUseCase: GetBrandUseCase,
        getLocalizationStateUseCase: LocalizationSettingProvider,
        getLocalizationChangedStateUseCase: LocalizationFlowProvider,
        tokenRepo: TokenRepository,
        appEnvironmentRepository: AppInfo,
        applicationInfo: AppConfig,
    ): StateListener {
        // All eight parameters are forwarded positionally, in the order they are declared here.
        return IntercomSupportChatImpl(context, account, getBrandUseCase, getLocalizationStateUseCase,
        getLocalizationChangedStateUseCase, tokenRepo, appEnvironmentRepository, applicationInfo)
    }
}
