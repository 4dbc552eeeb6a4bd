/*
 * Models a titled fares table made of rows, each with a title and columns holding optional text, a
 * notice and an icon flag; every field is nullable.
 */
package ru.zenvinex.feature.static_text.data.network.model

import java.io.Serializable

class AdditionalFaresTableResponse(
    val title: String?,
    val table: List<Row>?,
) : Serializable {
    class Row(
        val title: String?,
        val cols: List<Col>?,
    ) : Serializable

    class Col(
        val icon: Boolean? = null,
        val notice: String? = null,
        val text: String? = null,
    ) : Serializable
}
