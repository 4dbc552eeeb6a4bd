package app.booking11

import app.ext2.getAge
import java.util.Calendar
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest

private fun PassengerStepTwoRequest.calculateAge(): Int {
    val birthDate = run {
        val instance = Calendar.getInstance()
        instance.time = birthDate
        instance
    }
    val today = run {
        val instance = Calendar.getInstance()
        instance
    }
    return getAge(birthDate, today)
}

private fun List<PassengerStepTwoRequest>.allAgedAdult() = all { request ->
    request.calculateAge() in 18..59
}

private fun List<PassengerStepTwoRequest>.allCountriesEmpty() = all { request ->
    request.country == ""
}

fun List<PassengerStepTwoRequest>.passesPassengerChecks() =
        allCountriesEmpty() && allAgedAdult()

fun List<PassengerStepTwoRequest>.noneAgedAdult() = none { request ->
    request.calculateAge() in 18..59
}
