/*
 * Session contract extending SessionState: it saves an account view asynchronously and sets or
 * clears credentials, products, bonus, subscription and social profiles; reset and clear return
 * nothing.
 */
package account.session

import app.support.Profile
import ru.zenvinex.api.account.model.products.Product
import ru.zenvinex.api.remote.models.bonus.Bonus
import ru.zenvinex.core.main.model.SocialNetworkProfile
import io.reactivex.Completable

interface AccountSession2 : SessionState {
    /**
     * The save completes or fails through the returned Completable, so the work only runs once it
     * is subscribed.
     */
    fun saveAccount(account: AccountView): Completable
    fun updateCredentials(email: String, token: String?)
    fun setProducts(aviaProducts: List<Product>?)
    fun reset()
    fun getCityCode(): String?
    fun setBonus(bonus: Bonus?)
    fun clear()
    fun setSubscription(subscription: Profile?)
    fun setSocialProfilesSession(socialProfiles: List<SocialNetworkProfile>?)
}
