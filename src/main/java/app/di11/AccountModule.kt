/*
 * Factory functions that assemble the account session and its helpers: local account storage,
 * credential validation, smart lock, social login strategies and social profile syncing. The
 * social strategy factory and the account-links component feed createSocialNetworkInteractor. Its
 * result and the local data source are in turn inputs to createAccountSession. The session gets
 * the pending checking manager as its only closable. Before it is returned, it is logged out and
 * then may re-send its notification token.
 */
package app.di11

import android.content.Context
import account.session.AccountSession
import account.session.AccountSession2
import account.session.AccountView
import account.session.Action2
import account.session.CityLookup
import account.session.CredentialValidator
import account.session.RegexCredentialValidator
import app.accountlinks2.AccountLinksComponent
import app.analytics8.AnalyticsService
import app.account.api2.AccountService
import app.account.api2.AuthService
import app.core.ErrorHandler
import app.core.PreferenceStore
import app.marketing.NotificationSettingsRepository
import app.messages.MessageSource
import app.notification.MessageRouter
import app.orders.OrdersRepository
import app.social.DefaultSocialAuthStrategyFactory
import app.social.SocialAuthStrategyFactory
import app.unsubscribe.UnsubscribeRequest
import api.contract.AppConfiguration2
import com.google.gson.Gson
import ru.zenvinex.checking.PendingCheckingManager
import ru.zenvinex.account.data_impl.AccountLocalDataSourceImpl
import app.localization2.LocalizationSettingProvider
import smartlock.SmartLockHelper
import smartlock.SmartLockHelperImpl
import social.SocialNetworkSyncer
import social.SocialProfileSource

object AccountModule {

    /**
     * passengerSessionTerminator is passed on as terminatePassengerSession. checkingWorkerManager
     * is wrapped in a one-element set, so it is the only closable this session receives from here.
     */
    @JvmStatic
    fun createAccountSession(
        preferences: PreferenceStore,
        notificationsInteractor: NotificationSettingsRepository,
        cityNameEncoder: CityLookup,
        socialNetworkInteractor: SocialProfileSource,
        passengerSessionTerminator: Action2,
        checkingWorkerManager: PendingCheckingManager,
        credentialHelper: CredentialValidator,
        analytics: AnalyticsService,
        ordersListRepo: OrdersRepository,
        accountDataSource: AccountService,
        appTls12ErrorTool: ErrorHandler,
        localDataSource: AccountSession2,
        authDataSource: AuthService,
        appConfigurationRepo: AppConfiguration2,
        galvenorAccountProvider: MessageRouter,
        eventBus: MessageSource<UnsubscribeRequest>,
    ): AccountView = AccountSession(
        preferences = preferences,
        notificationsInteractor = notificationsInteractor,
        cityNameEncoder = cityNameEncoder,
        socialNetworkInteractor = socialNetworkInteractor,
        terminatePassengerSession = passengerSessionTerminator,
        closables = setOf(checkingWorkerManager),
        credentialHelper = credentialHelper,
        analytics = analytics,
        ordersListRepo = ordersListRepo,
        accountDataSource = accountDataSource,
        appTls12ErrorTool = appTls12ErrorTool,
        localDataSource = localDataSource,
        authDataSource = authDataSource,
        appConfigurationRepo = appConfigurationRepo,
        galvenorAccountProvider = galvenorAccountProvider,
        eventBus = eventBus,
    ).apply {
        // Runs on the new instance before it is returned, so every caller gets a session that has
        // already been through refreshNotificationToken.
        refreshNotificationToken(this, notificationsInteractor)
    }

    /**
     * Takes two PreferenceStore arguments and forwards each to the parameter of the same name, so
     * the caller decides which store fills which role.
     */
    @JvmStatic
    fun createAccountLocalDataSource(
        context: Context,
        appPreferences: PreferenceStore,
        preferences: PreferenceStore,
        gson: Gson,
        getLocalisationUseCase: LocalizationSettingProvider,
    ): AccountSession2 =
        AccountLocalDataSourceImpl(
            context = context,
            appPreferences = appPreferences,
            preferences = preferences,
            gson = gson,
            getLocalisationUseCase = getLocalisationUseCase,
        )

    /**
     * Each call creates a new RegexCredentialValidator with no arguments.
     */
    @JvmStatic
    fun createCredentialHelper(): CredentialValidator =
        RegexCredentialValidator()

    /**
     * Each call creates a new SmartLockHelperImpl bound to the given context.
     */
    @JvmStatic
    fun createNetworkHelper(context: Context): SmartLockHelper =
        SmartLockHelperImpl(context)


    /**
     * The context is passed under the name appContext.
     */
    @JvmStatic
    fun createSocialNetworkHelperFactory(context: Context): SocialAuthStrategyFactory =
        DefaultSocialAuthStrategyFactory(appContext = context)

    /**
     * Combines the account-links component and the social strategy factory into one profile
     * source, usually the socialNetworkInteractor argument of createAccountSession.
     */
    @JvmStatic
    fun createSocialNetworkInteractor(
        context: Context,
        accountLinksComponent: AccountLinksComponent,
        socialNetworkHelperFactory: SocialAuthStrategyFactory,
    ): SocialProfileSource =
        SocialNetworkSyncer(
            context = context,
            accountLinksComponent = accountLinksComponent,
            socialNetworkHelperFactory = socialNetworkHelperFactory,
        )

    /**
     * Calls logout first, then reads isEmailConfirmed, userId and the token from the same view, so
     * the values it sends are the ones present after logout.
     */
    private fun refreshNotificationToken(
        accountView: AccountView,
        notificationsInteractor: NotificationSettingsRepository,
    ) {
        accountView.logout()

        // Only an exact true passes; a null or false confirmation skips the token update.
        if (accountView.isEmailConfirmed == true) {
            // An empty user id also skips the update.
            if (accountView.userId.isNotEmpty()) {
                // Sends the user id together with the view's current token to the notification
                // settings repository.
                notificationsInteractor.updateToken(accountView.userId, accountView.getToken())
            }
        }
    }
}
