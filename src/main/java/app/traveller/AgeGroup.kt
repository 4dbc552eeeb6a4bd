/*
 * Defines age groups, each with an exclusive upper age used by the avia mapping.
 */
package app.traveller

import aggregate.ValueObject

enum class AgeGroup(val aviaUpperAgeBoundary: Int) : ValueObject {
    INFANT(aviaUpperAgeBoundary = 2),
    CHILD(aviaUpperAgeBoundary = 12),
    ADULT(aviaUpperAgeBoundary = Int.MAX_VALUE);
}
