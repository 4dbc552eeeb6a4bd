/*
 * Holds a passenger's first and last names plus a full name joined by one space.
 */
package ancillary5

data class PassengerName(
    val firstName: String,
    val lastName: String,
) {
    /**
     * This is fixed at construction. Because it is declared in the class body, it is left out of
     * the generated equals, hashCode and toString.
     */
    val fullName: String = "$firstName $lastName"
}
