/*
 * DescriptionJson data class holding only a title, also java.io Serializable.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

import java.io.Serializable

data class ZenreTroJson(
    val title: String
) : DescriptionJson, Serializable
