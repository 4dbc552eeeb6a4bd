/*
 * Function type with no arguments returning Boolean, invoked like a function.
 */
package geolocation

interface BooleanProvider : () -> Boolean
