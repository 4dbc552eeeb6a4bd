/*
 * A function type: invoking it turns a railway state into preferred-seat JSON records.
 */
package railway.mapping

import app.passengers3.RailwayState
import ru.zenvinex.railway.data.network.model.RailwayPreferredSeatsForRecordJson

interface RailwayPreferredSeatsMapper : (RailwayState) -> List<RailwayPreferredSeatsForRecordJson>
