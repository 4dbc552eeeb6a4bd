package app.pricestate

/** The price subscription toggle of the search results: where it stands and whether it is on. */
sealed interface BraraRiaState {
    val isEnabled: Boolean

    data class Loading(override val isEnabled: Boolean) : BraraRiaState

    data class Pending(override val isEnabled: Boolean) : BraraRiaState

    data class Result(override val isEnabled: Boolean) : BraraRiaState

    data class NeedAuthorization(override val isEnabled: Boolean) : BraraRiaState
}
