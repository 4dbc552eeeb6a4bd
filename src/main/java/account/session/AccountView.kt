package account.session

import account.credentials.AccountCredential
import app.support.ZenreTro
import app.support.Profile
import payment.BankCardData
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.account.model.auth.AccountData
import ru.zenvinex.api.account.model.products.Product
import ru.zenvinex.api.remote.models.bonus.Bonus
import ru.zenvinex.core.main.model.SocialNetworkProfile
import we.b_2
import we.o_2
import ze.c_2

/**
 * Account state and the operations that load, change and clear it. Session fields come from
 * SessionState.
 */
interface AccountView : SessionState {

    fun confirmAccount(code: String)

    fun login(credential: AccountCredential)

    fun showError()

    fun reload()

    /**
     * Both the list and its elements are nullable, so callers may pass either as null.
     */
    fun setProducts(products: List<Product?>?)

    fun setPaymentMethods(paymentMethods: List<BankCardData?>?)

    val isBonusEnabled: Boolean

    fun setSocialProfiles(socialProfiles: List<SocialNetworkProfile?>?)

    /**
     * The result is nullable, so callers must handle a missing Profile.
     */
    fun getSubscriptionStatus(subscriptionEnabled: Boolean, onlyLocalChanges: Boolean): Profile?

    fun updateAccount(enabled: Boolean = false)

    val phone: String?

    val bonus: Bonus?

    val socialProfiles: List<SocialNetworkProfile?>?

    fun getPaymentMethods(): List<BankCardData?>?

    val passengers: List<Passenger?>

    val balance: Float

    val isRegistered: Boolean

    val isGuest: Boolean

    val refreshToken: String?

    val firstName: String?

    val currency: String?

    val lastName: String?

    val subscription: Profile?

    val products: List<Product?>?

    val accountId: Long

    val isEmailConfirmed: Boolean

    /**
     * Accepts null, unlike updateSubscription, which requires a Profile.
     */
    fun setSubscriptionState(subscription: Profile?)

    val isLoading: Boolean

    fun setPassengers(passengers: List<Passenger?>)

    fun hideLoader()

    fun isAuthorized(): Boolean

    /**
     * Callers that omit forceLoad get false.
     */
    fun loadProfile(forceLoad: Boolean = false)

    fun logout()

    val isProfileComplete: Boolean

    /**
     * Only lastName is required. firstName and phone may be passed as null.
     */
    fun updateProfile(firstName: String?, lastName: String, phone: String?)

    fun refresh()

    fun clearErrors()

    fun updateSubscription(subscription: Profile)

    fun showBonus(bonus: Bonus?)

    /**
     * authToken is nullable here, unlike SessionState.setToken, which requires a value.
     */
    fun logIn(authToken: String?): b_2

    val currencyCode: String?

    fun subscribe(
        onAccountError: ((Throwable?) -> Unit)? = null,
        onAccountComplete: (() -> Unit)? = null,
        onCardsError: ((Throwable?) -> Unit)? = null,
        onCardsComplete: (() -> Unit)? = null,
        onPassengersError: ((Throwable?) -> Unit)? = null,
        onPassengersComplete: (() -> Unit)? = null,
        onProductsError: ((Throwable?) -> Unit)? = null,
        onProductsComplete: (() -> Unit)? = null,
        onProfileError: ((Throwable?, Profile?) -> Unit)? = null,
        onProfileSuccess: ((Profile?) -> Unit)? = null,
        onProfileComplete: (() -> Unit)? = null,
        onAccountDataError: ((Throwable?) -> Unit)? = null,
        onAccountDataSuccess: ((AccountData?) -> Unit)? = null,
        onLogoutError: ((Throwable?) -> Unit)? = null,
        onLogoutComplete: (() -> Unit)? = null,
        onSubscribeComplete: (() -> Unit)? = null,
        onSubscriptionError: ((Throwable?) -> Unit)? = null,
        onSubscriptionComplete: (() -> Unit)? = null,
        onZenreTro: ((ZenreTro?) -> Unit)? = null,
        onZenreTroComplete: (() -> Unit)? = null
    ): c_2

    /**
     * Both the emitted list and its elements are nullable, so subscribers must handle both.
     */
    fun observePassengers(): o_2<MutableList<Passenger?>?>

    val lastUpdated: Long
}
