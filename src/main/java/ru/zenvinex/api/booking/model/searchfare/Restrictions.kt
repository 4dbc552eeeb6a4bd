/*
 * Gson model for a fare's departure limit: how many minutes before departure it applies, and which
 * paid and enabled option changes follow once it is violated.
 */
package ru.zenvinex.api.booking.model.searchfare

import com.google.gson.annotations.SerializedName

import java.io.Serializable

public class Restrictions(
    @SerializedName("minutes_before_departure") public val departureTime: Time
) : Serializable {
    public class OptionChanges(
        public val paid: Boolean?,
        public val enabled: Boolean?
    ) : Serializable

    public class Time(
        @SerializedName("value") public val minutes: Int,
        @SerializedName("on_violated") public val violationChanges: OptionChanges
    ) : Serializable
}
