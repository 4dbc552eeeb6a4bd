/*
 * Seat as parsed from the bridge's JSON, with the keys row and position.
 */
package ru.zenvinex.cyrovia.aviaseatselection.seat_picker.internal.presentation.view

import com.google.gson.annotations.SerializedName

internal data class Seat(
	@SerializedName("row")
	val row: Int,
	@SerializedName("position")
	val position: String
)
