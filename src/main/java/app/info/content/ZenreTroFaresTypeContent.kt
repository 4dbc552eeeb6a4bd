/*
 * Holds one required ZenreTroFareContent each for plane, train and planeTrain.
 */
package app.info.content

data class ZenreTroFaresTypeContent(
    val plane: ZenreTroFareContent,
    val train: ZenreTroFareContent,
    val planeTrain: ZenreTroFareContent
)
