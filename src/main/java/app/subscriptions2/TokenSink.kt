/*
 * Contract for consuming a token with no return value.
 */
package app.subscriptions2

interface TokenSink {
    operator fun invoke(token: String)
}
