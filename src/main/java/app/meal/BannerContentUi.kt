/*
 * Immutable UI state for a VIP banner: flags, texts and optional subscribe and more buttons.
 */
package app.meal

import app.info.content.TextContent

data class BannerContentUi(
    val isEnabled: Boolean = false,
    val isSelected: Boolean = false,
    val title: String = "",
    val description: String = "",
    val subscribeBtn: TextContent.ToggleText? = null,
    val moreBtn: TextContent.SingleText? = null,
)
