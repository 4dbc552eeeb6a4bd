/*
 * UiAction singleton with no data, so instances compare by identity.
 */
package app.specialservice

object EmptyAction : UiAction
