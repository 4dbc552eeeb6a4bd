package auth.token

import io.reactivex.rxjava3.core.Single

/** The device's push token (FirebaseTokenProvider). */
interface TokenRepository {
    fun getToken2(): Single<String>
}
