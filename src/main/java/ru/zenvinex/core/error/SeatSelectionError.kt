/*
 * Signals a seat-selection failure by its type alone, carrying no message.
 */
package ru.zenvinex.core.error

class SeatSelectionError : Exception()
