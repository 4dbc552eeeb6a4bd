package ru.zenvinex.api.account.model.price_subscription

/**
 * Wire values for a subscription place type. They must match the server strings exactly.
 */
const val PLACE_TYPE_CITY_STRING = "city"

const val PLACE_TYPE_AIRPORT_STRING = "airport"
