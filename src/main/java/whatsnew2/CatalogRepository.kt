package whatsnew2

import io.reactivex.Completable
import io.reactivex.Single
import whatsnew.model.WhatsNewState

/**
 * getItems yields the WhatsNewState in Single; getLoadState returns Completable alone.
 */
interface CatalogRepository {
    fun getItems(): Single<WhatsNewState>

    fun getLoadState(): Completable
}
