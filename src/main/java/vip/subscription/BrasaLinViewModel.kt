/*
 * Drives the VIP subscription screen. Each account update runs handleProducts, which either leaves
 * the screen or publishes a state. If a subscription is found it goes into subscriptionState;
 * otherwise the account's VIP expiry goes into expireDate. startUnsubscribeFlow asks through a
 * dialog, and on confirmation unsubscribe calls closeSubscription in the background; success marks
 * the state inactive. The unsubscribing LiveData and the PREF_UNSUBSCRIBING preference are set
 * before the request and cleared on success or error.
 */
package vip.subscription

import androidx.lifecycle.MutableLiveData
import account.session.AccountView
import api.contract.AppConfiguration2
import app.account.api2.AccountService
import app.analytics.events3.ExitChoice
import app.analytics.events3.ResultListEvents
import app.analytics8.AnalyticsService
import app.core.PreferenceStore
import app.dtd.SystemIdResolver
import app.ext2.setIfChanged
import app.navigation3.AppRouter
import app.state.VipAnalyticsTracker
import app.ui2.BaseViewModel
import app.vip.findBrasaLin
import paymentsystem.PaymentSystem
import ru.zenvinex.api.account.model.products.Subscription
import brasalin.VipStatusSubscription
import java.util.Date
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BrasaLinViewModel(
        private val account: AccountView,
        private val analytics: AnalyticsService,
        vipAnalytics: ResultListEvents,
        private val preferences: PreferenceStore,
        private val configRepo: AppConfiguration2,
        private val router: AppRouter,
        private val accountDataSource: AccountService,
        private val payDeviceRepo: SystemIdResolver
) : BaseViewModel() {

    private val vipTracker = VipAnalyticsTracker(vipAnalytics, account)

    val expireDate = MutableLiveData<Date>()
    val subscriptionState = MutableLiveData<VipStatusSubscription>()
    val unsubscribing = MutableLiveData<Boolean>()

    init {
        // Registered before the first manual call so that later account changes re-run the same
        // refresh; the returned handle is passed to add.
        add(account.subscribe(onUpdate = ::handleProducts))
        handleProducts()

        if (configRepo.appConfig.isVipEnabled) {
            account.showError()
        }
    }

    /**
     * Сбрасывает оставшийся флаг PREF_UNSUBSCRIBING при обновлении экрана.
     */
    private fun clearUnsubscribingPref() {
        // An absent key yields null, so only a stored true is removed; a stored false is left in
        // place.
        val stillInProgress: Boolean? = if (preferences.contains("PREF_UNSUBSCRIBING")) {
            preferences.getBoolean("PREF_UNSUBSCRIBING", false)
        } else {
            null
        }
        if (stillInProgress == true) {
            preferences.remove("PREF_UNSUBSCRIBING")
        }
    }

    private fun currentExpireDate(): Date? {
        // The LiveData expiry is written only when no subscription is found, and it wins over the
        // subscription state's date.
        return expireDate.value ?: subscriptionState.value?.expiredDate
    }

    /**
     * Составляет ту или иную строку либо null если метод оплаты не известен
     */
    private fun buildPaymentLabel(subscription: Subscription, system: PaymentSystem?): String? {
        // The first true branch wins, so a card beats the Apple Pay and Google Pay flags. Example:
        // a card number with a matched system gives "number, resolved id"; no card number gives
        // null.
        return when {
            subscription.isPaidByCard -> {
                subscription.card?.cardNumber?.let { number ->
                    if (system != null) {
                        "$number, ${payDeviceRepo.resolveSystemId(system.id)}"
                    } else {
                        number
                    }
                }
            }
            subscription.isPaidByApplePay -> {
                payDeviceRepo.getPublicId()
            }
            subscription.isPaidByGooglePay -> {
                payDeviceRepo.getBaseUri()
            }
            else -> {
                null
            }
        }
    }

    private fun currentToken(): String? {
        return subscriptionState.value?.token
    }

    private fun handleProducts() {
        // Logs and navigates back, touching no LiveData, when VIP is off or the user is not
        // authorized.
        if (!configRepo.appConfig.isVipEnabled || !account.isAuthorized()) {
            analytics.logError(IllegalStateException("screen should not have been shown"))
            router.goBack()
            return
        }

        unsubscribing.setIfChanged(false)

        val subscription = account.findBrasaLin()

        clearUnsubscribingPref()

        if (subscription != null) {
            applySubscription(subscription)
        } else {
            expireDate.value = account.subscription?.vipExpired
            subscriptionState.value = null
        }
    }

    private fun onUnsubscribeComplete() {
        // Logged before the state change, so the event carries the expiry and token of the
        // still-active subscription.
        vipTracker.sendEvent(currentExpireDate(), currentToken()
        )
        subscriptionState.value = subscriptionState.value?.copy(isActive = false)
        unsubscribing.value = false
        preferences.remove("PREF_UNSUBSCRIBING") // unsubscribed from server

        account.showError()
    }

    private fun applySubscription(subscription: Subscription) {
        // A missing expiry counts as 0, so it is treated as expired: active becomes false and
        // expiredDate null even if isActive is true.
        val notExpired = System.currentTimeMillis() < (subscription.expireDate?.time ?: 0L)
        val active = subscription.isActive && notExpired
        val expireDate = if (notExpired) subscription.expireDate else null

        // The payment system lookup needs a card number.
        val paymentSystem: PaymentSystem? = subscription.card?.cardNumber?.let { number ->
            configRepo.findPaymentSystem { system -> system.matches(number) }
        }

        subscriptionState.value = VipStatusSubscription(
                token = subscription.token,
                expiredDate = expireDate,
                isActive = active,
                payDeviceTypeName = buildPaymentLabel(subscription, paymentSystem)
        )
    }

    private fun unsubscribe() {
        unsubscribing.value = true
        preferences.set("PREF_UNSUBSCRIBING", true) // unsubscribing locally

        val token = account.token ?: return
        val subscription = account.findBrasaLin() ?: return

        // The request runs on the io scheduler and results arrive on the main thread, where
        // LiveData.value may be set.
        add(accountDataSource
                .closeSubscription(token, subscription.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onUnsubscribeComplete() }, {
                    // On failure the flag and the preference are rolled back before the error
                    // dialog receives the throwable.
                    unsubscribing.value = false
                    preferences.remove("PREF_UNSUBSCRIBING")
                    router.action("DIALOG_ERROR", it)
                })
        )
    }

    fun startUnsubscribeFlow() {
        vipTracker.logEvent(date = currentExpireDate(), result = currentToken())
        val choices = router.openAsync<Boolean>("DIALOG_UNSUBSCRIBE_FROM_VIP")
        // true maps to unsubscribe followed by an event with ExitChoice.CANCEL; false sends
        // ExitChoice.EXIT and resets unsubscribing.
        add(choices.subscribe { choice: Boolean ->
            if (choice) {
                unsubscribe()
                vipTracker.sendEventWithAction(date = currentExpireDate(), result = currentToken(), action = ExitChoice.CANCEL)
            } else {
                vipTracker.sendEventWithAction(date = currentExpireDate(), result = currentToken(), action = ExitChoice.EXIT)
                unsubscribing.value = false
            }
        })
    }
}
