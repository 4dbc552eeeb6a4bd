/*
 * Two place kinds, ports and cities, in that declaration order.
 */
package app.cydefen

enum class PlaceType {
    PORTS,
    CITIES,
}
