/*
 * Lists the kinds of action a change set can carry, including EMPTY.
 */
package flight.change

enum class ChangeAction {
    CONFIRM,
    ACKNOWLEDGE,
    CONTACT_SUPPORT,
    EMPTY
}
