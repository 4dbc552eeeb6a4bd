/*
 * Declares a function type that yields a Locale when invoked with no arguments.
 */
package app.startup

import java.util.Locale

interface LocaleProvider: () -> Locale
