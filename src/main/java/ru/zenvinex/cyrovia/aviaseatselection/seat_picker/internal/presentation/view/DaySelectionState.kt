/*
 * Page-load states of the seat-map WebView; an error state carries a message.
 */
package ru.zenvinex.cyrovia.aviaseatselection.seat_picker.internal.presentation.view

internal sealed interface DaySelectionState {

	object LoadingState : DaySelectionState

	object ReadyState : DaySelectionState

	class ErrorState(val message: String) : DaySelectionState
}
