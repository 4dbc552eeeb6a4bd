/*
 * Keeps the keys and the item order; missing descriptions become an empty list.
 */
package app.responses

import ru.zenvinex.core.main.model.AppBrand
import whatsnew.model.WhatsNewContent
import whatsnewapi.WhatsNewItem

/** Maps each version's static-text items to what's-new content; the brand code names the brand. */
class WhatsNewResponseMapper : ResponseMapper {

    override fun map(response: Map<String, List<WhatsNewItem>>): Map<String, List<WhatsNewContent>> =
        response.mapValues { (_, items) ->
            items.map { WhatsNewContent(it.title, it.subTitle, it.descriptions.orEmpty(), brand(it.appBrand)) }
        }

    /**
     * Only the two known codes give a brand; null or any other code gives null, and the item stays
     * in the list.
     */
    private fun brand(code: String?): AppBrand? = when (code) {
        WhatsNewContent.BrandCode.ZENVINEX.value -> AppBrand.ZENVINEX
        WhatsNewContent.BrandCode.KUPICOM.value -> AppBrand.KUPICOM
        else -> null
    }
}
