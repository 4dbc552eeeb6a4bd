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
 * The support chat. Its SDK (Intercom) is not served here, so this stand-in holds no conversations:
 * every observer is told there are no unread messages.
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
    override fun setStatus(status: Int) = Unit
    override fun setLabel(label: String) = Unit
    override fun observe(status: Int, listener: (Int) -> Unit) = listener(0)
    override fun clear() = Unit
    override fun reset() = Unit
    override fun init() = Unit
}
