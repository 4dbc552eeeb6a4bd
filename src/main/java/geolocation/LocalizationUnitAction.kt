/*
 * Function type with no arguments returning Unit, invoked as an action.
 */
package geolocation

interface LocalizationUnitAction : () -> Unit
