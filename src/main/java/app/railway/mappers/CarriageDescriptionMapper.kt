/*
 * Builds the description row for one segment's chosen carriage as a Maybe. It reads the segment's
 * seat map and carriage-type selection from RailwayState, finds the carriage whose id equals the
 * selection's routeInfo, and copies carriage and train fields into one adapter item, with the type
 * name resolved through the pricing component's type code.
 */
package app.railway.mappers

import app.orders.di.OrdersComponent
import app.passengers3.RailwayState
import seats.CarriageDescriptionSeatsAdapterItem
import ru.zenvinex.core.main.model.SegmentId
import io.reactivex.Maybe

class CarriageDescriptionMapper(private val railwayComponent: OrdersComponent) {
    fun mapCarriageDescription(
        segmentId: SegmentId,
        railwayState: RailwayState,
    ): Maybe<CarriageDescriptionSeatsAdapterItem> {
        return Maybe.create { emitter ->
            val (train, segmentSelection) = railwayState.seatMap[segmentId] to railwayState.carriageType[segmentId]
            // If no carriage matches, !! throws inside Maybe.create, so the returned Maybe signals
            // an error instead of emitting a value.
            val carriage = train.findCarriage { it.id == segmentSelection.routeInfo }!!
            emitter.onSuccess(
                CarriageDescriptionSeatsAdapterItem(
                    segmentId,
                    railwayComponent.pricing.getTypeCode(carriage.type),
                    carriage.carriageNumber.value,
                    carriage.carDescription,
                    carriage.serviceClass.value,
                    carriage.carCarrier.name,
                    train.trainNumber,
                    train.trainBrand.name
                )
            )
        }
    }
}
