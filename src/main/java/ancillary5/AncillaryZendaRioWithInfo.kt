package ancillary5

/**
 * Implements AncEvent, so it can be passed wherever an AncEvent is expected.
 */
data class AncillaryZendaRioWithInfo(
    val data: List<AncillaryItem.ZendaRio>,
    val info: OnlineRegistrationsInfo
): AncEvent
