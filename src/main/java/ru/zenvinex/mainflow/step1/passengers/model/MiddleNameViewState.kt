package ru.zenvinex.mainflow.step1.passengers.model

/**
 * What the passenger card shows of the middle name: whether the field is asked for at all, whether
 * the traveller has one, and its text.
 */
data class MiddleNameViewState(
    private val isMiddleNameRequired: Boolean,
    private val hasMiddleName: Boolean,
    private val middleName: String,
) {
    fun isMiddleNamePresented() = isMiddleNameRequired

    fun isCanBeRemoved() = hasMiddleName

    fun middleName() = middleName
}
