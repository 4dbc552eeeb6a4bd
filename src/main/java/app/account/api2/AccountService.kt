/*
 * Declares the account operations as RxJava sources, so the caller picks when a request runs.
 * Plain reads return a Single with one result. updateProfile and closeSubscription return a
 * Completable, which reports only success or error. Passenger and bank-card updates instead return
 * a list in a Single. Every method except getBonusProgramVariables needs an authToken, so callers
 * must hold a session token before using most of this interface.
 */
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
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface AccountService {

    fun getProfile(
        authToken: String,
    ): Single<ProfileResponse>

    fun updateProfile(
        authToken: String,
        profile: ProfileResponse,
    ): Completable

    fun getFeatures(
        authToken: String,
    ): Single<AccountFeaturesJson>

    fun getBonusProgramVariables(
    ): Single<VariablesJson>

    fun getBonus(
        authToken: String,
    ): Single<Bonus>

    fun getPassengers(
        authToken: String,
    ): Single<List<Passenger>>

    fun updateProfilePassengers(
        authToken: String,
        passengers: List<Passenger>,
    ): Single<List<Passenger>>

    /**
     * nextPageToken is the only nullable string parameter here. The result is an Observable rather
     * than a Single, so it may emit more than one response.
     */
    fun getOrderListData(
        authToken: String,
        pageSize: Int,
        category: OrderCategory,
        nextPageToken: String?,
    ): Observable<OrdersListJsonResponse>

    /**
     * Pages by offset and limit, unlike the token paging of getOrderListData.
     */
    fun getBonusLogs(
        authToken: String,
        offset: Int,
        limit: Int,
    ): Single<BonusLogData>

    fun getSubscription(
        authToken: String,
    ): Single<List<Product>>

    fun closeSubscription(
        authToken: String,
        subscriptionToken: String,
    ): Completable

    fun addBankCard(
        authToken: String,
        card: BankCardData,
    ): Single<List<BankCardData>>

    /**
     * Removes a card by its string id rather than by BankCardData.
     */
    fun removeBankCard(
        authToken: String,
        id: String,
    ): Single<List<BankCardData>>

}
