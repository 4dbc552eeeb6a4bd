/*
 * Drives a sign-in screen that supports email/password login and social-network login, exposing
 * every piece of screen state as LiveData. The init block wires canSubmit to the form fields,
 * registers two account callbacks and starts loading the available social credentials. A social
 * login runs as follows: startSocialAuthorization picks a strategy, the strategy produces an
 * AuthCredential, accountLinksComponent.api.authorize turns it into a SocialNetworkAuthorization,
 * and handleSocialAuthorization decides which flow authRouter opens next. selectedCredential,
 * accessToken and authInfo are filled during that chain and read later by linkSocialNetwork and
 * completeSocialSignIn, which silently do nothing once resetState has cleared them. Failures from
 * every path are reported to the UI through errors.
 */
package app.observers

import android.app.Activity
import account.credentials.AccountCredential
import account.session.AccountView
import account.session.CredentialValidator
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.accountlinks2.AccountLinksComponent
import app.analytics.events.AnalyticsTracker
import app.auth.flow.AuthFlowFactory
import app.auth.flow2.AuthStartRouter
import app.core.NetworkState
import app.analytics7.AnalyticsTracker as UiNavigator
import com.github.terrakok.cicerone.Router
import app.social.SocialAuthStrategy
import app.social.SocialAuthStrategyFactory
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseFragment
import app.ui2.BaseViewModel
import app.localization2.LocalizationSettingsUpdater
import app.utm.UtmParamsManager
import appinfo.AppInfo
import auth.token.AuthCredential
import app.support.Profile
import ru.zenvinex.api.account.model.auth.AccountData
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.error.ApiResponseException
import ru.zenvinex.core.main.model.SocialNetworkAuthorization
import ru.zenvinex.core.main.model.SocialNetworkEnum
import ru.zenvinex.core.main.model.SocialPlatformCredential
import smartlock.SmartLockHelper
import social.SocialCredentialsProvider
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SocialSignInViewModel(
    private val account: AccountView,
    private val analytics: AnalyticsTracker,
    private val externalNavigationService: UiNavigator,
    private val authRouter: Router,
    private val connectivityMonitor: NetworkState,
    private val credentialHelper: CredentialValidator,
    private val smartLockHelper: SmartLockHelper,
    private val socialNetworkHelperFactory: SocialAuthStrategyFactory,
    private val accountLinksComponent: AccountLinksComponent,
    private val environment: AppInfo,
    private val utmParamsManager: UtmParamsManager,
    private val getSocialNetworkUseCase: SocialCredentialsProvider,
    private val updateAppLocalizationUseCase: LocalizationSettingsUpdater,
    private val signIn: AuthStartRouter,
    private val source: String,
) : BaseViewModel() {

    /**
     * Set to true only when a social authorization reports a new account, in which case the email
     * flow has just been opened. While it is true, onPaymentsFinish skips finishChain and onStop,
     * so that flow is not closed underneath the user.
     */
    private var newAccount: Boolean = false

    /**
     * Filled only by loadSocialCredentials. findCredentialFlow searches this list, so until it has
     * loaded, startSocialAuthorization finds no strategy and returns early.
     */
    val credentials = MutableLiveData<List<SocialPlatformCredential>>()
    /**
     * Written by findCredentialFlow, and set to null when no credential matches. It supplies the
     * platform for sign-in analytics and the network and redirect URL used by linkSocialNetwork
     * and completeSocialSignIn.
     */
    val selectedCredential = MutableLiveData<SocialPlatformCredential>()

    /**
     * The token comes from the strategy's AuthCredential. handleSocialAuthorization fills it from
     * the server response only while it is still null, so a token already present is never
     * overwritten there.
     */
    val accessToken = MutableLiveData<String>()
    /**
     * Holds the raw credential returned by the strategy. It is sent as the payload when linking,
     * and when it is a SessionToken it supplies the fallback email for the need-email branch.
     */
    val authInfo = MutableLiveData<AuthCredential>()
    val socialNetworks = MutableLiveData<List<SocialNetworkEnum>>()
    val inProgress = MutableLiveData<Boolean>()

    val email = MutableLiveData("")
    val password = MutableLiveData("")
    val signedIn = MutableLiveData<Boolean>()

    /**
     * A one-shot event stream. It is set to null to clear a stale error before a new attempt
     * starts.
     */
    val errors = app.ui.helpers.SingleLiveEvent<Throwable>()
    val canSubmit = MediatorLiveData<Boolean>()

    /**
     * Holds the strategy of the social login in progress. Other classes can read it, but only this
     * class changes it, and resetState sets it back to null.
     */
    var currentFlow: SocialAuthStrategy<*>? = null
        private set

    /**
     * A getter, so the current tag is read again on every analytics call rather than captured
     * once.
     */
    private val utmParams: String get() = utmParamsManager.tag
    private val environmentName: String get() = environment.deviceModel

    init {
        // Setup canSubmit mediator
        canSubmit.addSource(email, app.observers.ObserverAdapter { canSubmit.value = isFormValid(email.value, password.value, inProgress.value) })
        canSubmit.addSource(password, app.observers.ObserverAdapter { canSubmit.value = isFormValid(email.value, password.value, inProgress.value) })
        // All three sources recompute the same predicate. For example, email "a@b", password "x"
        // and inProgress null give true, and inProgress changing to true turns it false.
        canSubmit.addSource(inProgress, app.observers.ObserverAdapter { canSubmit.value = isFormValid(email.value, password.value, inProgress.value) })

        // setupAccount runs first, so inProgress already reflects the guest state before SmartLock
        // results can change the fields.
        setupAccount()
        setupLocalization()
        loadSocialCredentials()

        // Only process smartlock if account not loading
        if (!account.isLoading) {
            // Each credential the helper emits overwrites both email and password. Through the
            // mediator, that also refreshes canSubmit.
            smartLockHelper.requestCredentialHint()

            val subscription = smartLockHelper.getResults().subscribe { smartLockCredential: AccountCredential ->
                email.value = smartLockCredential.email
                password.value = smartLockCredential.password
            }
            add(subscription)
        }

        analytics.setSource(source)
    }

    // --- Event Handlers ---

    private fun handleAuthSuccess(authorization: SocialNetworkAuthorization, networkId: String) {
        // Handles success only for linkSocialNetwork. When authData is missing, progress stops but
        // neither the profile nor analytics is touched.
        inProgress.value = false
        authorization.authData?.let { authData ->
            newAccount = false
            account.updateProfile(authData.accountId, authData.email, authData.authToken)
            analytics.socialAuthSuccess(networkId, authData.accountId)
        }
    }

    private fun handleApiError(error: Throwable, networkId: String) {
        inProgress.value = false

        // errorKey starts as the exception message and is replaced by the API key for
        // ApiResponseException. The mapping works like this: an AccountException passes through
        // unchanged, the three recognised API errors become specific AccountExceptions, and
        // anything else triggers onResume and becomes a bare Exception. For that last case, the
        // original detail survives only in errorKey for analytics.
        var errorKey: String? = error.message
        val mappedError: Throwable = when (error) {
            is AccountException -> error
            is ApiResponseException -> {
                errorKey = error.key
                when {
                    error.isInvalidAuthInfo() -> AccountException.InvalidAuthInfoException()
                    error.isSignInAttemptsEnded() -> AccountException.SignInAttemptsEndedException()
                    error.isSocialNetworkLinkNotFound() -> AccountException.SocialNetworkLinkNotFound()
                    else -> { externalNavigationService.onResume(); Exception() }
                }
            }
            else -> { externalNavigationService.onResume(); Exception() }
        }

        // A user cancellation is not shown to the user, but it is still sent to analytics below.
        if (mappedError !is AccountException.SocialNetworkUserCancelAuthorization) {
            errors.value = mappedError
        }
        analytics.trackAuthResult(networkId, "fail", errorKey, mappedError.javaClass.simpleName, source)
    }

    private fun handleSocialNetworkError(error: Throwable, networkId: String) {
        inProgress.value = false

        // Only access-denied reaches the UI, and user cancellation stays silent. Any other error
        // is reduced to SocialNetworkAuthorizationError, and that mapped error is used only for
        // the analytics class name, never emitted to errors. Analytics receives the original
        // error's message.
        val mappedError: AccountException = when (error) {
            is AccountException.SocialNetworkAccessDenied -> {
                errors.value = error
                error
            }
            is AccountException.SocialNetworkUserCancelAuthorization -> error
            else -> AccountException.SocialNetworkAuthorizationError()
        }
        analytics.trackAuthResult(networkId, "social_network_fail", error.message, mappedError.javaClass.simpleName, source)
    }

    /**
     * Routes by exception type. Any AccountException is treated as a failure on the social network
     * side, and everything else, such as a server error from authorize, goes through the API
     * mapping.
     */
    private fun handleAuthError(error: Throwable, networkId: String) {
        if (error is AccountException) {
            handleSocialNetworkError(error, networkId)
        } else {
            handleApiError(error, networkId)
        }
    }

    /**
     * Registered as the profile-upgrade error callback. A null error still emits a generic
     * Exception so the UI reacts, but nothing is sent to analytics in that case.
     */
    private fun handleSignInError(error: Throwable?) {
        inProgress.value = false
        if (error != null) {
            errors.value = error
            analytics.trackError(error)
        } else {
            errors.value = Exception()
        }
    }

    /**
     * The branches are checked in this order: isAuthorized, isNeedEmail, isNeedAuth. If none of
     * them holds, the only effect is that progress stops. Within the authorized branch, the
     * profile is updated for both new and existing accounts; new accounts additionally open the
     * email flow and set newAccount.
     */
    private fun handleSocialAuthorization(authorization: SocialNetworkAuthorization, socialNetwork: SocialNetworkEnum) {
        inProgress.value = false

        if (accessToken.value == null) {
            accessToken.value = authorization.authData?.accessToken
        }

        if (authorization.isAuthorized) {
            val authData = authorization.authData
            if (authData != null) {
                if (authData.isNewAccount == true) {
                    newAccount = true
                    authRouter.navigateTo(AuthFlowFactory.startEmailFlow(authData.email))
                } else {
                    newAccount = false
                }
                account.updateProfile(authData.accountId, authData.email, authData.authToken)
            }
        } else if (authorization.isNeedEmail) {
            // Uses the server's email if present, otherwise the email carried by a SessionToken.
            // The result can still be null, and in that case null is written to email and passed
            // to the verify flow.
            val emailToUse = authorization.authData?.email
                ?: (authInfo.value as? AuthCredential.SessionToken)?.email
            email.value = emailToUse
            authRouter.navigateTo(AuthFlowFactory.startVerifyFlow(emailToUse))
            analytics.trackNeedEmail(socialNetwork.id, emailToUse)
        } else if (authorization.isNeedAuth) {
            email.value = authorization.authData?.email
            authRouter.navigateTo(AuthFlowFactory.startFinalFlow(false))
            analytics.trackNeedAuth(socialNetwork.id, authorization.authData?.accountId)
        }
    }

    /**
     * A null email or password yields InvalidAuthInfoException. When offline, flush is called and
     * no error is emitted. The whitespace check runs before the validity check. An invalid
     * credential reports InvalidEmailFormatException if the email itself fails validation, and
     * InvalidAuthInfoException otherwise. onValid runs only when every check passes.
     */
    private fun validateAndSubmit(inputEmail: String?, inputPassword: String?, onValid: (AccountCredential) -> Unit) {
        inputEmail?.let { emailValue ->
            inputPassword?.let { passwordValue ->
                when {
                    !connectivityMonitor.isConnected -> {
                        externalNavigationService.flush()
                    }
                    else -> {
                        val credential = AccountCredential(email = emailValue, password = passwordValue)
                        when {
                            credentialHelper.containsWhitespace(credential) -> {
                                errors.value = AccountException.InvalidValidationException()
                            }
                            credentialHelper.isCredentialValid(credential) -> {
                                onValid(credential)
                            }
                            else -> {
                                val error = if (!credentialHelper.isEmailValid(emailValue)) {
                                    AccountException.InvalidEmailFormatException()
                                } else {
                                    AccountException.InvalidAuthInfoException()
                                }
                                errors.value = error
                            }
                        }
                    }
                }
            }
        } ?: run {
            errors.value = AccountException.InvalidAuthInfoException()
        }
    }

    /**
     * ("a@b", "x", null) gives true, while ("a@b", "", null) and ("a@b", "x", true) both give
     * false.
     */
    private fun isFormValid(email: String?, password: String?, inProgress: Boolean?): Boolean {
        return !email.isNullOrEmpty() && !password.isNullOrEmpty() && inProgress != true
    }

    /**
     * This also writes selectedCredential, so a failed lookup clears any previous selection.
     */
    private fun findCredentialFlow(socialNetwork: SocialNetworkEnum): SocialAuthStrategy<out AuthCredential>? {
        val credential = credentials.value?.firstOrNull { it.socialNetwork == socialNetwork }
        selectedCredential.value = credential
        return credential?.let { socialNetworkHelperFactory.create(it) }
    }

    // --- Initialization ---

    private fun setupAccount() {
        // For a guest, inProgress starts as true, which keeps canSubmit false until something sets
        // it back to false.
        inProgress.value = account.isGuest

        // On upgrade finish, it records the sign-in with the selected platform (null after an
        // email login), sets signedIn, stops progress and hides the loader. On state update, it
        // shows progress. Upgrade errors go to handleSignInError.
        val subscription = account.subscribe(
            onProfileUpgradeFinish = { accountData: AccountData? ->
                val platform = selectedCredential.value?.platform
                analytics.trackSocialSignIn(platform, account.getUserId(), environment.country, utmParams, environmentName, source)
                signedIn.value = true
                inProgress.value = false
                account.setSubscriptionEnabled(true)
                account.hideLoader()
            },
            onPaymentsFinish = {
                if (!newAccount) {
                    authRouter.finishChain()
                    externalNavigationService.onStop()
                }
            },
            onProfileUpgradeError = ::handleSignInError,
            onStateUpdate = {
                inProgress.value = true
            }
        )
        add(subscription)
    }

    private fun setupLocalization() {
        // This is a separate subscription that reacts only to payments finishing. It applies the
        // profile's language, country and currency, and only when account.subscription is
        // non-null.
        val subscription = account.subscribe(
            onPaymentsFinish = {
                account.subscription?.let { subscription: Profile ->
                    updateAppLocalizationUseCase(
                        subscription.language,
                        subscription.country,
                        subscription.currency
                    )
                }
            }
        )
        add(subscription)
    }

    fun loadSocialCredentials() {
        // The fetch runs on the io scheduler and results arrive on the main thread. socialNetworks
        // omits any credential that has no network.
        val subscription = getSocialNetworkUseCase.getFilteredCredentials()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { fetchedCredentials: List<SocialPlatformCredential> ->
                credentials.value = fetchedCredentials
                socialNetworks.value = fetchedCredentials.mapNotNull { credential -> credential.socialNetwork }
            }
        add(subscription)
    }

    fun startSocialAuthorization(fragment: BaseFragment, socialNetwork: SocialNetworkEnum) {
        // The start is tracked before the connectivity check, so offline attempts are counted too.
        analytics.trackSocialStart(socialNetwork.id, environment.country, utmParams, environmentName, source)

        when {
            !connectivityMonitor.isConnected -> externalNavigationService.flush()
            else -> {
                resetState()
                // Clearing state first means a leftover token or authInfo from an earlier attempt
                // cannot leak into this one. If no credential matches, the method returns without
                // showing progress or an error.
                val strategy = findCredentialFlow(socialNetwork) ?: return

                inProgress.value = true
                errors.value = null
                currentFlow = strategy

                strategy.logout()

                // The token and authInfo are recorded before the server call, so both are
                // available to link or complete calls made after the response.
                val subscription = strategy.startLogin(fragment)
                    .flatMapSingle { auth: AuthCredential ->
                        accessToken.value = when (auth) {
                            is AuthCredential.SessionToken -> auth.accessToken
                            is AuthCredential.AccessToken -> auth.accessToken
                            else -> null
                        }
                        authInfo.value = auth
                        accountLinksComponent.api.authorize(auth).subscribeOn(Schedulers.io())
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { authorization: SocialNetworkAuthorization ->
                            handleSocialAuthorization(authorization, socialNetwork)
                        },
                        { error: Throwable ->
                            handleAuthError(error, socialNetwork.id)
                            // After a failure, all social state is cleared, so a later
                            // linkSocialNetwork or completeSocialSignIn call returns without doing
                            // anything.
                            resetState()
                        }
                    )
                add(subscription)
            }
        }
    }

    fun signOut() {
        signIn.routeByAuthState()
    }

    // --- User Actions ---

    fun signInWithEmail() {
        // A null network marks this as an email login in the start analytics.
        analytics.trackSocialStart(null, environment.country, utmParams, environmentName, source)

        errors.value = null
        // The fields are rewritten with the validated values. Nothing here observes the login
        // result; signedIn is set only by the account callback registered in setupAccount.
        validateAndSubmit(email.value, password.value) { credential ->
            inProgress.value = true
            email.value = credential.email
            password.value = credential.password
            account.login(credential)
        }
    }

    fun startSocialSignIn(fragment: BaseFragment, socialNetwork: SocialNetworkEnum) {
        startSocialAuthorization(fragment, socialNetwork)
    }

    /**
     * The email is trimmed before navigating. It starts as "", so an empty field still navigates;
     * onStart runs only when email has been set to null.
     */
    fun continueWithEmail(register: Boolean = false) {
        errors.value = null

        email.value?.trim()?.let { emailValue: String ->
            when {
                register -> authRouter.navigateTo(AuthFlowFactory.startRegisterFlow(emailValue))
                else -> authRouter.navigateTo(AuthFlowFactory.startLoginFlow(emailValue))
            }
            analytics.trackSubmit()
        } ?: run {
            externalNavigationService.onStart()
        }
    }

    /**
     * Saving requires an activity and a non-blank email and password. The activity is attached
     * before the save call.
     */
    fun saveSmartLockCredentials(activity: Activity?) {
        val currentEmail = email.value
        val currentPassword = password.value

        if (activity != null && !currentEmail.isNullOrBlank() && !currentPassword.isNullOrBlank()) {
            smartLockHelper.attachActivity(activity)
            val subscription = smartLockHelper.saveCredentials(currentEmail, currentPassword).subscribe()
            add(subscription)
        }
    }

    /**
     * The email comes from the form and the password from the argument. This needs a credential
     * and token left by a preceding social authorization; without them it returns with no error
     * and no progress shown. The success and failure handlers are both skipped when the credential
     * has no network id.
     */
    fun linkSocialNetwork(passwordInput: String?) {
        validateAndSubmit(email.value, passwordInput) { credential: AccountCredential ->
            val currentCredential = selectedCredential.value ?: return@validateAndSubmit
            val currentAccessToken = accessToken.value ?: return@validateAndSubmit

            inProgress.value = true

            val subscription = accountLinksComponent.api
                .authorizeByCredentials(
                    socialNetwork = currentCredential.socialNetwork ?: return@validateAndSubmit,
                    accessToken = currentAccessToken,
                    payload = authInfo.value,
                    email = credential.email,
                    password = credential.password,
                    redirectUrl = currentCredential.redirectUrl
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { authorization: SocialNetworkAuthorization ->
                        currentCredential.socialNetwork?.id?.let {
                            handleAuthSuccess(authorization, it)
                        }
                    },
                    { error: Throwable ->
                        currentCredential.socialNetwork?.id?.let {
                            handleApiError(error, it)
                        }
                    }
                )
            add(subscription)
        }
    }

    /**
     * The trimmed email is passed to the flow; as in continueWithEmail, onStart runs only for a
     * null email.
     */
    fun openPasswordRecovery() {
        email.value?.trim()?.let { emailValue: String ->
            authRouter.navigateTo(AuthFlowFactory.startPhoneFlow(emailValue))
            analytics.trackPasswordRecovery()
        } ?: run {
            externalNavigationService.onStart()
        }
    }

    /**
     * The first value must pass email validation before any state is read. After that, the
     * network, token and authInfo must all be present, or the method returns silently. Analytics
     * receives the raw, untrimmed arguments.
     */
    fun completeSocialSignIn(firstValue: String?, secondValue: String?) {
        val emailOrPhone = firstValue?.trim()

        if (!credentialHelper.isEmailValid(emailOrPhone)) {
            errors.value = AccountException.InvalidEmailFormatException()
            return
        }

        errors.value = null

        val socialNetwork = selectedCredential.value?.socialNetwork ?: return
        val currentAccessToken = accessToken.value ?: return
        val currentAuthInfo = authInfo.value ?: return

        email.value = emailOrPhone
        inProgress.value = true

        val subscription = accountLinksComponent.api.linkByEmail(currentAuthInfo, emailOrPhone!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { authorization: SocialNetworkAuthorization ->
                    analytics.trackAccountLink(socialNetwork.id, firstValue, secondValue)
                    // The response is routed like a fresh social authorization, so it can open the
                    // email, verify or final flow again.
                    handleSocialAuthorization(authorization, socialNetwork)
                },
                { error: Throwable ->
                    handleApiError(error, socialNetwork.id)
                }
            )
        add(subscription)
    }

    // --- State Management ---

    fun setEmail(email: String) {
        this.email.value = email
    }

    fun setPassword(password: String) {
        this.password.value = password
    }

    override fun onCleared() {
        // The password is cleared before the base class handles clearing.
        password.value = null
        super.onCleared()
    }

    /**
     * Clears only the social-flow state; email, password, inProgress, errors and newAccount are
     * left unchanged.
     */
    fun resetState() {
        currentFlow = null
        selectedCredential.value = null
        accessToken.value = null
        authInfo.value = null
    }

    fun closeFlow() {
        // The same pair of calls onPaymentsFinish makes for an account that is not new.
        authRouter.finishChain()
        externalNavigationService.onStop()
    }

}
