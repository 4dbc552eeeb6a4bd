/*
 * Adds an optional product payload to the base additional-service contract.
 */
package booking

import ru.zenvinex.api.booking.model.steptwo.ProductJson
import ru.zenvinex.api.remote.models.additional.BaseAdditionalService

interface AdditionalService2 : BaseAdditionalService {
    val product: ProductJson?
}
