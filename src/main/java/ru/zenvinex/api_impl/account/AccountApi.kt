/*
 * Declares the Retrofit endpoints for the account service. Every call is a POST. The full address
 * comes in through @Url, so the caller picks the host and path on each request, and the request
 * object becomes the body. Most results are wrapped in DataResponse or ApiResponse and left to the
 * caller to unwrap. Only the order list is an Observable; the rest are Singles.
 */
package ru.zenvinex.api_impl.account

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import api.response.ApiResponse
import api.response.DataResponse
import ru.zenvinex.api.account.model.BaseAccountRequest
import ru.zenvinex.api.account.model.BonusData
import ru.zenvinex.api.account.model.BonusLogData
import ru.zenvinex.api.account.model.OrdersListJsonResponse
import ru.zenvinex.api.account.model.ProfileWrapperResponse
import ru.zenvinex.api.account.model.products.ProductsData
import ru.zenvinex.api.remote.models.BaseRequestWithAuth
import ru.zenvinex.api.remote.models.bonus.VariablesJson
import ru.zenvinex.api_impl.account.model.CloseSubscriptionRequest
import ru.zenvinex.api_impl.account.model.GetBonusRequest
import ru.zenvinex.api_impl.account.model.OrdersListRequest
import ru.zenvinex.api_impl.account.model.ProfileUpdateRequest
import ru.zenvinex.api_impl.account.model.card.BankCardAddRequest
import ru.zenvinex.api_impl.account.model.card.BankCardDeleteRequest
import ru.zenvinex.api_impl.account.model.card.BankCardsWrapperResponse
import ru.zenvinex.api_impl.account.model.passengers.PassengersAllRequest
import ru.zenvinex.api_impl.account.model.passengers.PassengersData
import ru.zenvinex.api_impl.account.model.passengers.PassengersUpdateRequest
import app.account.api.AccountFeaturesResponse
import io.reactivex.Observable
import io.reactivex.Single

internal interface AccountApi {

    @POST
    fun getProfile(@Url url: String, @Body request: BaseRequestWithAuth): Single<DataResponse<ProfileWrapperResponse>>

    /**
     * Cache-Control: max-age=0 is sent on the profile update, subscription close, card and
     * passenger update calls. It asks any cache on the way to revalidate rather than hand back a
     * stored response.
     */
    @Headers("Cache-Control: max-age=0")
    @POST
    fun updateProfile(@Url url: String, @Body request: ProfileUpdateRequest): Single<ApiResponse>

    /**
     * The only Observable here; getOrderListData keeps the type, so its result is an Observable
     * too.
     */
    @POST
    fun getOrderList(@Url url: String, @Body request: OrdersListRequest): Observable<DataResponse<OrdersListJsonResponse>>

    @POST
    fun getBonus(@Url url: String, @Body request: BaseRequestWithAuth): Single<@JvmSuppressWildcards DataResponse<BonusData>>

    /**
     * Only this call overrides Content-Type, declaring the JSON body as UTF-8.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun getBonusLogs(
        @Url url: String,
        @Body request: GetBonusRequest
    ): Single<DataResponse<BonusLogData>>

    @POST
    fun getBonusProgramVariables(
        @Url url: String,
        @Body request: BaseAccountRequest
    ): Single<DataResponse<VariablesJson>>

    @POST
    fun getSubscription(
        @Url url: String,
        @Body request: BaseRequestWithAuth
    ): Single<@JvmSuppressWildcards DataResponse<ProductsData>>

    @Headers("Cache-Control: max-age=0")
    @POST
    fun closeSubscription(
        @Url url: String,
        @Body request: CloseSubscriptionRequest
    ): Single<@JvmSuppressWildcards ApiResponse>

    @POST
    fun getPassengers(
        @Url url: String,
        @Body request: PassengersAllRequest
    ): Single<@JvmSuppressWildcards DataResponse<PassengersData>>

    /**
     * Unlike the other calls, the reply type is AccountFeaturesResponse itself, with no
     * DataResponse or ApiResponse wrapper.
     */
    @POST
    fun getFeatures(
        @Url url: String,
        @Body request: BaseRequestWithAuth
    ): Single<@JvmSuppressWildcards AccountFeaturesResponse>

    @Headers("Cache-Control: max-age=0")
    @POST
    fun addBankCard(
        @Url url: String,
        @Body request: BankCardAddRequest
    ): Single<DataResponse<BankCardsWrapperResponse>>

    @Headers("Cache-Control: max-age=0")
    @POST
    fun removeBankCard(
        @Url url: String,
        @Body request: BankCardDeleteRequest
    ): Single<DataResponse<BankCardsWrapperResponse>>

    @Headers("Cache-Control: max-age=0")
    @POST
    fun updateProfilePassengers(
        @Url url: String,
        @Body request: PassengersUpdateRequest
    ): Single<@JvmSuppressWildcards DataResponse<PassengersData>>
}
