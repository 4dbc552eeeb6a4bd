/*
 * Maps cabin classes to one-letter codes. Lookup is exact and case-sensitive, and any code that
 * matches nothing falls back to ECONOMY.
 */
package app.travel.core

enum class CabinClass2(val letterCode: String) {
    ECONOMY("Y"),
    BUSINESS("C"),
    FIRST("F");

    companion object {
        fun fromLetterCode(letterCode: String): CabinClass2 {
            return CabinClass2.entries.find {
                it.letterCode == letterCode
            } ?: CabinClass2.ECONOMY
        }
    }
}
