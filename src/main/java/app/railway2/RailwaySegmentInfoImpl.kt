/*
 * Builds one passenger segment by delegating the Journey, Train and PricedSegment interfaces to
 * three wrapped objects, so callers see a single value with route, train and price data. Equality,
 * hashing and the text form all come from exactly those three parts.
 */
package app.railway2

import app.carriage.CarriageType
import app.train.Train
import app.train.TrainBrand
import ru.zenvinex.core.main.model.Birthdate
import seating2.Journey
import seating2.PassengerSegment
import seating2.PricedSegment

/** Combines a passenger segment with its train metadata and price list. */
internal class RailwaySegmentInfoImpl(
    private val segmentInfo: Journey,
    private val train: Train,
    private val segmentPriceInfo: PricedSegment
) : PassengerSegment,
    Journey by segmentInfo,
    Train by train,
    PricedSegment by segmentPriceInfo {

    /**
     * True only when segmentInfo.isInfant holds for the birthdate, the train brand is a
     * SapsanBrand and the carriage type is SEDENTARY. If any check fails the result is false, and
     * the checks after it are skipped.
     */
    override fun isAllowedFor(
        birthdate: Birthdate,
        carriageType: CarriageType
    ): Boolean = segmentInfo.isInfant(birthdate) &&
        train.trainBrand is TrainBrand.SapsanBrand &&
        carriageType == CarriageType.SEDENTARY

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RailwaySegmentInfoImpl) return false

        if (segmentInfo != other.segmentInfo) return false
        if (train != other.train) return false
        if (segmentPriceInfo != other.segmentPriceInfo) return false

        return true
    }

    /**
     * Combines the three part hashes with the multiplier 31, in the same fields equals compares,
     * so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = segmentInfo.hashCode()
        result = 31 * result + train.hashCode()
        result = 31 * result + segmentPriceInfo.hashCode()
        return result
    }

    override fun toString(): String =
        "RailwaySegmentInfoImpl(segmentInfo=$segmentInfo, train=$train, segmentPriceInfo=$segmentPriceInfo)"
}
