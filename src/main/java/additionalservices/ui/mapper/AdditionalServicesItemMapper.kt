/*
 * Builds the flat list of rows a payment-details list shows for additional services: spacing rows,
 * section titles, service rows and a total row. Both public methods start the same way. When
 * markup is enabled they drop seat-selection and meal entries, then convert the rest through the
 * injected addon-service mapper. They append a baggage row from the baggage mapper only when
 * markup is off and a baggage price is given. mapGroupedItems then splits the rows into sections
 * by addition type, each under a title, and always ends with a total, while mapFlatItems lists the
 * rows without titles and adds the total only under markup.
 */
package additionalservices.ui.mapper

import additionalservices.model.AdditionType
import additionalservices.ui.titles.AdditionTitles
import app.format.PriceFormatter
import app.payment6.AdditionalServiceType
import app.payment6.PaymentAdditionalDetails
import payment.details.state.AdditionalPaymentDetailsInfoState
import payment.details.state.PaymentDetailsPriceInfoState
import payment.details.state.ServiceListItem
import app.core.text.Text
import ru.zenvinex.core.main.model.Price

/**
 * Holds no state besides the three injected mappers, so each call builds a new list from its
 * arguments alone.
 */
class AdditionalServicesItemMapper(
    private val currencyTool: PriceFormatter,
    private val additionalServicesUiMapper: AddonServiceWithVehicleMapper,
    private val baggageServiceUiMapper: BaggageServiceMapper
) {

    /**
     * This is an exhaustive when over AdditionType, so adding a constant to that enum stops
     * compilation until a title is chosen here.
     */
    private fun additionTypeTitleRes(
        additionType: AdditionType
    ): Int = when (additionType) {
        AdditionType.AVIA -> AdditionTitles.additionTypeAvia
        AdditionType.RZD -> AdditionTitles.additionTypeRzd
        AdditionType.GENERAL -> AdditionTitles.additionTypeGeneral
    }

    /**
     * Every row it returns carries groupIndex, and their positions start at indexInGroup.
     */
    fun mapGroupedItems(
        groupIndex: Int,
        indexInGroup: Int,
        additionalServices: List<PaymentAdditionalDetails>,
        baggagePrice: Price?,
        forceShowCents: Boolean,
        totalAdditionalServicePrice: Price,
        markupEnabled: Boolean
    ): List<ServiceListItem> {
        val result = mutableListOf<ServiceListItem>()
        val detailsList: MutableList<AdditionalPaymentDetailsInfoState> = mutableListOf()

        // With markupEnabled true, SEAT_SELECTION and MEAL entries are removed; with it false,
        // every entry passes unchanged.
        val filteredServices = additionalServices
            .filter { details ->
                with(details) {
                    !(markupEnabled &&
                        (type == AdditionalServiceType.SEAT_SELECTION ||
                            type == AdditionalServiceType.MEAL))
                }
            }

        detailsList.addAll(
            filteredServices
                .map { details ->
                    additionalServicesUiMapper
                        .mapAdditionalService(details, forceShowCents)
                }
        )

        // Baggage is appended after the services, so it comes last within its addition type; under
        // markup it is left out even when a price is given.
        if (!markupEnabled && baggagePrice != null) {
            detailsList.add(
                baggageServiceUiMapper.mapBaggage(
                    baggagePrice,
                    forceShowCents
                )
            )
        }

        var nextIndex = indexInGroup
        // groupBy keeps keys in the order they first appear in detailsList, so sections follow the
        // order of the input rows, not the declaration order of AdditionType.
        detailsList
            .groupBy { details -> details.addonUiType.additionType }
            .forEach { (additionType, additionalServicePriceList) ->
                if (additionalServicePriceList.isEmpty()) return@forEach
                // Each section restarts at indexInGroup: its spacing takes indexInGroup, its title
                // indexInGroup + 1, and its items start at indexInGroup + 2.
                result.add(
                    ServiceListItem.SpacingListItem(
                        groupIndex, indexInGroup,
                        ServiceListItem.SpacingListItem.SpacingSize.SPACING_16
                    )
                )
                result.add(
                    ServiceListItem.AdditionalServiceGroupTitle(
                        groupIndex, indexInGroup + 1,
                        Text.factory.ofResource(additionTypeTitleRes((additionType)))
                    )
                )
                // Each item takes two positions, spacing at index and the row at index + 1, so a
                // section with n items ends with index = indexInGroup + 2 + 2n.
                var index = indexInGroup + 2
                additionalServicePriceList.forEach { item: AdditionalPaymentDetailsInfoState ->
                    result.add(
                        ServiceListItem.SpacingListItem(
                            groupIndex, index,
                            ServiceListItem.SpacingListItem.SpacingSize.SPACING_8
                        )
                    )
                    result.add(
                        ServiceListItem.PaymentDetailsListItem(
                            groupIndex, index + 1,
                            item
                        )
                    )
                    index += 2
                }
                // nextIndex ends as the end of the largest section. With indexInGroup 0 and
                // sections of 2 and 1 items, index ends at 6 and 4, so nextIndex is 6, the closing
                // spacing takes 6 and the total takes 7. With no rows, nextIndex stays at
                // indexInGroup.
                nextIndex = maxOf(nextIndex, index)
            }
        // The closing spacing and total are added even when no service rows were produced, so an
        // empty input still yields these two rows.
        result.add(
            ServiceListItem.SpacingListItem(
                groupIndex,
                nextIndex,
                ServiceListItem.SpacingListItem.SpacingSize.SPACING_12
            )
        )
        result.add(
            ServiceListItem.TotalPaymentDetailsListItem(
                groupIndex,
                nextIndex + 1,
                PaymentDetailsPriceInfoState(
                    titleText = Text.factory.ofResource(AdditionTitles.totalAdditionalServicesLabel),
                    priceText = Text.factory.ofString(
                        currencyTool.formatPrice(
                            totalAdditionalServicePrice
                        )
                    )
                )
            )
        )

        // toList returns a new read-only list, so the mutable builder does not leave this method.
        return result.toList()
    }

    /**
     * Lays out the same rows without section titles, under the fixed group index 1, with positions
     * counting up from 1.
     */
    fun mapFlatItems(
        additionalServices: List<PaymentAdditionalDetails>,
        baggagePrice: Price?,
        forceShowCents: Boolean,
        totalAdditionalServicePrice: Price,
        markupEnabled: Boolean
    ): List<ServiceListItem> {
        val result = mutableListOf<ServiceListItem>()
        var index = 1
        val detailsList: MutableList<AdditionalPaymentDetailsInfoState> = mutableListOf()

        val filteredServices = additionalServices
            .filter { details ->
                with(details) {
                    !(markupEnabled &&
                        (type == AdditionalServiceType.SEAT_SELECTION ||
                            type == AdditionalServiceType.MEAL))
                }
            }

        detailsList.addAll(
            filteredServices
                .map { details -> additionalServicesUiMapper.mapAdditionalService(details, forceShowCents) }
        )

        if (!markupEnabled && baggagePrice != null) {
            detailsList.add(baggageServiceUiMapper.mapBaggage(baggagePrice, forceShowCents))
        }

        // Each item takes two consecutive positions. With two items, the spacings take 1 and 3 and
        // the rows take 2 and 4, which leaves index at 5.
        detailsList.forEach { item ->
            result.add(
                ServiceListItem.SpacingListItem(
                    1, index,
                    ServiceListItem.SpacingListItem.SpacingSize.SPACING_8
                )
            )
            index++
            result.add(
                ServiceListItem.PaymentDetailsListItem(
                    1, index,
                    item
                )
            )
            index++
        }

        // Unlike mapGroupedItems, this adds the total only under markup; in the example above, the
        // spacing takes 5 and the total takes 6. Without markup the list ends at the last service
        // row, and with no items it is empty.
        if (markupEnabled) {
            result.add(
                ServiceListItem.SpacingListItem(
                    1, index,
                    ServiceListItem.SpacingListItem.SpacingSize.SPACING_12
                )
            )
            index++
            result.add(
                ServiceListItem.TotalPaymentDetailsListItem(
                    1,
                    index,
                    PaymentDetailsPriceInfoState(
                        titleText = Text.factory.ofResource(AdditionTitles.totalAdditionalServicesLabel),
                        priceText = Text.factory.ofString(
                            currencyTool.formatPrice(
                                totalAdditionalServicePrice
                            )
                        )
                    )
                )
            )
        }

        return result.toList()
    }
}
