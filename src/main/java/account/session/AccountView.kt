package account.session

import account.credentials.AccountCredential
import app.support.ZenreTro
import app.support.Profile
import bankcard.BankCardData
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.account.model.auth.AccountData
import ru.zenvinex.api.account.model.products.Product
import ru.zenvinex.api.remote.models.bonus.Bonus
import ru.zenvinex.core.main.model.SocialNetworkProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Account state and the operations that load, change and clear it. Its getters come from
 * AccountState, session fields from SessionState.
 */
interface AccountView : AccountState {

    fun confirmAccount(code: String)

    fun login(credential: AccountCredential)

    fun showError()

    fun reload()

    fun showProducts(products: List<Product>?)

    fun setPaymentMethods(paymentMethods: List<BankCardData>?)

    fun setSocialProfiles(socialProfiles: List<SocialNetworkProfile>?)

    /**
     * The result is nullable, so callers must handle a missing Profile.
     */
    fun getSubscriptionStatus(subscriptionEnabled: Boolean, onlyLocalChanges: Boolean): Profile?

    fun setSubscriptionEnabled(enabled: Boolean = false)

    /**
     * Accepts null, unlike updateSubscription, which requires a Profile.
     */
    fun setSubscriptionState(subscription: Profile?)

    fun setPassengers(passengers: List<Passenger>)

    fun hideLoader()

    /**
     * Callers that omit forceLoad get false.
     */
    fun loadProfile(forceLoad: Boolean = false)

    fun logout()

    /** A sign-in by its auth token alone (a reset password's): kept, published and loaded as any other sign-in. */
    fun onLoggedIn(authToken: String)

    fun setupDefaultTemplates()

    /**
     * Only lastName is required. firstName and phone may be passed as null.
     */
    fun updateProfile(firstName: String?, lastName: String, phone: String?)

    fun refresh()

    fun clearSession()

    fun updateSubscription(subscription: Profile)

    fun showBonus(bonus: Bonus?)

    /**
     * authToken is nullable here, unlike SessionState.setToken, which requires a value.
     */
    fun logIn(authToken: String?): Completable

    fun subscribe(
        onError: ((Throwable) -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
        onLoginError: ((Throwable) -> Unit)? = null,
        onLoginFinish: (() -> Unit)? = null,
        onLogoutError: ((Throwable) -> Unit)? = null,
        onLogoutFinished: (() -> Unit)? = null,
        onPaymentsError: ((Throwable) -> Unit)? = null,
        onPaymentsFinish: (() -> Unit)? = null,
        onProfileError: ((Throwable, Profile?) -> Unit)? = null,
        onProfileFinish: ((Profile?) -> Unit)? = null,
        onProfileStart: (() -> Unit)? = null,
        onProfileUpgradeError: ((Throwable) -> Unit)? = null,
        onProfileUpgradeFinish: ((AccountData?) -> Unit)? = null,
        onSocialProfilesError: ((Throwable) -> Unit)? = null,
        onSocialProfilesFinish: (() -> Unit)? = null,
        onStateUpdate: (() -> Unit)? = null,
        onSubscriptionError: ((Throwable) -> Unit)? = null,
        onSubscriptionFinish: (() -> Unit)? = null,
        onVipFinish: ((ZenreTro?) -> Unit)? = null,
        onUpdate: (() -> Unit)? = null
    ): Disposable

    fun observePassengers(): Observable<List<Passenger>>

    /** The referral link kept for sharing, or null before one was requested. */
    fun referralLink(): String?

    fun saveReferralLink(link: String?)

    /** The friend's referral code the user arrived with, or null. */
    fun inviteCode(): String?

    fun setInviteCode(code: String?)

}
