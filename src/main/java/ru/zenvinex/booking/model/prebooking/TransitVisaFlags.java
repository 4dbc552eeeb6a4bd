/*
 * Four transit conditions are read from JSON booleans, and isTransitVisaRequired reports whether
 * any of them is set.
 */
package ru.zenvinex.booking.model.prebooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransitVisaFlags implements Serializable {
  @SerializedName("airports_closed_at_night")
  private boolean mAirportsClosedAtNight;
  @SerializedName("through_united_states")
  private boolean mThroughUSA;
  @SerializedName("through_two_airports_in_schengen")
  private boolean mThroughSchengen;
  @SerializedName("through_specific_airport")
  private boolean mThroughSpecificAirport;

  public TransitVisaFlags() {
  }


  /**
   * The result combines all four flags with a non-short-circuit OR. For example, if only
   * "through_united_states" is true, the result is true, and if every flag is false or missing,
   * the result is false.
   */
  public boolean isTransitVisaRequired() {
    return mAirportsClosedAtNight | mThroughUSA | mThroughSchengen | mThroughSpecificAirport;
  }
}
