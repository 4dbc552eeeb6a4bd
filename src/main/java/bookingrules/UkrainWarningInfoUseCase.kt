package bookingrules

import api.contract.AppConfiguration2
import io.reactivex.Single

/**
 * Whether the passengers step shows the Ukraine warning (migration registration) for a trip: the
 * app's IS_UKRAINE_WARNING_INFO_VISIBLE toggle (read as isFilterEnabled) for a trip with legs.
 * Each pair is one leg's departure and arrival codes.
 */
class UkrainWarningInfoUseCase(private val appConfigRepo: AppConfiguration2) {
    fun check(legs: List<Pair<String, String>>): Single<Boolean> =
        Single.fromCallable { legs.isNotEmpty() && appConfigRepo.appConfig.isFilterEnabled }
}
