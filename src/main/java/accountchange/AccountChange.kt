/*
 * Closed set of account edits: an intersect flag, a new login email, a new password, or no change.
 */
package accountchange

sealed interface AccountChange {
  class IntersectChange(val isIntersect: Boolean) : AccountChange
  data class ChangeLogin(val email: String) : AccountChange
  data class ChangePassword(val password: String) : AccountChange
  object EmptyChange : AccountChange
}
