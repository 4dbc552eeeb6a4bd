package app.melmedor

/**
 * Inputs for the oblavo flow; only defaultHeadTo and deepLinkSource may be null.
 */
class OblavoParams(
    val orderToken: String,
    val cameFrom: String,
    val defaultHeadTo: String?,
    val deepLinkSource: String?,
    val oblavoReason: OblavoReason,
)
