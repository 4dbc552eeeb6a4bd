/*
 * Wraps validatePassword in a Resource. A normal return gives success, CredentialWarning gives a
 * warning state, and CredentialError or any other Throwable gives an error state.
 */
package app.credentials

import account.session.CredentialValidator
import core.result.Resource
import ru.zenvinex.core.error.CredentialError
import ru.zenvinex.core.error.CredentialWarning

fun CredentialValidator.validateCredentials(password: String?): Resource<Unit> {
    return try {
        validatePassword(password)
        Resource.SuccessState(Unit)
    } catch (e: CredentialError) {
        Resource.ErrorState(e)
    } catch (e: CredentialWarning) {
        Resource.WarningState(e)
    } catch (e: Throwable) {
        Resource.ErrorState(e)
    }
}
