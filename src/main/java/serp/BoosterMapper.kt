/*
 * Maps promo boosters to analytics names; for example, a list holding PROMO gives one map from
 * "name" to "advertisement".
 */
package serp

import booking.search.PromoType

fun boosterName(searchBooster: PromoType): String = when (searchBooster) {
    PromoType.PROMO -> "advertisement"
}

fun List<PromoType>.boosterNames(): List<Map<String, String>> {
    return map { mapOf("name" to boosterName(it)) }
}
