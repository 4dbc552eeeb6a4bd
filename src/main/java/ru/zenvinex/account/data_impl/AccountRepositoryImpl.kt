/*
 * Runs the account lifecycle: sign-in, account confirmation, profile loading and profile editing.
 * Each is an RxJava request subscribed on the io scheduler, and its callbacks update the session
 * stores and publish AccountNotification events through the shared relay. Bonus, product,
 * social-network and feature data go to sub-repositories built in init from the same local store
 * and relay, so their results reach listeners on the same event stream. Synchronized entry points
 * raise the signingIn and profileLoading flags and the callbacks lower them, so repeated calls are
 * dropped while a request is pending. dispose cancels pending requests here and in the
 * sub-repositories.
 */
package ru.zenvinex.account.data_impl

import android.annotation.SuppressLint
import app.analytics8.AnalyticsService
import app.account.api2.AccountService
import app.account.api2.AuthService
import api.contract.AppConfiguration2
import app.core.ErrorHandler
import app.core.PreferenceStore
import app.profile.ProfileEntityToResponseMapper
import app.profile.ProfileResponseMapper
import account.notification.AccountNotification
import app.orders.OrdersRepository
import app.support.Profile
import ru.zenvinex.api.account.model.account_get.ProfileResponse
import ru.zenvinex.api.account.model.auth.AccountData
import ru.zenvinex.api.account.model.products.Product
import ru.zenvinex.api.remote.models.bonus.Bonus
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.main.model.SocialNetworkProfile
import ru.zenvinex.core.main.utils.notEqualsIgnoreCase
import account.session.AccountNotificationRelay
import account.session.AccountSession
import account.session.AccountSession2
import account.session.CityLookup
import social.SocialProfileSource
import app.analytics3.setAuthorized
import app.analytics3.setUserEmail
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * ordersListRepo, socialNetworkInteractor and appConfigurationRepo are not kept as fields; they
 * are only handed to the sub-repositories in init.
 */
