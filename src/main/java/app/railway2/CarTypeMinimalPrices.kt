/*
 * Exposes a list of carriage types, each paired with its minimal price, as the price entries of a
 * PricedSegment.
 */
package app.railway2

import app.carriage.CarriageType
import ru.zenvinex.core.main.model.Price
import seating2.PricedSegment

class CarTypeMinimalPrices(carTypeMinimalPrice: List<Pair<CarriageType, Price>>) : PricedSegment {
    override val priceEntries: List<Pair<CarriageType, Price>> = carTypeMinimalPrice
}
