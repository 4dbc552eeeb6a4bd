/*
 * An immutable set of per-passenger tariff selections. Each change returns a new instance that
 * carries forward the map it started from. Guest tariffs are added through withGuestTariff, and
 * withDefaultTariff puts a passenger back to their starting tariff.
 */
package app.passenger.tariff

import app.carriage.CarriageType
import passenger2.Passenger2 as Passenger
import app.passengers3.RailwayState
import seating2.PassengerSegment
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId

class TariffSelections(
    override val tariffs: Map<PassengerIndex, Tariff>,
) : BaseTariffSelections() {

    /**
     * This holds the map from the first public construction. The private constructor passes it on,
     * so resets always use the original tariffs.
     */
    private var defaultTariffs: Map<PassengerIndex, Tariff> = tariffs

    private constructor(
        tariffs: Map<PassengerIndex, Tariff>,
        defaultTariffs: Map<PassengerIndex, Tariff>
    ) : this(tariffs) {
        this.defaultTariffs = defaultTariffs
    }

    /**
     * The `!!` throws if the index had no tariff in the original map.
     */
    fun withDefaultTariff(
        index: PassengerIndex,
        segment: PassengerSegment,
        passengers: List<Passenger>,
        carriageType: CarriageType,
    ): TariffSelections = TariffSelections(
        tariffs + (index to defaultTariffs[index]!!),
        defaultTariffs
    )

    fun withGuestTariff(
        guestPassengerIndex: PassengerIndex,
        guestTariff: HostedTariff,
        segmentId: SegmentId,
        railwayState: RailwayState
    ): TariffSelections = TariffSelections(
        tariffs + (guestPassengerIndex to guestTariff),
        defaultTariffs
    )

    /**
     * Only tariffs are compared, so two instances with different defaultTariffs are still equal.
     * hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TariffSelections
        if (tariffs != other.tariffs) return false
        return true
    }

    override fun hashCode(): Int = tariffs.hashCode()
}
