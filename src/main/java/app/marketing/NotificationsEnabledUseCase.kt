/*
 * A callable that returns one boolean answer synchronously when invoked.
 */
package app.marketing

fun interface NotificationsEnabledUseCase {
    operator fun invoke(): Boolean
}
