/*
 * Declares a no-argument action invoked with call syntax.
 */
package app.promocode4

interface PromoCodeClearAction {
    operator fun invoke()
}
