/*
 * Pairs ZendaRio items with one OnlineRegistrationsInfo and marks the pair as an AncEvent.
 */
package ancillary5

data class AncillaryZendaRioWithInfo(
    val data: List<AncillaryItem.ZendaRioItem>,
    val info: OnlineRegistrationsInfo
): AncEvent
