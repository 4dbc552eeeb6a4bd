package app.hotel.navigation

/**
 * The screen a hotel aggregator link is opened from; label goes into the link's "label" parameter.
 */
enum class NavigationStep(val label: String) {
    FLIGHTS_HOME("flights_home"),
    HOW_TO_EARN("how_to_earn"),
    HOTELS("hotels"),
}
