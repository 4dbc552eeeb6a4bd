/*
 * Sealed, so every action type lives in this package; actionDispatcher accepts them.
 */
package app.specialservice

sealed interface UiAction
