/*
 * Builds a price toggle from the first ToggleText in buttons, keeping textOff and filling textOn
 * with price via format; returns null without a toggle or price.
 */
@file:JvmName("PriceButtonFactory")

package additionalservices

import app.info.content.TextContent

fun buildPriceButton(
    price: String?,
    buttons: List<TextContent>,
): TextContent.ToggleText? {
    val toggle = buttons.filterIsInstance<TextContent.ToggleText>().firstOrNull()
    return if (toggle != null && price != null) {
        TextContent.ToggleText(
            toggle.textOff,
            toggle.textOn.format(price),
        )
    } else {
        null
    }
}
