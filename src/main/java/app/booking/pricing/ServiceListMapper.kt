/*
 * Flattens the payment details' additional services into order list rows with no grouping by type.
 * When anything remains after the filter, it adds a spacer and a title as a header. Then it adds a
 * spacer and a price row for each service, with prices formatted by PriceFormatter.
 */
package app.booking.pricing

import app.booking.order.OrderItem
import app.booking.order.OrderItem.PriceInfo
import app.core.text.Text
import app.format.PriceFormatter
import app.payment6.AdditionalServiceType
import app.payment6.PaymentDetails

class ServiceListMapper(
    private val currencyTool: PriceFormatter,
) {

    fun buildAdditionalServiceItems(
        details: PaymentDetails,
        groupIndex: Int,
        indexInGroup: Int,
    ): List<OrderItem> = buildList {
        var currentIndex = indexInGroup
        // MEAL, RZD_BEDDING and SEAT_SELECTION services are left out, the same set that
        // AdditionalServicesMapper drops.
        val additionalServices = details.additionalServices
            .filterNot {
                it.type == AdditionalServiceType.MEAL ||
                        it.type == AdditionalServiceType.RZD_BEDDING ||
                        it.type == AdditionalServiceType.SEAT_SELECTION
            }
        // The header is skipped for an empty list, so the function then returns an empty list.
        // Each row uses one index: indexInGroup 0 with three services yields two header rows and
        // six service rows at indices 0 to 7.
        if (additionalServices.isNotEmpty()) {
            add(
                OrderItem.Spacing(
                    groupIndex,
                    currentIndex++,
                    OrderItem.Spacing.SpacingSize.SPACING_24
                )
            )
            add(
                OrderItem.AdditionalServiceTitle(
                    groupIndex,
                    currentIndex++,
                    Text.ofResource(StringRes.ADDITIONAL_SERVICES)
                )
            )
        }

        additionalServices.forEach { service ->
            add(
                OrderItem.Spacing(
                    groupIndex,
                    currentIndex++,
                    OrderItem.Spacing.SpacingSize.SPACING_8
                )
            )
            add(
                PriceInfo(
                    groupIndex = groupIndex,
                    indexInGroup = currentIndex++,
                    title = service.title,
                    priceText = Text.ofString(
                        currencyTool.formatPrice(
                            service.price,
                            toRoundValue = true,
                        )
                    ),
                )
            )
        }
    }

}
