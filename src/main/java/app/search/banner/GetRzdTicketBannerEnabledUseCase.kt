package app.search.banner

import api.contract.AppConfiguration2
import io.reactivex.Observable

/** The RZD ticket banner shows for the main brand while the config has RZD on. */
class GetRzdTicketBannerEnabledUseCase(private val configRepo: AppConfiguration2) {
    fun observe(isMainBrand: Boolean): Observable<Boolean> =
        configRepo.configObservable.map { isMainBrand && it.isRzdEnabled }
}
