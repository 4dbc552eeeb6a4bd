/*
 * DescriptionJson data class wrapping a nested position with across and along strings.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

data class ZendaRioPositionJson(
    val position: Data
) : DescriptionJson {

    class Data(val across: String, val along: String)

}
