/*
 * Supplies version names and what's-new content lists, each wrapped in a Single.
 */
package whatsnew2

import io.reactivex.Single
import whatsnew.model.VersionName
import whatsnew.model.WhatsNewContent

interface CatalogSource {
    fun getCategories(): Single<List<VersionName>>

    fun getDestinations(): Single<List<WhatsNewContent>>
}
