package whatsnew2

import we.b_2
import we.v_2
import whatsnew.model.WhatsNewState

/**
 * getItems yields the WhatsNewState in v_2; getLoadState returns b_2 alone.
 */
interface CatalogRepository {
    fun getItems(): v_2<WhatsNewState>

    fun getLoadState(): b_2
}
