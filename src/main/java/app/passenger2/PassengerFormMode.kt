/*
 * Whether the passenger form adds a new passenger or edits one.
 */
package app.passenger2

enum class PassengerFormMode {
    ADDING,
    EDITING
}
