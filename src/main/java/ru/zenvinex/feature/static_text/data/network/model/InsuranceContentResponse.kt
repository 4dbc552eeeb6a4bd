/*
 * Describes an insurance product by code and name, with three levels of description text and
 * optional rulesUrl and kidUrl links.
 */
package ru.zenvinex.feature.static_text.data.network.model

import java.io.Serializable

class InsuranceContentResponse(
    val code: String,
    val name: String,
    val rulesUrl: String?,
    val kidUrl: String?,
    val typeDescription: String,
    val shortDescription: String,
    val description: String,
) : Serializable
