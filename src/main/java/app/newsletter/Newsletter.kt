package app.newsletter

/**
 * A mailing an account can be unsubscribed from; code is its name in the server's answers.
 */
enum class Newsletter(val code: String) {
    MARKETING_EMAIL("marketing_email"),
    MARKETING_PUSH("marketing_push"),
    PRICE_SUBS("price_subs"),
}
