/*
 * Converts a ZendaRio seat position from the network model into the domain ZendaRioAncillary. It
 * maps the across and along strings to enum values and passes the product info through unchanged.
 */
package cyrovia

import ancillary.AncProductInfo
import ancillary.ZendaRioAncillary
import ru.zenvinex.feature_cyrovia.data.network.model.products.ZendaRioPositionJson

class ZendaRioPositionMapper {
    /**
     * Both axes use the string "middle". That does not clash, because each when only compares
     * against its own axis's constants.
     */
    private companion object {
        @Deprecated("")
        internal const val ONLINE_REGISTRATION_ACROSS_AISLE = "aisle"
        @Deprecated("")
        internal const val ONLINE_REGISTRATION_ACROSS_MIDDLE = "middle"
        @Deprecated("")
        internal const val ONLINE_REGISTRATION_ACROSS_WINDOW = "window"

        @Deprecated("")
        internal const val ONLINE_REGISTRATION_ALONG_FRONT = "front"
        @Deprecated("")
        internal const val ONLINE_REGISTRATION_ALONG_MIDDLE = "middle"
        @Deprecated("")
        internal const val ONLINE_REGISTRATION_ALONG_BACK = "back"
    }

    /**
     * Builds a new ZendaRioAncillary on each call, and the class holds no fields, so one mapper
     * instance can be shared.
     */
    fun toSeatPreference(json: ZendaRioPositionJson, info: AncProductInfo) =
        ZendaRioAncillary(
            ZendaRioAncillary.Position(
                across = when (json.position.across) {
                    ONLINE_REGISTRATION_ACROSS_AISLE -> ZendaRioAncillary.SeatAcross.AISLE
                    ONLINE_REGISTRATION_ACROSS_MIDDLE -> ZendaRioAncillary.SeatAcross.CENTER
                    ONLINE_REGISTRATION_ACROSS_WINDOW -> ZendaRioAncillary.SeatAcross.WINDOW
                    else -> ZendaRioAncillary.SeatAcross.ANY
                },
                along = when (json.position.along) {
                    ONLINE_REGISTRATION_ALONG_FRONT -> ZendaRioAncillary.SeatAlong.FRONT
                    ONLINE_REGISTRATION_ALONG_BACK -> ZendaRioAncillary.SeatAlong.BACK
                    ONLINE_REGISTRATION_ALONG_MIDDLE -> ZendaRioAncillary.SeatAlong.MIDDLE
                    else -> ZendaRioAncillary.SeatAlong.ANY
                }
            ),
            info
        )

}
