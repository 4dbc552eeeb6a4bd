/*
 * Lists four registration outcome constants, with no data or behavior.
 */
package result

enum class RegistrationResult {
    SUCCESSFUL, REREGISTER, CANCELLED, ALREADY_SELECTED
}
