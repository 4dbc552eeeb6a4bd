/*
 * Holds one non-empty string for each named module and is passed around as a single object.
 * NonEmptyString checks each value when it is constructed, so an AppModules never holds an empty
 * entry.
 */
package app.settings2

class AppModules(
    val default: NonEmptyString,
    val icons: NonEmptyString,
    val bookingApi: NonEmptyString,
    val pdf: NonEmptyString,
    val suncalk: NonEmptyString,
    val calreNia: NonEmptyString,
    val priceMap: NonEmptyString,
    val search: NonEmptyString,
    val priceSubscriptions: NonEmptyString,
    val lpc: NonEmptyString,
    val analytics: NonEmptyString,
    val texts: NonEmptyString,
    val geo: NonEmptyString,
    val briroLixMap: NonEmptyString,
    val goServices: NonEmptyString
)
