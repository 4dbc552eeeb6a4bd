package bookingrules

import io.reactivex.Single

/**
 * Whether a trip (each pair one leg's departure and arrival codes) is an exception to the rule
 * that a birth certificate is not allowed. The app holds no list of such routes, so no trip is one.
 */
class BirthCertificateRuleExceptionUseCase {
    fun check(legs: List<Pair<String, String>>): Single<Boolean> = Single.just(false)
}
