/*
 * Implements AuthService by building each request model, resolving its endpoint path to a full URL
 * through HostConfig, and calling the matching AuthNetworkApi method. Responses pass through
 * handleStatus, mapToData or both, and some results are narrowed to one field, such as the auth
 * token or the account id. Sign-in and sign-up read the current localization state at call time
 * and send its country, language and currency codes with the credentials.
 */
package ru.zenvinex.api_impl.auth

import app.account.api2.AuthService
import app.localization2.LocalizationSettingProvider
import net.selberex.HostConfig
import ru.zenvinex.api.account.model.auth.AccountData
import ru.zenvinex.api_impl.auth.model.AccountConfirmationRequest
import ru.zenvinex.api_impl.auth.model.NewPasswordRequest
import ru.zenvinex.api_impl.auth.model.PasswordUpdateRequest
import ru.zenvinex.api_impl.auth.model.ResetRequest
import ru.zenvinex.api_impl.auth.model.SignInRequest
import ru.zenvinex.api_impl.auth.model.SignOutRequest
import ru.zenvinex.api_impl.auth.model.SignUpRequest
import ru.zenvinex.api_impl.tools.handleStatus
import ru.zenvinex.api_impl.tools.mapToData
import io.reactivex.Completable
import io.reactivex.Single

private const val ACCOUNT_CONFIRM_PATH = "account/confirm.json"
private const val NEW_PASSWORD_PATH = "password/set.json"
private const val PASSWORD_RESET_PATH = "password/reset.json"
private const val PASSWORD_UPDATE_PATH = "password/update.json"
private const val SIGN_IN_PATH = "account/sign_in.json"
private const val SIGN_OUT_PATH = "v4/account/sign_out.json"
private const val SIGN_UP_PATH = "v4/account/sign_up.json"

class AuthDataSourceImpl(
  private val authNetworkApi: AuthNetworkApi,
  private val baseUrlProvider: HostConfig,
  private val getLocalizationStateUseCase: LocalizationSettingProvider
) : AuthService {

  /**
   * Unlike the other data-returning calls here, this response goes straight to mapToData without
   * handleStatus first.
   */
  override fun confirmAccount(confirmationToken: String): Single<AccountData> {
    val signInUrl = baseUrlProvider.provideUrl(ACCOUNT_CONFIRM_PATH)
    return authNetworkApi.confirmAccount(AccountConfirmationRequest(confirmationToken), signInUrl).mapToData()
  }

  /**
   * Only the status matters: ignoreElement drops the ApiResponse, so the caller sees only
   * completion or an error.
   */
  override fun sendResetPasswordRequest(email: String): Completable {
    val url = baseUrlProvider.provideUrl(PASSWORD_RESET_PATH)
    return authNetworkApi.sendResetPasswordRequest(ResetRequest(email), url).handleStatus().ignoreElement()
  }

  /**
   * Returns the auth token carried in the response data after the status check passes.
   */
  override fun setNewPassword(passwordResetToken: String, newPassword: String): Single<String> {
    val url = baseUrlProvider.provideUrl(NEW_PASSWORD_PATH)
    return authNetworkApi
      .setNewPassword(NewPasswordRequest(passwordResetToken, newPassword), url)
      .handleStatus()
      .mapToData()
      .map { it.authToken }
  }

  override fun signIn(email: String, password: String): Single<AccountData> {
    val url = baseUrlProvider.provideUrl(SIGN_IN_PATH)
    // Localization is read on every call, so a changed language or currency applies to the next
    // sign-in.
    val currentLanguageState = getLocalizationStateUseCase()
    return authNetworkApi.signIn(
      SignInRequest(
        email,
        password,
        currentLanguageState.countryCode.getCode(),
        currentLanguageState.language.code,
        currentLanguageState.currencyCode.getCode()
      ),
      url
    ).mapToData()
  }

  override fun signOut(authToken: String): Completable {
    val url = baseUrlProvider.provideUrl(SIGN_OUT_PATH)
    return authNetworkApi.signOut(SignOutRequest(authToken), url).handleStatus().ignoreElement()
  }

  override fun signUp(
    email: String,
    password: String
  ): Single<String> {
    val url = baseUrlProvider.provideUrl(SIGN_UP_PATH)
    val currentLanguageState = getLocalizationStateUseCase()
    return authNetworkApi.signUp(
      SignUpRequest(
        email,
        password,
        currentLanguageState.countryCode.getCode(),
        currentLanguageState.language.code,
        currentLanguageState.currencyCode.getCode()
      ),
      url
    ).handleStatus().mapToData().map {
      // Only the new account's id from the profile reaches the caller; the rest of SignUpData is
      // dropped.
      it.profile.accountId
    }
  }

  override fun updatePassword(
    authToken: String,
    password: String,
    newPassword: String
  ): Single<String> {
    // The data field is read with a non-null assertion instead of mapToData, so a response whose
    // data is null fails the Single with a NullPointerException.
    val url = baseUrlProvider.provideUrl(PASSWORD_UPDATE_PATH)
    return authNetworkApi
      .updatePassword(PasswordUpdateRequest(authToken, password, newPassword), url)
      .handleStatus()
      .map { it.data!!.authToken }
  }
}
