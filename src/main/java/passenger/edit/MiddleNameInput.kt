package passenger.edit

/** What the passenger form holds for the middle name: none at all, or the text typed. */
sealed interface MiddleNameInput {
    data object NoMiddleName : MiddleNameInput

    data class MiddleName(val value: String) : MiddleNameInput

    companion object {
        fun from(value: String): MiddleNameInput = MiddleName(value)

        fun none(): MiddleNameInput = NoMiddleName
    }
}
