/*
 * Wraps the three OrderChangesRepository calls for an order's schedule changes and turns the
 * loaded response into domain types. Acknowledge and confirm drop the response body and report
 * only completion or an error. Load maps the body through toChangeSet, which sends each
 * ChangeInfoJson through toChange and picks one change type by its template. Missing strings
 * become empty, and a missing violation flag counts as false.
 */
package orderchangesdata

import flight.change.Airport
import flight.change.ChangeAction
import flight.change.ChangeSet
import flight.change.FlightSegment
import flight.change.NewSegment
import flight.change.PassengerChange
import flight.change.RouteChange
import flight.change.SegmentReplacement
import flight.change.TerminalSegment
import flight.change.UpdatedSegment
import orderchanges.api.OrderChangesRepository
import ru.zenvinex.order_changes.data.network.model.AirportJson
import ru.zenvinex.order_changes.data.network.model.ChangeInfoJson
import ru.zenvinex.order_changes.data.network.model.ChangeTemplateJson
import ru.zenvinex.order_changes.data.network.model.OperationJson
import ru.zenvinex.order_changes.data.network.model.OrderChangesResponse
import io.reactivex.Completable
import io.reactivex.Single

/**
 * An order's schedule changes: acknowledging them (fetch), confirming the new segments (subscribe)
 * and loading them as a ChangeSet. Changes of an unknown template are left out.
 */
class OrderChangesRepo(private val repository: OrderChangesRepository) {

    fun fetchChanges(authToken: String, token: String): Completable = repository.acknowledgeChanges(authToken, token).ignoreElement()

    fun subscribeChanges(authToken: String, token: String): Completable = repository.confirmSegments(authToken, token).ignoreElement()

    /**
     * The map runs only when the Single succeeds, so an error from getOrderChanges passes through
     * unmapped.
     */
    fun loadChanges(authToken: String, token: String): Single<ChangeSet> = repository.getOrderChanges(authToken, token).map { it.toChangeSet() }

    private fun OrderChangesResponse.toChangeSet() = ChangeSet(
        when (operation) {
            OperationJson.CONFIRM -> ChangeAction.CONFIRM
            OperationJson.ACKNOWLEDGE -> ChangeAction.ACKNOWLEDGE
            OperationJson.CONTACT_SUPPORT -> ChangeAction.CONTACT_SUPPORT
            // A response with no operation still gives a ChangeSet, with action EMPTY and whatever
            // changes it carries.
            null -> ChangeAction.EMPTY
        },
        changes.orEmpty().mapNotNull { it.toChange() },
    )

    /**
     * Returns null when the template is absent, and the caller's mapNotNull drops that result. For
     * example, three changes where one has a null template give a two-item list.
     */
    private fun ChangeInfoJson.toChange() = when (templateKey as ChangeTemplateJson?) {
        // Departure-time changes become UpdatedSegment and arrival-time changes become NewSegment.
        // Both take the same five values in the same order.
        ChangeTemplateJson.NEW_DEPARTURE_TIME -> UpdatedSegment(departureCity.orEmpty(), arrivalCity.orEmpty(), date.orEmpty(), time.orEmpty(), connectionTimeViolated == true)
        ChangeTemplateJson.NEW_ARRIVAL_TIME -> NewSegment(departureCity.orEmpty(), arrivalCity.orEmpty(), date.orEmpty(), time.orEmpty(), connectionTimeViolated == true)
        ChangeTemplateJson.NEW_TERMINAL -> TerminalSegment(departureCity.orEmpty(), arrivalCity.orEmpty(), terminal.orEmpty(), date.orEmpty(), time.orEmpty(), connectionTimeViolated == true)
        ChangeTemplateJson.CANCELLATION -> RouteChange(departureCity.orEmpty(), arrivalCity.orEmpty())
        // The replaced segment carries only its flight number; its other text fields are empty and
        // its airports are null. Replacement segments keep their own data, with null airports
        // where the JSON has none.
        ChangeTemplateJson.REPLACEMENT -> SegmentReplacement(
            FlightSegment(replacedSegmentInfo?.flightNumber.orEmpty(), "", "", "", null, "", "", "", null),
            replacementSegments.orEmpty().map {
                FlightSegment(
                    it.flightNumber.orEmpty(), it.departureDate.orEmpty(), it.departureTime.orEmpty(), it.departureCity.orEmpty(),
                    it.departureAirport?.toAirport(), "", it.arrivalTime.orEmpty(), it.arrivalCity.orEmpty(),
                    it.arrivalAirport?.toAirport(),
                )
            },
            connectionTimeViolated == true,
        )
        ChangeTemplateJson.NEW_EQUIPMENT -> PassengerChange(departureCity.orEmpty(), arrivalCity.orEmpty(), date.orEmpty(), time.orEmpty(), equipment.orEmpty())
        null -> null
    }

    private fun AirportJson.toAirport() = Airport(name, code)
}
