package app.push.intercom

import account.session.AccountView
import android.content.Context
import app.AppConfig
import app.brand.GetBrandUseCase
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.res.layout.StateListener
import appinfo.AppInfo
import auth.token.TokenRepository

/**
 * The support chat through its SDK (Intercom, a stand-in in stubs/): reset() opens the messenger,
 * as the navigator's chat screen calls it; every observer is told there are no unread messages.
 */
@Suppress("UNUSED_PARAMETER")
class IntercomSupportChatImpl(
    context: Context,
    account: AccountView,
    getBrandUseCase: GetBrandUseCase,
    getLocalizationStateUseCase: LocalizationSettingProvider,
    getLocalizationChangedStateUseCase: LocalizationFlowProvider,
    tokenRepo: TokenRepository,
    appEnvironmentRepository: AppInfo,
    applicationInfo: AppConfig,
) : StateListener {
    init {
        // The app's Intercom keys are in no file.
        io.intercom.android.sdk.Intercom.initialize(context.applicationContext as android.app.Application, "", "")
    }

    override fun setStatus(status: Int) = Unit
    override fun setLabel(label: String) = Unit
    override fun observe(status: Int, listener: (Int) -> Unit) = listener(0)
    override fun clear() = Unit
    override fun reset() = io.intercom.android.sdk.Intercom.client().present()
    override fun init() = Unit
}
