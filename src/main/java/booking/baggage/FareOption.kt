package booking.baggage

import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.searchfare.ExchangeOptionJson
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.api.booking.model.searchfare.ReturnableOptionJson
import ru.zenvinex.api.booking.model.searchfare.SeatSelectionOptionJson

/**
 * A fare option for selected segments with price and offer terms
 */
public class FareOption(
    public val previousCabinClass: String,
    public val id: String,
    public val name: String,
    public val cost: Long,
    public val baggage: List<FareVariantJson.BaggageJson>,
    public val refundableOption: ReturnableOptionJson?,
    public val changeableOption: ExchangeOptionJson?,
    public val seatSelectionOption: SeatSelectionOptionJson?,
    public val tripIndex: Int,
    public val bookingSegmentJson: List<BookingSegmentJson>
)
