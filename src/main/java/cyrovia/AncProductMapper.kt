/*
 * Contract for turning one ancillary product JSON into a domain ancillary, or null.
 */
package cyrovia

import ancillary.AncillaryProduct
import ru.zenvinex.feature_cyrovia.data.network.model.products.AncProductJson

internal interface AncProductMapper : (AncProductJson) -> AncillaryProduct?
