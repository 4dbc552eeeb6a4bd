/*
 * Search direction choices, each carrying its Russian display label.
 */
package app.direction

enum class Direction(val label: String) {
    ARRIVAL("Куда"),
    DEPARTURE("Откуда"),
    NONE("")
}
