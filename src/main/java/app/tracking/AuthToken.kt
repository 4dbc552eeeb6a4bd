package app.tracking

/**
 * Токен аутентификации
 */
@JvmInline
value class AuthToken(val value: String)
