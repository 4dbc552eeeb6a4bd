/*
 * Grants the Birthday tariff when the passenger's birthday, moved into the year nearest departure,
 * falls within 7 days of departure either way, unless the carriage is Doss and the passenger lacks
 * citizenship. The three helper checks choose which year the birthday moves into, so windows that
 * cross New Year or a missing 29 February still measure correctly.
 */
package app.railway.seats

import app.passenger.tariff.Birthday
import app.train.CarriageKind
import java.util.Date
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.Days
import passenger2.Passenger2
import seating2.PassengerSegment
import seating2.SegmentSelection

/**
 * Тариф Birthday, если день рождения пассажира не дальше 7 дней от даты отправления
 */
class BirthdayProximityRule: (Passenger2, PassengerSegment, SegmentSelection) -> Birthday? {

    override fun invoke(
        passenger: Passenger2,
        selectedSegment: PassengerSegment,
        placeSelection: SegmentSelection
    ): Birthday? {
        val isNearThreshold =
            isBirthdayNearDeparture(passenger.birthdate.date, selectedSegment.departureDate)

        val carriage = selectedSegment.getCarriage(placeSelection.routeInfo)
        val carCarrier = carriage.carCarrier
        val isSvo = carCarrier !is CarriageKind.Doss || passenger.hasCitizenship
        val resolved = if (isNearThreshold && isSvo) Birthday else null

        return resolved
    }

    private fun isBirthdayNearDeparture(birthdate: Date, departureDate: Date): Boolean {
        val departure = DateTime(departureDate)
        val birth = DateTime(birthdate)

        // День рождения в году, ближайшем к отправлению
        val shifted = when {
            // Example: birthday 28 December and departure 3 January; the birthday moves into the
            // previous year, the difference is -6 days, and it passes.
            isDecemberBirthdayJanuaryDeparture(birth, departure) ->
                birth.withYear(departure.year - 1)

            // In a non-leap departure year there is no 29 February, so the month and day calls set
            // the birthday to 1 March of the departure year.
            isLeapDayBirthdayNonLeapDeparture(birth, departure) ->
                birth.withYear(departure.year).withMonthOfYear(3).withDayOfMonth(1)

            // Example: birthday 2 January and departure 28 December; the birthday moves into the
            // next year and the difference of 5 days passes.
            isJanuaryBirthdayDecemberDeparture(birth, departure) ->
                birth.withYear(departure.year + 1)

            else ->
                birth.withYear(departure.year)
        }

        // toLocalDate drops the time of day, so the count is in whole calendar days; its sign only
        // shows direction, which abs then discards.
        val difference = Days.daysBetween(departure.toLocalDate(), shifted.toLocalDate()).days
        return abs(difference) <= 7
    }

    private fun isDecemberBirthdayJanuaryDeparture(birth: DateTime, departure: DateTime): Boolean =
        birth.monthOfYear().get() == 12 &&
        birth.dayOfMonth().get() >= 24 &&
        departure.monthOfYear().get() == 1 &&
        departure.dayOfMonth().get() <= 7

    private fun isLeapDayBirthdayNonLeapDeparture(birth: DateTime, departure: DateTime): Boolean =
        birth.monthOfYear().get() == 2 &&
        birth.dayOfMonth().get() == 29 &&
        !departure.year().isLeap

    private fun isJanuaryBirthdayDecemberDeparture(birth: DateTime, departure: DateTime): Boolean =
        birth.monthOfYear().get() == 1 &&
        birth.dayOfMonth().get() <= 7 &&
        departure.monthOfYear().get() == 12 &&
        departure.dayOfMonth().get() >= 24
}
