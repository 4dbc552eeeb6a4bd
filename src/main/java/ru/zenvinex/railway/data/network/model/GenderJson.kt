/*
 * Holds the compartment gender rule, which Gson reads from the lowercase names on each constant.
 */
package ru.zenvinex.railway.data.network.model

import com.google.gson.annotations.SerializedName

enum class GenderJson {
	@SerializedName("male")
	MALE,
	@SerializedName("female")
	FEMALE,
	@SerializedName("any")
	ANY,
	@SerializedName("mixed")
	MIXED,
}
