package ru.zenvinex.core.main.model

import java.io.Serializable

/**
 * Index of a passenger.
 *
 * @property value Index of passenger.
 */
@JvmInline
value class PassengerIndex(
	val value: Int,
) : Comparable<PassengerIndex>, Serializable {

	/**
	 * No range check here, so any Int, including a negative one, is accepted.
	 */
	override fun compareTo(other: PassengerIndex): Int = this.value - other.value
}
