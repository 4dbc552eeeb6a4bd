/*
 * Turns the payment details' additional services into an ordered run of order list rows, grouped
 * by addition type. MEAL, RZD_BEDDING and SEAT_SELECTION services are dropped. The rest go through
 * the injected UI mapper and are bucketed by type. Each bucket becomes a header block, then one
 * spacer and one price row per service, and every row takes the next index from a counter that
 * starts at the caller's indexInGroup.
 */
package app.booking.pricing

import additionalservices.model.AdditionType
import additionalservices.ui.mapper.AddonServiceWithVehicleMapper
import app.booking.order.OrderItem
import app.booking.order.OrderItem.PriceInfo
import app.booking.order.OrderItem.Spacing.SpacingSize
import app.core.text.Text
import app.payment6.AdditionalServiceType
import app.payment6.PaymentDetails
import resources.AdditionTitles

class AdditionalServicesMapper(
    private val additionalServicesUiMapper: AddonServiceWithVehicleMapper,
) {

    /**
     * The when over AdditionType is exhaustive, so a new enum value will not compile until it is
     * given a title resource here.
     */
    private fun getGroupTitleRes(additionType: AdditionType): Int {
        return when (additionType) {
            AdditionType.AVIA -> AdditionTitles.AVIA
            AdditionType.RZD -> AdditionTitles.RZD
            AdditionType.GENERAL -> AdditionTitles.GENERAL
        }
    }

    /**
     * Returns an empty list when no services survive the filter. Each row uses exactly one index,
     * so the caller's next free index is indexInGroup plus the returned size. For example,
     * indexInGroup 3 with one type holding two services gives four header rows and four service
     * rows at indices 3 to 10.
     */
    fun buildGroupedServiceItems(
        details: PaymentDetails,
        groupIndex: Int,
        indexInGroup: Int,
    ): List<OrderItem> = buildList {
        var currentIndex = indexInGroup
        val additionalServices = details.additionalServices
            .filterNot {
                it.type == AdditionalServiceType.MEAL ||
                        it.type == AdditionalServiceType.RZD_BEDDING ||
                        it.type == AdditionalServiceType.SEAT_SELECTION
            }
        // forceShowCents = true is passed to the UI mapper for every service. groupBy keeps the
        // buckets in the order their type first appears in the filtered list, and that sets the
        // on-screen group order.
        val additionalPaymentDetailsInfoState = additionalServices
            .map { additionalServicesUiMapper.mapAdditionalService(it, forceShowCents = true) }
            .groupBy { item -> item.addonUiType.additionType }
        additionalPaymentDetailsInfoState.onEach { (additionType, typeItems) ->
            if (typeItems.isNotEmpty()) {
                add(
                    OrderItem.Spacing(
                        groupIndex,
                        currentIndex++,
                        SpacingSize.SPACING_24,
                    )
                )
                // The same ADDITIONAL_SERVICES title is added once per type bucket, not once for
                // the whole list.
                add(
                    OrderItem.AdditionalServiceTitle(
                        groupIndex,
                        currentIndex++,
                        Text.ofResource(StringRes.ADDITIONAL_SERVICES),
                    )
                )
                add(
                    OrderItem.Spacing(
                        groupIndex,
                        currentIndex++,
                        SpacingSize.SPACING_16,
                    )
                )
                add(
                    OrderItem.SubTitle(
                        groupIndex,
                        currentIndex++,
                        Text.ofResource(getGroupTitleRes(additionType)),
                    )
                )

                typeItems.onEach { service ->
                    add(
                        OrderItem.Spacing(
                            groupIndex,
                            currentIndex++,
                            SpacingSize.SPACING_8,
                        )
                    )
                    add(
                        PriceInfo(
                            groupIndex = groupIndex,
                            indexInGroup = currentIndex++,
                            title = service.titleText,
                            priceText = service.priceText,
                        )
                    )
                }

            }
        }

    }
}
