package whatsnew2

import we.v_2
import whatsnew.model.VersionName
import whatsnew.model.WhatsNewContent

/**
 * Categories arrive as VersionName lists and destinations as WhatsNewContent lists.
 */
interface CatalogSource {
    fun getCategories(): v_2<List<VersionName>>

    fun getDestinations(): v_2<List<WhatsNewContent>>
}
