/*
 * Serializable insurance packet description whose code, title and insurance type are all non-null.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

import java.io.Serializable

class InsurancePacketJson(
    val code: String,
    val title: String,
    val insuranceType: String,
): DescriptionJson, Serializable
