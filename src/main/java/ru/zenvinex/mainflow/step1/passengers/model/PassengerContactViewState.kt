package ru.zenvinex.mainflow.step1.passengers.model

/**
 * The passenger's own contact block on the card: shown or not, with its phone and e-mail.
 */
data class PassengerContactViewState(
    private val isPassengerContactVisible: Boolean,
    private val phoneNumber: String,
    private val emailAddress: String,
) {
    fun isHavingRegionUa() = isPassengerContactVisible

    fun phoneNumber() = phoneNumber

    fun email() = emailAddress
}
