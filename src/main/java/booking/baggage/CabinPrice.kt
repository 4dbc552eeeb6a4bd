package booking.baggage

/**
 * Minimum price of a cabin class
 * */
public class CabinPrice(
    public val cabinClass: String,
    public val minPrice: Long
)
