/*
 * Maps VIP status and screen texts into a VipScreenContentUi wrapped in Outcome. It yields
 * Outcome.Error with a bare Exception when the state or the content is missing. Otherwise the
 * subtitle is textTwo with %s swapped for the formatted price, or empty when there is no price.
 */
package app.meal

import additionalservices.AdditionalContent
import additionalservices.buildPriceButton
import app.format.PriceFormatter
import app.info.content.InformationVipScreen
import app.insurance.VipStatus
import core.result.Outcome

internal class VipContentMapper(
    private val currencyTool: PriceFormatter
) {

    fun toVipContentUi(
        content: AdditionalContent<VipStatus, InformationVipScreen>
    ) = if (content.content == null || content.state == null) {
        Outcome.Error(Exception())
    } else {
        val vipStatus = content.state?.data
        // mappedPrice is null when the status or its price is null. The same value feeds both the
        // subtitle and the price toggle button.
        val mappedPrice = vipStatus?.price?.let { currencyTool.formatPrice(it) }

        Outcome.Value(
            VipScreenContentUi(
                isSelected = content.state!!.isSelected,
                toolBar = content.content!!.mainTitle,
                title = content.content!!.textOne,
                subtitle = mappedPrice?.let { content.content!!.textTwo.replace(oldValue = "%s", newValue = it) }.orEmpty(),
                listContent = content.content!!.listContent,
                toggleButton = buildPriceButton(
                    price = mappedPrice,
                    buttons = content.content!!.buttons
                ),
                rule = content.content!!.rule
            )
        )
    }
}
