package ru.zenvinex.core.main.model

import java.io.Serializable

/**
 * Segment index across all itinerary.
 *
 * @property value Non-negative segment index.
 */
@JvmInline
value class ItinerarySegmentIndex(
	val value: Int,
) : Comparable<ItinerarySegmentIndex>, Serializable {

	init {
		// A negative index fails here with IllegalStateException when the value is constructed.
		check(value >= 0)
	}

	override fun compareTo(other: ItinerarySegmentIndex): Int = this.value compareTo other.value
}
