/*
 * Retrofit interface for the account endpoints: each method POSTs a JSON request model to a full
 * URL supplied by the caller and emits the parsed response as a Single. Calls that return only a
 * status use ApiResponse, while the rest wrap their payload in DataResponse.
 */
package ru.zenvinex.api_impl.auth

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import api.response.ApiResponse
import api.response.DataResponse
import ru.zenvinex.api.account.model.auth.AccountData
import ru.zenvinex.api_impl.auth.model.AccountConfirmationRequest
import ru.zenvinex.api_impl.auth.model.NewPasswordRequest
import ru.zenvinex.api_impl.auth.model.PasswordUpdateData
import ru.zenvinex.api_impl.auth.model.PasswordUpdateRequest
import ru.zenvinex.api_impl.auth.model.ResetRequest
import ru.zenvinex.api_impl.auth.model.SignInRequest
import ru.zenvinex.api_impl.auth.model.SignOutRequest
import ru.zenvinex.api_impl.auth.model.SignUpData
import ru.zenvinex.api_impl.auth.model.SignUpRequest
import io.reactivex.Single

interface AuthNetworkApi {

  /**
   * This is the only method here without the no-cache and JSON content-type headers.
   */
  @POST
  fun confirmAccount(
    @Body request: AccountConfirmationRequest,
    @Url url: String
  ): Single<DataResponse<AccountData>>

  /**
   * max-age=0 asks caches to revalidate instead of serving a stored reply, and the content type
   * declares a UTF-8 JSON body.
   */
  @Headers("Cache-Control: max-age=0", "Content-Type: application/json; charset=utf-8")
  @POST
  fun sendResetPasswordRequest(
    @Body request: ResetRequest,
    @Url url: String
  ): Single<ApiResponse>

  @Headers("Cache-Control: max-age=0", "Content-Type: application/json; charset=utf-8")
  @POST
  fun setNewPassword(
    @Body request: NewPasswordRequest,
    @Url url: String
  ): Single<DataResponse<PasswordUpdateData>>

  @Headers("Cache-Control: max-age=0", "Content-Type: application/json; charset=utf-8")
  @POST
  fun signIn(
    @Body request: SignInRequest,
    @Url url: String
  ): Single<DataResponse<AccountData>>

  /**
   * Returns only a status, and the caller discards the body after handleStatus.
   */
  @Headers("Cache-Control: max-age=0", "Content-Type: application/json; charset=utf-8")
  @POST
  fun signOut(
    @Body request: SignOutRequest,
    @Url url: String
  ): Single<ApiResponse>

  @Headers("Cache-Control: max-age=0", "Content-Type: application/json; charset=utf-8")
  @POST
  fun signUp(
    @Body request: SignUpRequest,
    @Url url: String
  ): Single<DataResponse<SignUpData>>

  /**
   * Shares PasswordUpdateData with setNewPassword, and both callers read authToken from it.
   */
  @Headers("Cache-Control: max-age=0", "Content-Type: application/json; charset=utf-8")
  @POST
  fun updatePassword(
    @Body request: PasswordUpdateRequest,
    @Url url: String
  ): Single<DataResponse<PasswordUpdateData>>
}
