/*
 * Lists three age categories, each pairing a string key with a starting age in years, plus one
 * shared year constant.
 */
package ru.zenvinex.core.main.model

enum class AgeType(val age: String, val startYears: Int) {
    ADULT("adult", 12),
    CHILD("child", 2),
    INFANT("infant", 0);

    companion object {
        const val BIRTH_CERTIFICATE_YEARS_ALLOWED = 14
    }
}
