/*
 * Combines a header list of ZenreTroContent with a ZenreTroFaresTypeContent that may be null.
 */
package app.info.content

data class ZenreTroGeneralContent(
    val header: List<ZenreTroContent>,
    val fares: ZenreTroFaresTypeContent?
)
