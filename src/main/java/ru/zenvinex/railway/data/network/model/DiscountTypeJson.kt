/*
 * Lists the discount kinds. Gson maps each lowercase or snake_case JSON name to its constant
 * through SerializedName.
 */
package ru.zenvinex.railway.data.network.model

import com.google.gson.annotations.SerializedName

enum class DiscountTypeJson {
	@SerializedName("pupil")
	PUPIL,
	@SerializedName("junior")
	JUNIOR,
	@SerializedName("senior")
	SENIOR,
	@SerializedName("round_trip")
	ROUND_TRIP,
	@SerializedName("birthday")
	BIRTHDAY,
	@SerializedName("birthday_accompanying")
	BIRTHDAY_ACCOMPANYING,
	@SerializedName("kupek")
	KUPEK,
	@SerializedName("single")
	SINGLE,
}
