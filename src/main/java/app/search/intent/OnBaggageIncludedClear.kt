/*
 * A payload-free SearchIntent singleton; as a data object, it prints by name.
 */
package app.search.intent

data object OnBaggageIncludedClear : SearchIntent
