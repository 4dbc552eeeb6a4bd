package app.account.api2

import ru.zenvinex.api.account.model.BonusLogData
import ru.zenvinex.api.account.model.OrdersListJsonResponse
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.account.model.account_get.ProfileResponse
import ru.zenvinex.api.account.model.products.Product
import ru.zenvinex.api.remote.models.bonus.Bonus
import ru.zenvinex.api.remote.models.bonus.VariablesJson
import ru.zenvinex.core.main.model.OrderCategory

import app.account.api.AccountFeaturesJson
import bankcard.BankCardData
import we.b_2
import we.o_2
import we.v_2

/**
 * Every call except getBonusProgramVariables needs the account's authToken.
 */
interface AccountService {

    fun getProfile(
        authToken: String,
    ): v_2<ProfileResponse>

    fun updateProfile(
        authToken: String,
        profile: ProfileResponse,
    ): b_2

    fun getFeatures(
        authToken: String,
    ): v_2<AccountFeaturesJson>

    /**
     * Takes no arguments at all, so this call does not depend on the signed-in account.
     */
    fun getBonusProgramVariables(
    ): v_2<VariablesJson>

    fun getBonus(
        authToken: String,
    ): v_2<Bonus>

    fun getPassengers(
        authToken: String,
    ): v_2<List<Passenger>>

    /**
     * Returns the passenger list as it stands after the update.
     */
    fun updateProfilePassengers(
        authToken: String,
        passengers: List<Passenger>,
    ): v_2<List<Passenger>>

    /**
     * Paged by a nullable continuation token plus pageSize, unlike getBonusLogs, which pages by
     * offset and limit.
     */
    fun getOrderListData(
        authToken: String,
        pageSize: Int,
        category: OrderCategory,
        nextPageToken: String?,
    ): o_2<OrdersListJsonResponse>

    fun getBonusLogs(
        authToken: String,
        offset: Int,
        limit: Int,
    ): v_2<BonusLogData>

    fun getSubscription(
        authToken: String,
    ): v_2<List<Product>>

    fun closeSubscription(
        authToken: String,
        subscriptionToken: String,
    ): b_2

    /**
     * Both card calls return the full card list after the change.
     */
    fun addBankCard(
        authToken: String,
        card: BankCardData,
    ): v_2<List<BankCardData>>

    fun removeBankCard(
        authToken: String,
        id: String,
    ): v_2<List<BankCardData>>

}