class AccountRepositoryImpl(
    account: AccountSession,
    analytics: AnalyticsService,
    ordersListRepo: OrdersRepository,
    preferences: PreferenceStore,
    accountDataSource: AccountService,
    authDataSource: AuthService,
    socialNetworkInteractor: SocialProfileSource,
    appTls12ErrorTool: ErrorHandler,
    localDataSource: AccountSession2,
    appConfigurationRepo: AppConfiguration2,
    getCityCode: CityLookup,
    accountEventPublisher: AccountNotificationRelay
) {

    private val account: AccountSession
    private val analytics: AnalyticsService
    private val preferences: PreferenceStore
    private val accountDataSource: AccountService
    private val authDataSource: AuthService
    private val appTls12ErrorTool: ErrorHandler
    private val localDataSource: AccountSession2
    private val getCityCode: CityLookup
    private val accountEventPublisher: AccountNotificationRelay
    private val profileMapper = ProfileResponseMapper()
    private val profileUpdateMapper = ProfileEntityToResponseMapper()
    private val socialNetworkRepo: SocialNetworkRepository
    private val productRepo: SubscriptionRepository
    private val bonusRepo: BonusRepository
    private val ordersSync: OrdersSyncManager
    private val dataSyncRepo: FeaturesRepository

    /**
     * signIn sets this flag, and saveSession or onSignInFail clears it from the request's callback
     * thread. It is volatile so isSigningIn and the next signIn see the change without taking the
     * lock.
     */
    @Volatile
    private var signingIn = false

    /**
     * Guards loadProfile against overlapping requests. onProfileLoaded and onGetProfileError clear
     * it, and both are reached from the request callback.
     */
    @Volatile
    private var profileLoading = false
    /**
     * Holds the sign-in, confirmation and profile-load subscriptions so dispose can cancel them.
     */
    private val disposables = CompositeDisposable()

    init {
        this.account = account
        this.analytics = analytics
        this.preferences = preferences
        this.accountDataSource = accountDataSource
        this.authDataSource = authDataSource
        this.appTls12ErrorTool = appTls12ErrorTool
        this.localDataSource = localDataSource
        this.getCityCode = getCityCode
        this.accountEventPublisher = accountEventPublisher
        // The sub-repositories share localDataSource and accountEventPublisher with this class, so
        // the data they fetch is stored and announced through the same session store and event
        // stream.
        this.socialNetworkRepo = SocialNetworkRepository(
            localDataSource, accountEventPublisher, socialNetworkInteractor
        )
        this.productRepo = SubscriptionRepository(
            localDataSource, accountEventPublisher, accountDataSource
        )
        this.bonusRepo = BonusRepository(
            localDataSource, accountEventPublisher, accountDataSource
        )
        this.ordersSync = OrdersSyncManager(localDataSource, ordersListRepo)
        this.dataSyncRepo = FeaturesRepository(
            localDataSource,
            accountDataSource,
            appConfigurationRepo,
            accountEventPublisher,
            analytics
        )
    }

    val socialNetworks: List<SocialNetworkProfile>?
        get() = socialNetworkRepo.socialNetworks

    val isBonusLoaded: Boolean
        get() = bonusRepo.isInProgress

    fun isProfileLoading(): Boolean {
        return profileLoading
    }

    val isSigningIn: Boolean
        get() = signingIn

    /**
     * The bonus, product and social-network fetches do not depend on loadProfile's result, so they
     * run even when the profile request is skipped.
     */
    @Synchronized
    fun refreshData() {
        loadProfile()
        clearBonus()
        clearProducts()
        clearSocialNetworks()
    }

    fun clearBonus() {
        bonusRepo.fetchBonus()
    }

    fun clearProducts() {
        productRepo.fetchSubscription()
    }

    fun clearSocialNetworks() {
        socialNetworkRepo.fetchSocialNetworks()
    }

    /**
     * Returns false without sending a request when a load is already pending or no token is
     * stored, and true once the request has started. With the default clearLastOrders = false, a
     * successful load also syncs orders.
     */
    @Synchronized
    fun loadProfile(clearLastOrders: Boolean = false): Boolean {
        if (profileLoading) {
            return false
        }
        val token = localDataSource.getToken() ?: return false
        // The flag is raised before subscribing, so a second call that arrives while the request
        // is in flight hits the check above and returns false.
        profileLoading = true
        disposables += accountDataSource.getProfile(token)
            .subscribeOn(Schedulers.io())
            .subscribe({ response -> onProfileLoaded(response, clearLastOrders) }, ::onGetProfileError)
        return true
    }

    fun clearCache() {
        dataSyncRepo.fetchFeatures()
    }

    /**
     * Unlike CompositeDisposable.dispose, clear leaves the containers usable, so requests started
     * after this call are still tracked.
     */
    @Synchronized
    fun dispose() {
        disposables.clear()
        socialNetworkRepo.disposables.clear()
        productRepo.disposables.clear()
        bonusRepo.disposables.clear()
        dataSyncRepo.disposables.clear()
    }

    fun setSocialNetworks(socialNetworks: List<SocialNetworkProfile>?) {
        socialNetworkRepo.socialNetworks = socialNetworks
    }

    val bonus: Bonus?
        get() = bonusRepo.bonus

    fun setBonus(bonus: Bonus?) {
        bonusRepo.bonus = bonus
    }

    val products: List<Product>?
        get() = productRepo.products

    fun setProducts(products: List<Product>?) {
        productRepo.products = products
    }

    /**
     * Calls made while a sign-in is pending are ignored. Event 3 is published before the request;
     * the outcome follows as event 1, carrying the AccountData on success or the error on failure.
     */
    @Synchronized
    fun signIn(login: String, password: String) {
        if (signingIn) {
            return
        }
        signingIn = true
        accountEventPublisher.emit(AccountNotification(3))
        disposables += authDataSource.signIn(login, password)
            .subscribeOn(Schedulers.io())
            .subscribe({ accountData -> onSignInSuccess(login, accountData) }, ::onSignInFail)
    }

    /**
     * Event 6 reports both outcomes. On success it carries the previous profile; on failure it
     * carries the error and the rejected new profile, so listeners tell the two apart by the
     * error. Without a stored token nothing is sent and no event is published.
     */
    @SuppressLint("CheckResult")
    fun updateProfile(newProfile: Profile) {
        val token = localDataSource.getToken() ?: return
        val oldProfile = account.subscription
        accountDataSource.updateProfile(
            token,
            profileUpdateMapper.invoke(newProfile)
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onProfileUpdated(newProfile, oldProfile) }
            ) { error: Throwable? ->
                postProfileUpdateFail(error, newProfile)
            }
    }

    /**
     * Unlike signIn, this method has no pending flag, so each call publishes event 3 and sends its
     * own request.
     */
    @Synchronized
    fun confirmAccount(confirmationToken: String) {
        accountEventPublisher.emit(AccountNotification(3))
        disposables += authDataSource.confirmAccount(confirmationToken)
            .subscribeOn(Schedulers.io())
            .subscribe(::onConfirmAccountSuccess, ::onConfirmAccountFail)
    }

    // Event codes: 1 sign-in, 2 account confirmation, 3 request started, 5 profile load, 6 profile update
    private fun postFailure(event: Int, error: Throwable?) {
        // Sign-in and confirmation failures mark analytics as unauthorized before the event is
        // published.
        analytics.setAuthorized(false)
        accountEventPublisher.emit(AccountNotification(event, error))
    }

    private fun postSuccess(event: Int, data: AccountData? = null) {
        // Only completeSignIn passes data, so a sign-in that goes through onAuthenticated
        // publishes event 1 without AccountData.
        analytics.setAuthorized(true)
        accountEventPublisher.emit(AccountNotification(event, data = data))
    }

    private fun refreshOrders() {
        ordersSync.syncOrders()
    }

    fun onAuthenticated(accountId: String?, login: String?, authToken: String?) {
        saveSession(accountId, login, authToken)
        postSuccess(1)
        appTls12ErrorTool.onFinished(analytics, preferences)
    }

    private fun onConfirmAccountFail(error: Throwable) {
        postFailure(2, error)
    }

    private fun onConfirmAccountSuccess(data: AccountData) {
        // The current session is signed out with its token first. Only inside the callback are the
        // email set and the events published, so a confirmation publishes event 2 and then event 1
        // from onAuthenticated.
        account.signOutAndNotify(account.token) {
            analytics.setUserEmail(data.email)
            postSuccess(2)
            onAuthenticated(data.accountId, data.email, data.authToken)
        }
    }

    private fun onGetProfileError(error: Throwable) {
        profileLoading = false
        // With a confirmed email the failure reaches listeners as a plain event 5 with no error,
        // the same as a completed load; only unconfirmed accounts receive the error.
        if (account.isEmailConfirmed) {
            accountEventPublisher.emit(AccountNotification(5))
        } else {
            accountEventPublisher.emit(AccountNotification(5, error))
        }
    }

    private fun onProfileLoaded(response: ProfileResponse, keepOrders: Boolean) {
        val profile = profileMapper.invoke(response)
        profileLoading = false
        // Removes every character that is not a letter, whitespace or hyphen, so "Anna-Marie2!"
        // becomes "Anna-Marie" and "O'Neil" becomes "ONeil".
        val regex = "[^\\p{L}\\s-]".toRegex()
        val accountId = response.accountId
        if (accountId != null) {
            localDataSource.setUserId(accountId)
        }
        // When the mapper returns null, null is stored here and through setSubscription below,
        // before the null case is reported as an error.
        account.setSubscriptionState(profile?.copy(
            firstName = profile.firstName.replace(regex, ""),
            lastName = profile.lastName.replace(regex, "")
        ))

        updateCityCode(profile?.city)
        // The phone number is taken from the profile only when none is stored, so a load never
        // overwrites an existing value.
        if (account.phoneNumber == null) {
            account.phoneNumber = profile?.email
        }
        localDataSource.setSubscription(profile)
        // keepOrders is loadProfile's clearLastOrders, so with the default false every load also
        // syncs orders.
        if (!keepOrders) {
            refreshOrders()
        }

        if (profile != null) {
            clearCache()
            accountEventPublisher.emit(AccountNotification(5))
        } else {
            // An empty profile takes the same error path. That path clears profileLoading again
            // and publishes event 5, with this exception only when the email is unconfirmed.
            onGetProfileError(AccountException("Empty profile"))
        }
    }

    private fun onSignInFail(error: Throwable) {
        // The flag and the session are cleared before publishing, so a listener reacting to the
        // failure can start a new signIn.
        signingIn = false
        account.clearSession()
        postFailure(1, error)
        appTls12ErrorTool.onError(error, analytics, preferences)
    }

    private fun onSignInSuccess(login: String, data: AccountData) {
        completeSignIn(login, data)
    }

    private fun postProfileUpdateFail(error: Throwable?, data: Profile?) {
        accountEventPublisher.emit(
            AccountNotification(6, error, data)
        )
    }

    private fun onProfileUpdated(newProfile: Profile?, oldProfile: Profile?) {
        account.setSubscriptionState(newProfile)
        accountEventPublisher.emit(
            AccountNotification(6, data = oldProfile)
        )
    }

    private fun updateCityCode(cityCode: String?) {
        // A missing or empty city resets the stored location. Otherwise a lookup runs only when
        // the stored code differs ignoring case, and a missing stored code always triggers one. A
        // failed lookup also resets the location.
        if (cityCode.isNullOrEmpty()) {
            localDataSource.reset()
        } else {
            if ((localDataSource.getCityCode() ?: "").notEqualsIgnoreCase(cityCode)) {
                getCityCode.findCities(cityCode)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { location -> localDataSource.updateCredentials(location.code, cityCode) }
                    ) { error: Throwable? -> localDataSource.reset() }
            }
        }
    }

    /**
     * Used by both completeSignIn and onAuthenticated, and clears signingIn first. A null
     * accountId leaves the stored user id unchanged.
     */
    private fun saveSession(accountId: String?, email: String?, token: String?) {
        signingIn = false
        if (accountId != null) {
            localDataSource.setUserId(accountId)
        }
        localDataSource.setPhoneNumber(email)
        account.email = token
    }

    /**
     * Reached from the sign-in callback. Unlike onAuthenticated, it attaches the AccountData to
     * event 1.
     */
    fun completeSignIn(login: String, accountData: AccountData) {
        saveSession(accountData.accountId, login, accountData.authToken)
        postSuccess(
            1,
            accountData
        )
        appTls12ErrorTool.onFinished(analytics, preferences)
    }
}
