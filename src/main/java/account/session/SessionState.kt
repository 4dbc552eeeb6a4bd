package account.session

/**
 * Shared session fields. setToken requires a non-null value, unlike the other setters, and
 * sessionId is never null.
 */
interface SessionState {
    val userId: String?

    fun setUserId(userId: String?)

    val socialId: String?

    val email: String?

    val token: String?

    fun setEmail(email: String?)

    fun setPhoneNumber(phoneNumber: String?)

    fun setFirstName(firstName: String?)

    val phoneNumber: String?

    fun setToken(token: String)

    val sessionId: String
}
