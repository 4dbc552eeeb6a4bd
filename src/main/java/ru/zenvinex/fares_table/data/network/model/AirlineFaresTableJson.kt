/*
 * Serializable fares table: an optional title plus rows, each holding a title and columns with an
 * optional icon flag, notice and text.
 */
package ru.zenvinex.fares_table.data.network.model

import java.io.Serializable

class AirlineFaresTableJson(
	val title: String?,
	val table: List<Row>?
) : Serializable {
    class Row(
	    val title: String?,
	    val cols: List<Col> = emptyList()
    ) : Serializable
    class Col(
	    val icon: Boolean? = null,
	    val notice: String? = null,
	    val text: String? = null,
    ) : Serializable
}
