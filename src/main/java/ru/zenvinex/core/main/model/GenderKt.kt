/*
 * Maps Gender to a one-letter key and back; a null or unknown key yields null.
 */
package ru.zenvinex.core.main.model

import app.traveller.Gender

fun Gender.getKey(): String {
	return when (this) {
		Gender.MALE -> "m"
		Gender.FEMALE -> "f"
	}
}

fun String?.getGenderByKey(): Gender? {
	this ?: return null

	Gender.values().forEach {
		if (it.getKey() == this) {
			return it
		}
	}

	return null
}
