/*
 * Two deck levels, lower and upper, declared as a plain enum.
 */
package railway.seats

enum class Deck {
    LOWER, UPPER
}
