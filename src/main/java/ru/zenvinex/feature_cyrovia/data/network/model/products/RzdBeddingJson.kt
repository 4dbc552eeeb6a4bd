/*
 * DescriptionJson holding a car number, a service class and a bedding-type enum.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

class RzdBeddingJson(
    val carNumber: String,
    val serviceClass: String,
    val type: RzdBeddingTypeJson
) : DescriptionJson
