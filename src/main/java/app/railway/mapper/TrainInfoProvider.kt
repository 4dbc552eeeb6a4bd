/*
 * Creates a Train from a network train record for one segment: carriages come from
 * CarriageListProvider for that segment, the number is copied, and the name sets the brand.
 */
package app.railway.mapper

import app.train.Train
import app.train.TrainBrand
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.railway.data.network.model.TrainJson

class TrainInfoProvider(private val trainJson: TrainJson, private val segmentId: SegmentId) : Function0<Train> {

    private fun toTrainBrand(brand: String?): TrainBrand {
        // Only an exact, case-sensitive match of the fixed name gives SapsanBrand; null gives
        // EmptyBrand, and any other name becomes OtherBrand.
        return when {
            brand == "САПСАН" -> TrainBrand.SapsanBrand(brand)
            brand == null -> TrainBrand.EmptyBrand
            else -> TrainBrand.OtherBrand(brand)
        }
    }

    override operator fun invoke(): Train {
        val carriages = CarriageListProvider(trainJson.cars, segmentId)()
        return Train.create(
            carriages,
            trainJson.trainNumber,
            toTrainBrand(trainJson.trainName)
        )
    }
}
