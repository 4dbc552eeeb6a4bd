/*
 * Chooses between the there and back dates; parcelled by constant name.
 */
package app.search.calendar

enum class TravelDirection {
    THERE,
    BACK,
    ;
}
