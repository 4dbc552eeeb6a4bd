/*
 * Fare option that is one of two singletons, DefaultOption or AlternateOption.
 */
package app.search.state

sealed interface SearchOption : FareOption {

    object DefaultOption : SearchOption

    object AlternateOption : SearchOption
}
