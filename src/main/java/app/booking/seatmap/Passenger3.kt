/*
 * Passenger model implementing Person2 that keeps name parts and an optional gender, and exposes
 * its stored age group through ageGroup.
 */
package app.booking.seatmap

import app.traveller.Gender

internal class Passenger3(
    override val name: String,
    override val middleName: String?,
    override val surname: String,
    private val gender: Gender?,
    private val age: Person2.AgeGroup,
) : Person2 {
    override val ageGroup get() = age
}
