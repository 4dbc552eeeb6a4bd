/*
 * Gson response model holding one variantId string, filled in by reflection.
 */
package ru.zenvinex.search.internal.data.network.model

data class AdvertisementsJson(
    val variantId: String
)
