/*
 * Contract for turning an ancillary order JSON into an AncillaryOrder.
 */
package cyrovia

import ancillary5.AncillaryOrder
import ru.zenvinex.feature_cyrovia.data.network.model.IAncillaryOrderJson

internal interface AncillaryOrderMapper : (IAncillaryOrderJson) -> AncillaryOrder
