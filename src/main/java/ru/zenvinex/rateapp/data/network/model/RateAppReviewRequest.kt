package ru.zenvinex.rateapp.data.network.model

/**
 * Every field is a String, including score and screen size; only the store and market URLs may be
 * null.
 */
class RateAppReviewRequest(
    val appDeviceOSVersion: String,
    val appDeviceModel: String,
    val appPlatform: String,
    val appPackage: String,
    val appUrl: String?,
    val appMarketUrl: String?,
    val appDeviceLanguage: String,
    val source: String,
    val type: String,
    val score: String,
    val text: String,
    val appDeviceScreenWidth: String,
    val appDeviceScreenHeight: String,
    val appDeviceLanguageLegacy: String,
    val appDeviceManufacturer: String,
    val appDeviceOS: String,
    val appVersion: String
)
