/*
 * Holds an email and password pair as an immutable value with data-class equality.
 */
package account.credentials

data class AccountCredential(val email: String, val password: String)
