/*
 * Wraps a Person2 as a numbered passenger of one of three kinds. Each kind delegates its personal
 * data to the wrapped person, and an adult can also hold the infant booked on it.
 */
package app.booking.seatmap

interface Passenger2 : Person2 {
    val initials: String
        get() = surname.take(1) + name.take(1)

    val index: Int

    data class Adult(
        override val index: Int,
        val person: Person2,
        /**
         * Младенец, заведённый на этого взрослого
         */
        val carriedInfant: Passenger2.Infant? = null
    ) : Person2 by person, Passenger2 {

        fun hasCarriedInfant(): Boolean = carriedInfant != null
    }

    class Child(
        override val index: Int,
        private val person: Person2
    ) : Person2 by person, Passenger2

    class Infant(
        override val index: Int,
        private val person: Person2
    ) : Person2 by person, Passenger2
}
