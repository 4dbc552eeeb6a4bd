/*
 * Converts age groups to and from network strings and derives a passenger's age group and
 * birth-certificate eligibility from a birth date relative to a reference date.
 */
package ru.zenvinex.core.main.model

import app.traveller.AgeGroup
import java.util.Calendar
import java.util.Date

val AgeGroup.networkString
	get() = when (this) {
		AgeGroup.ADULT -> "adult"
		AgeGroup.CHILD -> "child"
		AgeGroup.INFANT -> "infant"
	}

fun String?.toPassengerAgeType(): AgeGroup? {
	return this?.let { string ->
		AgeGroup.values().find { it.networkString == string }
	}
}

/**
 * Builds cutoff dates by subtracting each group's upper age boundary in years from the reference
 * date, or from now when none is given. A birth on or before the child cutoff means adult, after
 * the infant cutoff means infant, and anything between means child; a null birth date gives null.
 */
fun Date?.getPassengerAgeGroup(lastDateChangeTo: Date? = null): AgeGroup? {
	if (this == null) return null

	val calendar = Calendar.getInstance()

	if (lastDateChangeTo != null) {
		calendar.time = lastDateChangeTo
	}

	val yearNow = calendar.get(Calendar.YEAR)
	val monthNow = calendar.get(Calendar.MONTH)
	val daynow = calendar.get(Calendar.DAY_OF_MONTH)

	val childSince = Calendar.getInstance()
	val infantSince = Calendar.getInstance()

	childSince[Calendar.YEAR] = yearNow - AgeGroup.CHILD.aviaUpperAgeBoundary
	childSince[Calendar.MONTH] = monthNow
	childSince[Calendar.DAY_OF_MONTH] = daynow

	infantSince[Calendar.YEAR] = yearNow - AgeGroup.INFANT.aviaUpperAgeBoundary
	infantSince[Calendar.MONTH] = monthNow
	infantSince[Calendar.DAY_OF_MONTH] = daynow

	return when {
		this <= childSince.time -> AgeGroup.ADULT
		this > infantSince.time -> AgeGroup.INFANT
		else -> AgeGroup.CHILD
	}
}

fun Date.isBirthCertificateAllowed(lastDepartureDate: Date): Boolean {
	val calendar = Calendar.getInstance().apply {
		time = lastDepartureDate
	}
	val yearNow = calendar.get(Calendar.YEAR)
	val monthNow: Int = calendar.get(Calendar.MONTH)
	val dayNow: Int = calendar.get(Calendar.DAY_OF_MONTH)

	val birthDay = Calendar.getInstance().apply {
		set(yearNow - 14, monthNow, dayNow)
	}

	// True when the birth date is later than the same calendar day fourteen years before the last
	// departure.
	return this > birthDay.time
}

/** [networkString] for callers that read it as a getter call. */
@JvmName("networkStringOf")
fun AgeGroup.getNetworkString(): String = networkString
