package ancillary4

import ancillary4.ProductOffer.Token
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import value.types.TransportType

/**
 * Базовое предложение сервиса Подбор РЖД
 *
 * @property recordIndex ссылочный номер типового набора
 * @property segmentIndex ссылочный номер перелета в наборе
 * @property carNumber номер вагона (по классификатору)
 * @property serviceClass класс обслуживания (по классификатору)
 */
sealed class RzdBeddingOffer(
    token: Token,
    price: Price,
    subgroup: ProductSubgroup,
    val recordIndex: Int,
    val segmentIndex: Int,
    val carNumber: RzdCarNumber,
    val serviceClass: RzdServiceClass,
) : ProductOffer(
    id = ProductOffer.createId(token),
    token = token,
    price = price,
    group = ProductType.RZD_BEDDING,
    subgroup = subgroup,
) {
    /**
     * Номер вагона
     */
    @JvmInline
    value class RzdCarNumber(
        val value: String,
    )

    /**
     * Предложение сервиса Подбор РЖД по пассажирам
     *
     * @property passengerIndices список идентификаторов пассажиров в записи
     */
    class PassengerRzdOffer(
        token: Token,
        price: Price,
        subgroup: ProductSubgroup,
        recordIndex: Int,
        segmentIndex: Int,
        val passengerIndices: Set<PassengerIndex>,
        carNumber: RzdCarNumber,
        serviceClass: RzdServiceClass,
        private val vehicleTypes: List<TransportType>,
    ) : RzdBeddingOffer(
        token = token,
        price = price,
        subgroup = subgroup,
        recordIndex = recordIndex,
        segmentIndex = segmentIndex,
        carNumber = carNumber,
        serviceClass = serviceClass,
    )

    /**
     * Предложение сервиса Подбор РЖД по месту
     *
     * @property berthNumber номер места
     */
    class BerthRzdOffer(
        token: Token,
        price: Price,
        subgroup: ProductSubgroup,
        recordIndex: Int,
        segmentIndex: Int,
        val berthNumber: Int,
        carNumber: RzdCarNumber,
        serviceClass: RzdServiceClass,
        private val vehicleTypes: List<TransportType>,
    ) : RzdBeddingOffer(
        token = token,
        price = price,
        subgroup = subgroup,
        recordIndex = recordIndex,
        segmentIndex = segmentIndex,
        carNumber = carNumber,
        serviceClass = serviceClass,
    )

    /**
     * Класс обслуживания
     */
    @JvmInline
    value class RzdServiceClass(
        val value: String,
    )
}
