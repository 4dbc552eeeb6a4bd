/*
 * Tells which credential is meant: the login or the password.
 */
package accountchange

enum class CredentialType {
  LOGIN,
  PASSWORD,
}
