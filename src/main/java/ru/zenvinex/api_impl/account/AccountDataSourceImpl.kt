/*
 * Implements AccountService over the AccountApi endpoints. Each method resolves a full URL for its
 * path through HostConfig, builds the request body from the auth token and arguments, and calls
 * the endpoint. Most replies then pass through the shared status helpers before their data is
 * unwrapped. Bonus amounts are converted from kopecks, and bank cards are mapped to and from the
 * network models. The only state kept between calls is the cached bonus variables stream, and no
 * request is sent until a returned stream is subscribed.
 */
package ru.zenvinex.api_impl.account

import app.account.api.AccountFeaturesJson
import app.account.api2.AccountService
import net.selberex.HostConfig
import bankcards.BankCardDataToResponseMapper
import bankcards.BankCardResponseToDataMapper
import ru.zenvinex.api.account.model.BaseAccountRequest
import ru.zenvinex.api.account.model.BonusLogData
import ru.zenvinex.api.account.model.OrdersListJsonResponse
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.account.model.account_get.ProfileResponse
import ru.zenvinex.api.account.model.products.Product
import ru.zenvinex.api.remote.models.BaseRequestWithAuth
import ru.zenvinex.api.remote.models.bonus.Bonus
import ru.zenvinex.api.remote.models.bonus.VariablesJson
import ru.zenvinex.api.remote.models.bonus.stripCents
import ru.zenvinex.api_impl.account.model.CloseSubscriptionRequest
import ru.zenvinex.api_impl.account.model.GetBonusRequest
import ru.zenvinex.api_impl.account.model.OrdersListRequest
import ru.zenvinex.api_impl.account.model.ProfileUpdateRequest
import ru.zenvinex.api_impl.account.model.card.BankCardAddRequest
import ru.zenvinex.api_impl.account.model.card.BankCardDeleteRequest
import ru.zenvinex.api_impl.account.model.passengers.PassengersAllRequest
import ru.zenvinex.api_impl.account.model.passengers.PassengersUpdateRequest
import ru.zenvinex.api_impl.account.model.passengers.prepareForRequest
import ru.zenvinex.api_impl.tools.handleStatus
import ru.zenvinex.api_impl.tools.handleStatusAndData
import ru.zenvinex.api_impl.tools.mapToData
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.core.main.utils.kopecksToRubles
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import bankcard.BankCardData

private const val GET_ORDER_LIST_PATH = "v4/account/orders/page.json"
private const val GET_BONUS_PATH = "v4/account/bonus/get.json"
private const val GET_BONUS_LOGS_PATH = "v4/account/bonus/log/page.json"
private const val GET_BONUS_PROGRAM_VARIABLES_PATH = "v4/account/bonus/get_variables.json"
private const val GET_PROFILE_PATH = "profile/get.json"
private const val UPDATE_PROFILE_PATH = "profile/update.json"
private const val GET_PASSENGERS_PATH = "account/passengers/all.json"
private const val ACCOUNT_FEATURES_PATH = "account/features/get.json"
private const val GET_SUBSCRIPTION_PATH = "account/products/all.json"
private const val ACCOUNT_CLOSE_SUBSCRIPTION_PATH = "account/subscriptions/close.json"
private const val ADD_BANK_CARD_PATH = "account/cards/add.json"
private const val REMOVE_BANK_CARD_PATH = "account/cards/delete.json"
private const val UPDATE_PROFILE_PASSENGERS_PATH = "account/passengers/update.json"

/**
 * Реализация [AccountService]
 */
