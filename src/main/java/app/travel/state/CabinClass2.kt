package app.travel.state

/**
 * @property ids коды классов обслуживания.
 */
enum class CabinClass2(val ids: List<String>) {
    /**
     * Economy has two codes, so a lookup by code must search each ids list.
     */
    ECONOMY(listOf("Y", "B")),
    COMFORT(listOf("W")),
    BUSINESS(listOf("C")),
    FIRST(listOf("F")),
}
