/*
 * Maps VIP status plus banner texts into BannerContentUi, returning a default banner when the
 * state or the content is missing. Otherwise it copies the flags, uses mainDescription as the
 * title, puts the formatted price into textOne, and takes the first toggle button and the first
 * single-text button.
 */
package app.meal

import additionalservices.AdditionalContent
import app.format.PriceFormatter
import app.info.content.InformationVipBanner
import app.info.content.TextContent
import app.insurance.VipStatus

internal class SeatSummaryMapper(
    private val currencyTool: PriceFormatter
) {

    fun toSummaryUi(
        content: AdditionalContent<VipStatus, InformationVipBanner>
    ): BannerContentUi =
        if (content.state == null || content.content == null) {
            BannerContentUi()
        } else {
            val vipStatus = content.state?.data
            // A null price leaves description as an empty string rather than showing the
            // raw template.
            val mappedPrice = vipStatus?.price?.let { currencyTool.formatPrice(it) }

            BannerContentUi(
                isEnabled = content.state!!.isEnabled,
                isSelected = content.state!!.isSelected,
                title = content.content!!.mainDescription,
                description = mappedPrice?.let {
                    // Every occurrence of %s in textOne is replaced, not just the first.
                    content.content!!.textOne.replace(oldValue = "%s", newValue = it)
                }.orEmpty(),
                subscribeBtn = content.content!!.buttons
                    .filterIsInstance<TextContent.ToggleText>()
                    .firstOrNull(),
                moreBtn = content.content!!.buttons
                    .filterIsInstance<TextContent.SingleText>()
                    .firstOrNull()
            )
        }
}
