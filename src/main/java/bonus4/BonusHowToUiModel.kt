/*
 * Holds a bonus together with a booking link string and has no behaviour.
 */
package bonus4

import ru.zenvinex.api.remote.models.bonus.Bonus

data class BonusHowToUiModel(
    val bonus: Bonus,
    val bookingLink: String,
)
