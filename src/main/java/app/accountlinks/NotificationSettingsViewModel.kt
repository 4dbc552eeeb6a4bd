/*
 * A view model for a notification settings screen that turns account state and several Rx streams
 * into LiveData fields for the UI. Each stream is moved to the main thread before it writes a
 * field, and each subscription is handed to add() from BaseViewModel. Account callbacks drive the
 * loading and profile fields. Toggle methods pass through requireInternet and, when they switch
 * something off, through a confirmation dialog opened by the router. Integer codes from the
 * notification repository become either exceptions for the UI or a notification permission flow.
 */
package app.accountlinks

import account.session.AccountView
import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration2
import app.analytics.events3.SettingsChangeEvents
import app.core.NetworkState
import app.ext2.AndroidVersions
import app.ext2.observableToLiveData
import app.marketing.RussianLocaleFlow
import app.marketing.LocaleStateSource
import app.marketing.NotificationPermissionStore
import app.marketing.NotificationSettingsRepository
import app.navigation3.AppRouter
import app.roaming.RoamingOrders
import app.support.Profile
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import isocodes.CountryCode
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.error.NotificationsException
import ru.zenvinex.core.main.model.AppTheme
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import value.types.LanguageCode
import widget.tracking.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers

class NotificationSettingsViewModel(
    private val account: AccountView,
    private val notificationAnalytics: AnalyticsTracker,
    private val settingsAnalytics: SettingsChangeEvents,
    private val connectivityMonitor: NetworkState,
    private val notificationsInteractor: NotificationSettingsRepository,
    private val pushNotificationsSettingsInteractor: NotificationPermissionStore,
    private val areMarketingNotificationsEnabledUseCase: LocaleStateSource,
    private val isMarketingEmailEnabledUseCase: RussianLocaleFlow,
    private val router: AppRouter,
    private val roamingOrdersInteractor: RoamingOrders,
    private val appConfigurationRepo: AppConfiguration2,
) : BaseViewModel() {
    /**
     * Receives exceptions from failed notification calls and failed profile updates; null is
     * posted when a code or profile difference has no matching exception.
     */
    private val _errors = SingleLiveEvent<Throwable?>()
    val errors: SingleLiveEvent<Throwable?> get() = _errors

    val theme: LiveData<AppTheme> = appConfigurationRepo.getThemeObservable().observableToLiveData()

    /**
     * True while a profile change is waiting for an account callback; requireInternet ignores
     * toggles while this is true.
     */
    val loading = MutableLiveData(false)
    val progressVisible = MutableLiveData(false)
    val profile = MutableLiveData<Profile?>()
    /**
     * Null until the first refreshState emission; toggleRoamingNotifications reads null as
     * enabled.
     */
    val roamingEnabled = MutableLiveData<Boolean?>()
    val loginRequired = MutableLiveData<Boolean>()
    val bookingPushesEnabled = MutableLiveData<Boolean>()
    val campaignEnabled = MutableLiveData<Boolean>()
    val marketingPushEnabled = MutableLiveData(false)
    val marketingEmailEnabled = MutableLiveData(false)

    /**
     * initState reads account flags directly before any callback is registered, and
     * subscribeToErrors also starts every stream that feeds the fields below.
     */
    init {
        initState()
        subscribeToAccount()
        subscribeToErrors()
    }

    /**
     * Only the first differing field counts, checked in this order: newsletter flag, country,
     * language. For example, if a failed profile has newsletter true and the stored one has false,
     * the result is SubscribeNewsletterException even when the country also differs. If either
     * profile is null, or nothing differs, the result is null.
     */
    private fun profileUpdateError(newProfile: Profile?): Throwable? {
        val subscribedProfile = account.subscription
        return if (newProfile != null && subscribedProfile != null) {
            when {
                newProfile.isSubscribedToNewsletter != subscribedProfile.isSubscribedToNewsletter -> {
                    if (newProfile.isSubscribedToNewsletter) {
                        AccountException.SubscribeNewsletterException()
                    } else {
                        AccountException.UnsubscribeNewsletterException()
                    }
                }
                !CountryCode.isEqual(newProfile.country, subscribedProfile.country) -> AccountException.UpdateCountryException()
                !LanguageCode.codesEqual(newProfile.language.code, subscribedProfile.language.code) -> AccountException.UpdateLanguageException()
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Switching on runs the action at once; switching off runs it only if the dialog named by
     * dialogID returns true.
     */
    private fun runWithConfirmation(
        dialogID: String,
        isEventEnabled: Boolean,
        action: () -> Unit,
    ) {
        if (isEventEnabled) {
            action.invoke()
        } else {
            requestDialogResult(dialogID) { action.invoke() }
        }
    }

    private fun clearProfile() {
        loginRequired.value = false
        profile.value = null
    }

    private fun hideProgress() {
        progressVisible.value = false
    }

    /**
     * Starts the email, push, booking and roaming observers, then listens for result codes from
     * the notification repository.
     */
    private fun subscribeToErrors() {
        observeMarketingEmail()
        observeMarketingPushes()
        observeBookingPushes()
        observeRoamingOrders()

        notificationsInteractor.getError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { errorCode ->
                when (errorCode) {
                    // Code 0 reports a successful subscription, so it starts the permission prompt
                    // instead of posting an error.
                    SNS_PTM_SUCCESSFUL_SUBSCRIBE -> requestPostNotificationsPermission()
                    else -> {
                        _errors.value = notificationErrorFor(errorCode)
                    }
                }
            }.also { add(it) }
    }

    /**
     * There are three outcomes. If the account is not loading, progress is hidden and the profile
     * is cleared. If it is loading and registered, the profile is cleared and loading is set to
     * true. If it is loading and not registered, the stored subscription is shown.
     */
    private fun initState() {
        val isAccountLoading = account.isLoading
        if (isAccountLoading) {
            showProgress()
            if (account.isRegistered) {
                clearProfile()
                loading.value = true
            } else {
                showProfileState()
            }
        } else {
            hideProgress()
            clearProfile()
        }
    }

    private fun onPostNotificationsPermissionResult(hasPermission: Boolean) {
        // A granted permission needs no further step; a denial sends the user to the turn-on
        // dialog.
        if (hasPermission) {
            /*nothing*/
        } else {
            showTurnOnNotificationsDialog()
        }
    }

    private fun showTurnOnNotificationsDialog(){
        router.openDialog(TURN_ON_NOTIFICATIONS)
    }

    /**
     * A false result from the dialog leaves the action unrun, and nothing else happens.
     */
    private fun requestDialogResult(dialogID: String, action: () -> Unit) {
        router.navigateToAsync<Boolean>(dialogID)
            .subscribe { res -> if (res) action.invoke() }
            .also { add(it) }
    }

    private fun observeRoamingOrders() {
        roamingOrdersInteractor.refreshState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { roamingEnabled.value = it }
            .also { add(it) }
    }

    /**
     * These streams get no subscribeOn, so the thread they use depends on their source.
     */
    private fun observeMarketingEmail() {
        isMarketingEmailEnabledUseCase.invoke()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { marketingEmailEnabled.value = it }
            .also { add(it) }
    }

    private fun observeMarketingPushes() {
        areMarketingNotificationsEnabledUseCase.invoke()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { marketingPushEnabled.value = it }
            .also { add(it) }
        // The permission store's status stream feeds campaignEnabled, while observeEnabled in the
        // next method feeds bookingPushesEnabled.
        pushNotificationsSettingsInteractor.observeStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { campaignEnabled.value = it }
            .also { add(it) }
    }

    private fun observeBookingPushes() {
        pushNotificationsSettingsInteractor.observeEnabled()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bookingPushesEnabled.value = it }
            .also { add(it) }
    }

    private fun showProfileState() {
        profile.value = account.subscription
        loginRequired.value = true
    }

    private fun showProgress() {
        progressVisible.value = true
    }

    /**
     * Every path that ends a pending profile change clears loading here, except onProfileFinish
     * when the newsletter flags match.
     */
    private fun subscribeToAccount() {
        account.subscribe(
            onSubscriptionError = { _ ->
                loading.value = false
            },
            onSubscriptionFinish = {
                loading.value = false
                showProfileState()
            },
            onProfileError = { _, newProfile ->
                loading.value = false
                profile.value = account.subscription // restore old state
                errors.value = profileUpdateError(newProfile)
            },
            onProfileFinish = { newProfile ->
                val subscribedProfile = account.subscription
                if (newProfile?.isSubscribedToNewsletter != subscribedProfile?.isSubscribedToNewsletter) {
                    // Loading and profile are reset only when the finished profile's newsletter
                    // flag differs from the stored subscription; if the flags match, both fields
                    // keep their values.
                    loading.value = false
                    profile.value = account.subscription
                }
            },
        )
    }

    /**
     * A dialog result of 0 means the user chose to continue, and the analytics call logs true only
     * in that case.
     */
    private fun requestPostNotificationsPermission() {
        notificationAnalytics.setSource("open_countries_map")
        router.navigateToAsync<Int>(DIALOG_NOTIFICATIONS_UNAVAILABLE)
            .subscribe { res ->
                notificationAnalytics.trackSourceEvent("open_countries_map", res == 0)
                if (res == 0) {
                    // From Android 13 on, POST_NOTIFICATIONS is a runtime permission and must be
                    // requested. Older versions have no such prompt, so the turn-on dialog is
                    // shown instead.
                    if (AndroidVersions.isTiramisuOrLater()) {
                        router.requestPermission(
                            permission = Manifest.permission.POST_NOTIFICATIONS
                        ).subscribe { res -> onPostNotificationsPermissionResult(res) }
                            .also { add(it) }
                    } else {
                        showTurnOnNotificationsDialog()
                    }
                }
            }.also { add(it) }
    }

    /**
     * Codes 1 to 4 map to exceptions; any other code, including 0 if it ever reached here, gives
     * null.
     */
    private fun notificationErrorFor(errorCode: Int): Throwable? {
        return when (errorCode) {
            SNS_PTM_ERROR_UNSUBSCRIBE_BOOKING -> NotificationsException.UnsubscribeBookingPushesException()
            SNS_PTM_ERROR_UNSUBSCRIBE_MARKETING -> NotificationsException.UnsubscribeMarketingPushesException()
            SNS_PTM_ERROR_SUBSCRIBE_BOOKING -> NotificationsException.SubscribeBookingPushesException()
            SNS_PTM_ERROR_SUBSCRIBE_MARKETING -> NotificationsException.SubscribeMarketingPushesException()
            else -> null
        }
    }

    /**
     * When offline, the internet dialog opens. When online but loading is true, the block is
     * dropped without any feedback.
     */
    private fun requireInternet(block: () -> Unit) {
        if (connectivityMonitor.isConnected) {
            if(loading.value != true){
                block.invoke()
            }
        } else {
            router.openDialog(DIALOG_INTERNET_REQUIRED)
        }
    }

    fun toggleOrdersNotifications() {
        requireInternet {
            // The order toggle is currently on exactly when isEventEnabled is false, so turning it
            // off always goes through the confirmation dialog first.
            val isEventEnabled = !pushNotificationsSettingsInteractor.isEnabled()
            runWithConfirmation(DIALOG_UNSUBSCRIBE_ORDERS, isEventEnabled) {
                pushNotificationsSettingsInteractor
                    .setLastRequestId(account.getToken())
            }
        }
    }

    fun toggleRoamingNotifications() {
        // A null roaming state counts as enabled, so the event is sent as a switch to off.
        val isEventEnabled = !(roamingEnabled.value ?: true)
        val profile = account.subscription
        settingsAnalytics.sendNotificationsToggleEvent(isEventEnabled, profile?.email, account.userId)
        roamingOrdersInteractor.refresh()
    }

    /**
     * If there is no stored subscription, nothing happens. Otherwise the newsletter flag is
     * flipped and the push channel is set to match.
     */
    fun toggleMarketingPushes() {
        requireInternet {
            val profile = account.subscription ?: return@requireInternet
            val isEventEnabled = !profile.isSubscribedToNewsletter
            settingsAnalytics.sendSubscriptionToggleEvent(isEventEnabled, profile.email, account.userId)
            pushNotificationsSettingsInteractor.setChannelEnabled(account.userId, isEventEnabled)

            // If this returns null, the profile and loading fields are left unchanged. Otherwise
            // the new profile is shown right away, and loading stays true until
            // subscribeToAccount's callbacks clear it.
            val newStateProfile = account.getSubscriptionStatus(subscriptionEnabled = isEventEnabled, onlyLocalChanges = false)
                ?: return@requireInternet
            this.profile.value = newStateProfile
            loading.value = true
        }
    }

    fun toggleCampaignNotifications() {
        requireInternet {
            // A null campaign state counts as off, so the first tap switches on without a dialog.
            val isEventEnabled = campaignEnabled.value != true
            runWithConfirmation(DIALOG_UNSUBSCRIBE_CAMPAIGN, isEventEnabled) {
                settingsAnalytics.sendLoginEvent("settings", isEventEnabled, account.subscription?.email, account.userId)
                pushNotificationsSettingsInteractor.setDeviceId(account.userId)
            }
        }
    }

    fun openSystemSettings() {
        router.clearBackStack()
    }

    fun changeTheme(newTheme: AppTheme) {
        appConfigurationRepo.setTheme(newTheme)
        settingsAnalytics.sendThemeChangedEvent(account.subscription?.email, account.userId, newTheme)
    }

    /**
     * Codes 0 to 4 are values emitted by notificationsInteractor.getError(); the strings are
     * dialog IDs passed to the router.
     */
    companion object {
        private const val SNS_PTM_SUCCESSFUL_SUBSCRIBE = 0
        private const val SNS_PTM_ERROR_UNSUBSCRIBE_BOOKING = 1
        private const val SNS_PTM_ERROR_UNSUBSCRIBE_MARKETING = 2
        private const val SNS_PTM_ERROR_SUBSCRIBE_BOOKING = 3
        private const val SNS_PTM_ERROR_SUBSCRIBE_MARKETING = 4
        private const val DIALOG_UNSUBSCRIBE_ORDERS = "NOTIFICATION_UNSUBSCRIBE_ORDERS"
        private const val DIALOG_UNSUBSCRIBE_CAMPAIGN = "NOTIFICATION_UNSUBSCRIBE_CAMPAIGN"
        private const val DIALOG_NOTIFICATIONS_UNAVAILABLE = "DIALOG_NOTIFICATIONS_UNAVAILABLE"
        private const val DIALOG_INTERNET_REQUIRED = "DIALOG_INTERNET_REQUIRED"
        private const val TURN_ON_NOTIFICATIONS = "TURN_ON_NOTIFICATIONS"
    }
}
