/*
 * Assembles the carriage amenities row for one segment. It lists the carriage's utilities mapped
 * to icon-with-tooltip items, then a bedding item, then a warning item when electronic
 * registration is missing. buildServices does the work inside a Maybe, and the two private helpers
 * only choose icons and texts.
 */
package railway.attachment

import app.carriage.CarriageUtility
import app.railway2.SegmentProductLookup
import app.calrenia.IconWithTooltip
import railway.compartment.RailwayIcons
import railway.compartment.RailwayStrings
import jalrefen.CarriageUtilitiesItem
import seating2.PassengerSegment
import seating2.SegmentSelection
import train.mapping.toServiceItems
import io.reactivex.Maybe

class SegmentServicesMapper {

    /**
     * Yields null for electronic registration, so only its absence produces an item; listOfNotNull
     * below drops the null.
     */
    private fun createRegistrationService(hasElectronicRegistration: Boolean) =
        when (hasElectronicRegistration) {
            true -> null
            false -> IconWithTooltip(
                RailwayIcons.ic_no_electronic_registration,
                RailwayStrings.no_electronic_registration
            )
        }

    /**
     * Paid bedding takes precedence: with both flags true the paid tooltip is used, and with
     * neither the unavailable icon is used.
     */
    private fun createBeddingService(hasPaidBedding: Boolean, isBeddingInclude: Boolean) =
        when {
            hasPaidBedding -> IconWithTooltip(
                RailwayIcons.ic_bedding,
                RailwayStrings.bedding_paid
            )
            isBeddingInclude -> IconWithTooltip(
                RailwayIcons.ic_bedding,
                RailwayStrings.bedding_included
            )
            else -> IconWithTooltip(
                RailwayIcons.ic_bedding_unavailable,
                RailwayStrings.bedding_unavailable
            )
        }

    /**
     * Runs on subscription, not when called; it emits one item, and an exception thrown in the
     * lambda reaches subscribers as an error.
     */
    fun buildServices(
        segment: PassengerSegment,
        products: SegmentProductLookup,
        segmentSelection: SegmentSelection
    ) = Maybe.create<CarriageUtilitiesItem> { emitter ->
        val carriage = segment.getCarriage(segmentSelection.routeInfo)

        val hasPaidBedding = products.hasMatchingProducts(segmentSelection.id, segmentSelection.routeInfo)
        val isBeddingInclude = carriage.utilities.contains(CarriageUtility.BEDCLOTHES)
        val hasElectronicRegistration = carriage.hasElectronicRegistration

        val allUtils: List<IconWithTooltip> = carriage.utilities
            .toServiceItems()

        val beddingService = createBeddingService(hasPaidBedding, isBeddingInclude)

        val registrationService = createRegistrationService(hasElectronicRegistration)

        // Order is mapped utilities, then bedding, then the registration warning. Two items from
        // toServiceItems with electronic registration give three entries, and without it they give
        // four.
        val carriageUtils = allUtils + listOfNotNull(beddingService, registrationService)

        emitter.onSuccess(
            CarriageUtilitiesItem(
                segmentSelection.id,
                carriageUtils,
                carriage.hasSleepingPlaces()
            )
        )
    }
}
