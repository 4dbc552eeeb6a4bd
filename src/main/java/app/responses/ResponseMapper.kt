/*
 * Maps lists of WhatsNewItem to lists of WhatsNewContent under string keys.
 */
package app.responses

import whatsnewapi.WhatsNewItem
import whatsnew.model.WhatsNewContent

interface ResponseMapper {

    fun map(response: Map<String, List<WhatsNewItem>>): Map<String, List<WhatsNewContent>>

}
