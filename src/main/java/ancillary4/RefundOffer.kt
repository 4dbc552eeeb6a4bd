package ancillary4

import ancillary4.ProductOffer.Token
import ru.zenvinex.core.main.model.Price
import value.types.TransportType

/**
 * Предложение сервиса Оформление возврата
 *
 * @property vehicleTypes типы транспорта, к которым может быть применено
 */
class RefundOffer(
    token: Token,
    price: Price,
    subgroup: ProductSubgroup,
    private val vehicleTypes: List<TransportType>,
) : ProductOffer(
    id = ProductOffer.createId(token),
    token = token,
    price = price,
    group = ProductType.REFUND,
    subgroup = subgroup,
)