internal class AccountDataSourceImpl(
    private val networkService: AccountApi,
    private val baseUrlProvider: HostConfig,
    private val profileResponseToRequestMapper: ProfileResponseToRequestMapper
) : AccountService {

    /**
     * Shared Single for the bonus program variables. It is null until the first
     * getBonusProgramVariables call, and null again after that Single fails, so the next call
     * rebuilds it.
     */
    private var cachedVariables: Single<VariablesJson>? = null

    override fun getProfile(
        authToken: String
    ): Single<ProfileResponse> {
        val url = baseUrlProvider.provideUrl("profile/get.json")
        val requestBody = BaseRequestWithAuth(authToken)
        // data?.profile!! turns a missing data block or profile into a NullPointerException, which
        // the Single delivers as an error rather than a null profile.
        return networkService.getProfile(url, requestBody)
            .handleStatusAndData()
            .map { it.data?.profile!! }
    }

    override fun updateProfile(
        authToken: String,
        profile: ProfileResponse
    ): Completable {
        val url = baseUrlProvider.provideUrl("profile/update.json")
        val requestBody = ProfileUpdateRequest(
            authToken = authToken,
            profile = profileResponseToRequestMapper(profile)
        )
        // ignoreElement drops the ApiResponse, so the Completable only reports success, or the
        // error from the call or from handleStatus.
        return networkService.updateProfile(url, requestBody)
            .handleStatus()
            .ignoreElement()
    }

    override fun getBonus(
        authToken: String
    ): Single<Bonus> {
        val url = baseUrlProvider.provideUrl("v4/account/bonus/get.json")
        val requestBody = BaseRequestWithAuth(authToken)
        // Both data and bonus must be non-null here, or the map throws and the Single errors;
        // stripCents then runs on the bonus.
        return networkService.getBonus(url, requestBody)
            .handleStatusAndData()
            .map { it.data!!.bonus!!.stripCents() }
    }

    override fun getBonusProgramVariables(): Single<VariablesJson> {
        // A stored Single is reused when present. Because of cache(), the first subscriber
        // triggers one request and its success is replayed to every later subscriber, so the
        // variables are fetched once per instance.
        var variables = cachedVariables
        if (variables == null) {
            val url = baseUrlProvider.provideUrl("v4/account/bonus/get_variables.json")
            val requestBody = BaseAccountRequest()
            // doOnError clears the field so the next call builds a fresh request. Subscribers
            // already holding the failed Single still see the error, since cache() replays errors
            // as well.
            variables = networkService
                .getBonusProgramVariables(url, requestBody)
                .mapToData()
                .map { it.stripCents() }
                .doOnError { cachedVariables = null }
                .cache()

            // Assigned before anything subscribes, so the field holds the Single even while its
            // request is pending; doOnError may reset it later.
            cachedVariables = variables
        }
        return variables
    }

    override fun getBonusLogs(
        authToken: String,
        offset: Int,
        limit: Int
    ): Single<BonusLogData> {
        // Arguments follow the constructor's order, limit before offset, which differs from this
        // method's parameter order. For example, offset 20 and limit 10 build limit=10, offset=20.
        val requestBody = GetBonusRequest(authToken, limit, offset)
        val url = baseUrlProvider.provideUrl("v4/account/bonus/log/page.json")
        return networkService.getBonusLogs(url, requestBody)
            .mapToData()
            .map { it.stripBonusLogCents() }
    }

    override fun getOrderListData(
        authToken: String,
        pageSize: Int,
        category: OrderCategory,
        nextPageToken: String?
    ): Observable<OrdersListJsonResponse> {
        val url = baseUrlProvider.provideUrl("v4/account/orders/page.json")
        // Category is sent only on the first page. With nextPageToken null or "" it is
        // category.key; with a token such as "abc" it is null, and the token alone selects the
        // page.
        val mappedCategory = category.takeIf { nextPageToken.isNullOrBlank() }?.key
        val requestBody = OrdersListRequest(authToken, pageSize, mappedCategory, nextPageToken)
        // The reply's category is overwritten with the requested one, so every page carries it
        // even when the request left it out; data!! makes a reply without data an error.
        return networkService.getOrderList(url, requestBody)
            .handleStatus()
            .map { orders ->
                orders.data!!.copy(category = category)
            }
    }

    override fun getFeatures(
        authToken: String
    ): Single<AccountFeaturesJson> {
        val url = baseUrlProvider.provideUrl("account/features/get.json")
        val requestBody = BaseRequestWithAuth(authToken)
        // No status helper is applied on this call; the features are taken straight from the
        // response.
        return networkService.getFeatures(url, requestBody).map { it.features }
    }

    override fun getSubscription(
        authToken: String
    ): Single<List<Product>> {
        val url = baseUrlProvider.provideUrl("account/products/all.json")
        val requestBody = BaseRequestWithAuth(authToken)
        return networkService.getSubscription(url, requestBody)
            .handleStatusAndData()
            .map {
                // A reply without data fails through data!!; the product list is returned as sent.
                it.data!!.products
            }
    }

    override fun closeSubscription(
        authToken: String,
        subscriptionToken: String
    ): Completable {
        val url = baseUrlProvider.provideUrl("account/subscriptions/close.json")
        val requestBody = CloseSubscriptionRequest(authToken, subscriptionToken)
        return networkService.closeSubscription(url, requestBody)
            .handleStatus()
            .ignoreElement()
    }

    override fun getPassengers(authToken: String): Single<List<Passenger>> {
        val url = baseUrlProvider.provideUrl("account/passengers/all.json")
        val requestBody = PassengersAllRequest(authToken)
        // A reply with no data or no passenger list yields an empty list instead of an error;
        // updateProfilePassengers does the same.
        return networkService.getPassengers(url, requestBody)
            .handleStatus()
            .map { passengersData -> passengersData.data?.passengers ?: listOf() }
    }

    override fun updateProfilePassengers(
        authToken: String,
        passengers: List<Passenger>
    ): Single<List<Passenger>> {
        val url = baseUrlProvider.provideUrl("account/passengers/update.json")
        // The list goes through prepareForRequest before sending. Callers get back the passenger
        // list from the reply, not their input.
        val modifiedPassengers = passengers.prepareForRequest()
        val requestBody = PassengersUpdateRequest(authToken, modifiedPassengers)
        return networkService.updateProfilePassengers(url, requestBody)
            .handleStatus()
            .map { passengersData -> passengersData.data?.passengers ?: listOf() }
    }

    override fun addBankCard(authToken: String, card: BankCardData): Single<List<BankCardData>> {
        val url = baseUrlProvider.provideUrl("account/cards/add.json")
        // A new mapper turns the card into its network form. The reply's whole card list is mapped
        // back, each card with a fresh BankCardResponseToDataMapper, so callers get the list the
        // server returns, not just the added card.
        val cardRequest = BankCardDataToResponseMapper().invoke(card)
        val requestBody = BankCardAddRequest(authToken, cardRequest)
        return networkService
            .addBankCard(url, requestBody)
            .handleStatusAndData()
            .map { response -> response.data!!.cards.map { BankCardResponseToDataMapper().invoke(it) } }
    }

    override fun removeBankCard(authToken: String, id: String): Single<List<BankCardData>> {
        val url = baseUrlProvider.provideUrl("account/cards/delete.json")
        // As with addBankCard, the result is the reply's card list, and a reply without data fails
        // through data!!.
        val requestBody = BankCardDeleteRequest(authToken, id)
        return networkService
            .removeBankCard(url, requestBody)
            .handleStatusAndData()
            .map { response -> response.data!!.cards.map { BankCardResponseToDataMapper().invoke(it) } }
    }

    /**
     * Округлить бонусы до уровня кратного рублю
     */
    private fun BonusLogData.stripBonusLogCents(): BonusLogData {
        // Each log item is changed in place, so the original and the copy share the same item
        // objects. A null logs list stays null, and the mapped list is copied into a MutableList.
        return copy(
            logs = this.logs?.map { item ->
                item.changeAmount = item.changeAmount.kopecksToRubles()
                item.orderAmount = item.orderAmount.kopecksToRubles()
                item
            }?.toMutableList()
        )
    }
}
