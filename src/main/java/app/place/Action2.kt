/*
 * Sealed marker for actions such as PlaceSelected, sent to the delegates' dispatcher.
 */
package app.place

sealed interface Action2
