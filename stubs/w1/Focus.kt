// Stands for Compose's focus types (androidx.compose.ui.focus): o_2 = FocusState.
package w1

typealias o_2 = androidx.compose.ui.focus.FocusState
