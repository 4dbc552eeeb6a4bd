/*
 * Groups several exceptions under a sealed base, so a when over CyroviaException can cover every
 * subclass without an else branch.
 */
package ru.zenvinex.core.error

sealed class CyroviaException(message: String) : Exception(message) {
    class ItemsAlreadyInOrder(message: String = "") : CyroviaException(message)
    class NoSuchItemsInOrder(message: String = "") : CyroviaException(message)
    class NotAuthorizedException(message: String = ""): CyroviaException(message)
    class UnknownException(message: String = ""): CyroviaException(message)
}
