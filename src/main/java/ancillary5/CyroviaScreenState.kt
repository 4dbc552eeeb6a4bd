/*
 * Bundles what the screen needs: cyroviaData, the completed booking, passengers, sign-in and
 * post-sale flags. It is not a data class, so equality is by reference.
 */
package ancillary5

import app.booking.order2.CompleteBooking
import ru.zenvinex.api.booking.model.stepone.StepOnePassenger

class CyroviaScreenState(
    val cyroviaData: CyroviaData,
    val ticketData: CompleteBooking,
    val passengers: List<StepOnePassenger>, // информация по пассажирам
    val isUserSignedIn: Boolean, // авторизован ли пользователь
    val isPostsale: Boolean,
)
