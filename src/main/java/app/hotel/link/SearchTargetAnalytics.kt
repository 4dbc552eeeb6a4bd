package app.hotel.link

/** The name analytics gets for a hotel search target. */
fun toAnalyticsName(target: SearchTarget): String = when (target) {
    SearchTarget.CityTarget -> "city"
    SearchTarget.PortTarget -> "port"
}
