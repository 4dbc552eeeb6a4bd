package account.session;

import app.support.Profile;
import bankcard.BankCardData;
import java.util.List;
import ru.zenvinex.api.account.model.account_get.Passenger;
import ru.zenvinex.api.account.model.products.Product;
import ru.zenvinex.api.remote.models.bonus.Bonus;
import ru.zenvinex.core.main.model.SocialNetworkProfile;

/**
 * The read side of [AccountView]. A Java interface, so Kotlin callers may read these getters as
 * properties or call them, as the code does both.
 */
public interface AccountState extends SessionState {
    boolean isBonusEnabled();

    String getPhone();

    Bonus getBonus();

    List<SocialNetworkProfile> getSocialProfiles();

    /** Both the list and its elements are nullable, so callers may get either as null. */
    List<BankCardData> getPaymentMethods();

    List<Passenger> getPassengers();

    float getBalance();

    boolean isRegistered();

    boolean isGuest();

    String getRefreshToken();

    String getFirstName();

    String getCurrency();

    String getLanguage();

    String getLastName();

    /** The result is nullable, so callers must handle a missing Profile. */
    Profile getSubscription();

    List<Product> getProducts();

    long getAccountId();

    boolean isEmailConfirmed();

    boolean isLoading();

    boolean isAuthorized();

    boolean isProfileComplete();

    String getCurrencyCode();

    long getLastUpdated();
}
