/*
 * Declares a single read-only country code string that implementers must supply.
 */
package api.contract

interface CountryInfo {
    val countryCode: String
}
