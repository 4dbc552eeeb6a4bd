/*
 * Wraps the reset token string so that it can be passed around and serialized.
 */
package password.auth

import java.io.Serializable

class PasswordResetToken constructor(val value: String) : Serializable
